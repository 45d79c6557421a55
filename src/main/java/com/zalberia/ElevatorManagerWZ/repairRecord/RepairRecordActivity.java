/*
 * Hosts three tabbed pages of repair, maintenance and inspection records for one elevator. The
 * elevator arrives as a serializable intent extra and is kept in the static checkedElevatorBean,
 * which each fragment reads in its own onCreate to build its request. onDestroy clears it.
 */
package com.zalberia.ElevatorManagerWZ.repairRecord;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.adapter.FragmentViewPagerAdapter;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

public class RepairRecordActivity extends FragmentActivity {

    /**
     * Intent extra key under which callers put the CheckedElevatorBean.
     */
    public static final String CHECKED_ELEVATOR = "checked_elevator";
    private ViewPager mainRecordVP;
    private TabLayout tabLayout;
    private TopBar topBar;

    private FragmentViewPagerAdapter pagerAdapter;
    /**
     * Static so the fragments can reach it without a reference to the activity. It is null from
     * onDestroy until the next onCreate sets it.
     */
    public static CheckedElevatorBean checkedElevatorBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate too: fragments restored after recreation read it in their own
        // onCreate there, after the old activity's onDestroy has cleared it.
        checkedElevatorBean = (CheckedElevatorBean) this.getIntent().getSerializableExtra(CHECKED_ELEVATOR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_record_main);
        initView();
    }

    private void initView() {
        // Reads the same extra again, giving the value already stored in onCreate.
        checkedElevatorBean = (CheckedElevatorBean) this.getIntent().getSerializableExtra(CHECKED_ELEVATOR);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        topBar = (TopBar) findViewById(R.id.topBar);
        topBar.getLeftImageBt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mainRecordVP = (ViewPager) findViewById(R.id.mainRecordVP);
        List<Fragment> fragmentList = new ArrayList<>();
        // Page order here must match the order of the titles passed below.
        fragmentList.add(new RepairRecordFragment());
        fragmentList.add(new MaintainRecordFragment());
        fragmentList.add(new ExamineRecordFragment());
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList, new String[]{"修理记录", "保养记录", "检验记录"});
        mainRecordVP.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 covers every other page from any position, so no
        // fragment's view is torn down on a tab switch and loaded lists stay.
        mainRecordVP.setOffscreenPageLimit(3);
        // Opens on the middle page, the maintenance records.
        mainRecordVP.setCurrentItem(1);
        // Tabs are built from the pager's pages, and MODE_FIXED shows all three at once across the
        // bar.
        tabLayout.setupWithViewPager(mainRecordVP);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so fragments torn down during it can still read the bean.
        RepairRecordActivity.checkedElevatorBean = null;
    }
}
