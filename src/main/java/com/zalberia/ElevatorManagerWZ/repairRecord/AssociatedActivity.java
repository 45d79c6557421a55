/*
 * Hosts AssociatedFragment in R.id.fragment_main; when the base class asks for the first fragment,
 * it also hides the right button and sets the title.
 */
package com.zalberia.ElevatorManagerWZ.repairRecord;

import android.view.View;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.news.BaseActivity;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;

public class AssociatedActivity extends BaseActivity {
    @Override
    protected BaseFragment getFirstFragment() {
        rightBut.setVisibility(View.GONE);
        setTitle("关联电梯");
        return new AssociatedFragment();
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_main;
    }
}
