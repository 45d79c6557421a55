package com.zalberia.ElevatorManagerWZ.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.HomeItemBean;
import com.zalberia.ElevatorManagerWZ.login.HomeItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu pages are built once, in the constructor. A new kind needs a new adapter.
 */
public class HomeItemPagerAdapter extends FragmentStatePagerAdapter {
    private List<HomeItemFragment> fragments = new ArrayList<>();

    public HomeItemPagerAdapter(FragmentManager fm,int kind) {
        super(fm);
        initData(kind);
    }

    private void initData(int kind){

        List<HomeItemBean> list = new ArrayList<>();
        list.add(new HomeItemBean("事件救援",R.drawable.home_menu_rescue));
        list.add(new HomeItemBean("电梯信息",R.drawable.home_menu_information));
        list.add(new HomeItemBean("联系96333",R.drawable.home_menu_call));
        // kind 2 gets 维保人员 and 电梯巡检 plus the two items below. Any other non-zero kind gets only
        // the two items below. kind 0 gets neither. So the counts are 7, 9 and 11 items, split into
        // pages of 6+1, 6+3 and 6+5.
        if(kind == 2){
            list.add(new HomeItemBean("维保人员",R.drawable.home_menu_man));
            list.add(new HomeItemBean("电梯巡检",R.drawable.home_menu_polling));
        }
        if(kind != 0){
            list.add(new HomeItemBean("检验预警",R.drawable.home_menu_warning));
            list.add(new HomeItemBean("维保信息",R.drawable.home_mantance));
        }
        list.add(new HomeItemBean("通知公告",R.drawable.home_menu_notice));
        list.add(new HomeItemBean("应急预案",R.drawable.home_menu_early_warning));
        list.add(new HomeItemBean("政策法规",R.drawable.home_menu_laws));
        list.add(new HomeItemBean("关联电梯",R.drawable.home_menu_information));
        // the first page holds six items, the rest go to a second page
        List<HomeItemBean> ones = new ArrayList<>();
        List<HomeItemBean> twos = new ArrayList<>();
        for(int i =0;i<list.size();i++){
            // Indices 0 to 5 make up the six items of the first page.
            if(i<=5)
                ones.add(list.get(i));
            else
                twos.add(list.get(i));
        }
        // The raw cast works because ones was created as an ArrayList.
        fragments.add(HomeItemFragment.newInstance((ArrayList) ones));
        // The list always has at least seven items here, so a second page is always added. The
        // check only matters if base items are removed.
        if(twos.size()>0)
            fragments.add(HomeItemFragment.newInstance((ArrayList) twos));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);

    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
