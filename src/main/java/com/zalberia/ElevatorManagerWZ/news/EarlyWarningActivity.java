package com.zalberia.ElevatorManagerWZ.news;

import android.os.Bundle;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.NewsCheckedBean;

public class EarlyWarningActivity extends BaseActivity {

    public static final String NEWS_CHECK_BEAN = "news_check_bean";
    private NewsCheckedBean newsCheckedBean;


    @Override
    protected BaseFragment getFirstFragment() {
        return EarlyWarningListFragment.newInstance();
    }




    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate has queued the first fragment. The list fragment reads it
        // in its own onCreate through getNewsCheckedBean.
        newsCheckedBean = (NewsCheckedBean) getIntent().getParcelableExtra(NEWS_CHECK_BEAN);
    }

    public NewsCheckedBean getNewsCheckedBean() {
        return newsCheckedBean;
    }
}
