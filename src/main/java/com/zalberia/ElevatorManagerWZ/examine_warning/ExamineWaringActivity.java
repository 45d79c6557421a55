/*
 * Gives BaseActivity its first fragment, an ExamineWarningListFragment, and the container id
 * R.id.fragment_main; building that fragment also hides rightBut and sets the screen title.
 */
package com.zalberia.ElevatorManagerWZ.examine_warning;

import android.view.View;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.news.BaseActivity;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;

public class ExamineWaringActivity extends BaseActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        rightBut.setVisibility(View.GONE);
        setTitle("检验预警");
        return new ExamineWarningListFragment();
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_main;
    }
}
