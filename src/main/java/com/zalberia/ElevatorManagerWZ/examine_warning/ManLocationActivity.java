/*
 * Opens the maintenance staff screen: the first fragment step sets the title, hides the right
 * header button and returns a ManLocationListFragment, shown in R.id.fragment_main.
 */
package com.zalberia.ElevatorManagerWZ.examine_warning;

import android.view.View;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.news.BaseActivity;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;

/**
 * Description: 显示维保人员位置 Activity
 */

public class ManLocationActivity extends BaseActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        setTitle("维保人员");
        getRightBut().setVisibility(View.GONE);
        return new ManLocationListFragment();
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_main;
    }
}
