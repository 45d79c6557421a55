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
        // Assigned before super.onCreate, where a list fragment restored after recreation already
        // runs its own onCreate and reads it through getNewsCheckedBean.
        newsCheckedBean = getIntent().getParcelableExtra(NEWS_CHECK_BEAN);
        super.onCreate(savedInstanceState);
    }

    public NewsCheckedBean getNewsCheckedBean() {
        return newsCheckedBean;
    }
}
