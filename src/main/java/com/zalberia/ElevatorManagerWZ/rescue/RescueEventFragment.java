/*
 * Builds the rescue event screen as a ViewPager of two CurrentRescueEventFragment pages, one for
 * current events and one for completed events, with fixed tabs bound to it. The activity title is
 * set here and the layout's own top bar is hidden.
 */
package com.zalberia.ElevatorManagerWZ.rescue;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.adapter.FragmentViewPagerAdapter;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

public class RescueEventFragment extends BaseFragment {
    private ViewPager mainRecordVP;
    private TopBar topBar;
    private TabLayout tabLayout;
    private FragmentViewPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.repair_record_main;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mActivity.setTitle("救援事件");
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        topBar = (TopBar) view.findViewById(R.id.topBar);
        topBar.setVisibility(View.GONE);
        mainRecordVP = (ViewPager) view.findViewById(R.id.mainRecordVP);
        List<Fragment> fragmentList = new ArrayList<>();
        // Page order and titles must line up. Page 0 lists CURRENT_EVENT under the first title,
        // page 1 lists HAVEN_EVENT under the second.
        fragmentList.add(CurrentRescueEventFragment.newInstance(CurrentRescueEventFragment.CURRENT_EVENT));
        fragmentList.add(CurrentRescueEventFragment.newInstance(CurrentRescueEventFragment.HAVEN_EVENT));
        // getChildFragmentManager is used because the pages live inside this fragment, so their
        // lifecycle follows it.
        pagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragmentList, new String[]{"当前救援事件", "救援完成事件"});
        mainRecordVP.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both pages alive, so switching tabs does not
        // rebuild either list.
        mainRecordVP.setOffscreenPageLimit(2);
        mainRecordVP.setCurrentItem(0);
        // The tabs are created from the adapter's page titles, so this call must come after
        // setAdapter.
        tabLayout.setupWithViewPager(mainRecordVP);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
