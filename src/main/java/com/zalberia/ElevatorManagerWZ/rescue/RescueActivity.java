/*
 * Hosts the rescue screens in the fragment_main container and hides the title bar's right button.
 * It reads the checked elevator and an optional rescue state from the launching intent. It then
 * opens either that state's detail or, when there is no state, the rescue event list.
 */
package com.zalberia.ElevatorManagerWZ.rescue;

import android.view.View;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueStateBean;
import com.zalberia.ElevatorManagerWZ.news.BaseActivity;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;

public class RescueActivity extends BaseActivity {
	private RescueStateBean	rescueStateBean;

	/**
	 * Static so that RescueDetailAdapter's map row can read the destination and write the device
	 * position. Each getFirstFragment call overwrites it from the intent, possibly with null.
	 */
	public static CheckedElevatorBean	checkedElevatorBean;
	public static final String			NEWEST__RESCUE_EVENT_SHOW	= "newest_rescue_event_show";
	public static final String			NEWEST_RESCUE_EVENT_CHECKED = "newest_rescue_event_checked";

	@Override
	protected BaseFragment getFirstFragment() {
		rightBut.setVisibility(View.GONE);
		checkedElevatorBean = (CheckedElevatorBean) this.getIntent().getSerializableExtra(NEWEST_RESCUE_EVENT_CHECKED);
		rescueStateBean = (RescueStateBean) this.getIntent().getSerializableExtra(NEWEST__RESCUE_EVENT_SHOW);
		return rescueStateBean == null ? new RescueEventFragment() : CurrentRescueDetailFragmentNew.newInstance(rescueStateBean);
	}

	@Override
	protected int getFragmentContentId() {
		return R.id.fragment_main;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
