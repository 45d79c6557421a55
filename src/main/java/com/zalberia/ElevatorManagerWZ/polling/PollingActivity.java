/*
 * Host activity for the patrol screens. It picks the first fragment from its intent extras and
 * owns the static checkedElevatorBean that the polling fragments read and write. Without a
 * PollingBean extra it opens the patrol list; with one it copies that patrol's flag, id and wb_sid
 * into the bean and opens the detail screen.
 */
package com.zalberia.ElevatorManagerWZ.polling;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.PollingBean;
import com.zalberia.ElevatorManagerWZ.news.BaseActivity;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;

/**
 * 巡查父Activity
 */
public class PollingActivity extends BaseActivity {

    public static final String NEWEST__POLLING_SHOW = "newest_polling_show";
    public static final String NEWEST_POLLING_CHECKED = "newest_polling_checked";

    /**
     * Static so fragments reach it without a reference; onDestroy nulls it, so reads after that
     * see null.
     */
    public static CheckedElevatorBean checkedElevatorBean;
    private PollingBean pollingBean;

    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_main;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        checkedElevatorBean = (CheckedElevatorBean) getIntent().getSerializableExtra(NEWEST_POLLING_CHECKED);
        pollingBean = (PollingBean) getIntent().getSerializableExtra(NEWEST__POLLING_SHOW);
        BaseFragment fragment;
        if (pollingBean == null) {// 进入巡查列表
            fragment = new PollingListFragment();
        } else {// 进入巡查详情页
            // This branch dereferences checkedElevatorBean, so the checked-bean extra must be
            // present whenever a PollingBean is passed.
            checkedElevatorBean.setFlag(pollingBean.getFlag());
            checkedElevatorBean.setXc_id(pollingBean.getId());
            checkedElevatorBean.setLongitudeAndLatitude(pollingBean.getWb_sid());
            fragment = new PollingDetailFragment();
        }
        return fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        checkedElevatorBean = null;
    }
}
