/*
 * Hosts the regulations screen; the base activity starts with a RuleListFragment inside the
 * fragment_main container.
 */
package com.zalberia.ElevatorManagerWZ.news;

import com.zalberia.ElevatorManagerWZ.R;

public class RuleActivity extends BaseActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return RuleListFragment.newInstance();
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_main;
    }
}
