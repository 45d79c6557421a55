/*
 * Serves a fixed list of fragments to a ViewPager, with one tab title per page taken from a
 * parallel array.
 */
package com.zalberia.ElevatorManagerWZ.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentTwoList;
    /**
     * Indexed by the same position as the fragment list, so it needs at least as many entries as
     * there are fragments or getPageTitle throws.
     */
    private String[] titleArray;

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentTwoList,
                                    String[] title) {
        super(fm);
        this.fragmentTwoList = fragmentTwoList;
        this.titleArray = title;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentTwoList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentTwoList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleArray[position];
    }
}
