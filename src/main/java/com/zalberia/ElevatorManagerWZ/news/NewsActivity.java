package com.zalberia.ElevatorManagerWZ.news;

import android.os.Bundle;
import android.view.View;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.NewsColumnRowBean;

/**
 * 通知公告
 */
public class NewsActivity extends BaseActivity {


    public static final String NEWEST_NOTICE = "newest_notice";

    private NewsColumnRowBean newsColumnRowBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv.setText("通知公告");
    }

    /**
     * Runs from BaseActivity.onCreate after the header views are bound, so rightBut is usable
     * here. A NEWEST_NOTICE extra opens that notice's detail directly; without it the list is
     * shown.
     */
    @Override
    protected BaseFragment getFirstFragment() {
        rightBut.setVisibility(View.GONE);
        newsColumnRowBean = (NewsColumnRowBean) getIntent().getSerializableExtra(NEWEST_NOTICE);
        return newsColumnRowBean == null ? NewsListFragment.newInstance() : DetailFragment.newsInstance(newsColumnRowBean);
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_main;
    }


}
