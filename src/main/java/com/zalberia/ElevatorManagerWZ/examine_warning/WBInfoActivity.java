/*
 * Hosts WBInfoListFragment in the fragment_main container, setting the title and hiding the
 * inherited right-hand button before the first fragment is returned.
 */
package com.zalberia.ElevatorManagerWZ.examine_warning;

import android.view.View;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.news.BaseActivity;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;

/**
 * 维保信息
 */
public class WBInfoActivity extends BaseActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        rightBut.setVisibility(View.GONE);
        setTitle("维保信息");
        return new WBInfoListFragment();
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_main;
    }
}
