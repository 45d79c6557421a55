/*
 * Adapts a list of overhaul records for a ListView: each row is inflated from one_overhaul_info
 * and shows eight text fields of one OverHaulInfo, each getter feeding the view with the matching
 * id, on the listview_bg2 background.
 */
package com.zalberia.ElevatorManagerWZ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.entity.OverHaulInfo;

import java.util.List;

public class OverHaulAdapter extends BaseAdapter {
	/**
	 * The caller's list itself, not a copy; its size and contents are read live on every getCount
	 * and getView call.
	 */
	List<OverHaulInfo> data;
	private Context context;
	
	
	public OverHaulAdapter(Context context, List<OverHaulInfo> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView, so all eight fields
		// are set from the current record each time.
		View v = View.inflate(context, R.layout.one_overhaul_info, null);
		OverHaulInfo overHaulInfo = data.get(position);
		TextView tv_over_end_date = (TextView) v.findViewById(R.id.tv_over_end_date);
		TextView tv_over_gzwz = (TextView) v.findViewById(R.id.tv_over_gzwz);
		TextView tv_over_gzyynr = (TextView) v.findViewById(R.id.tv_over_gzyynr);
		TextView tv_over_jdjl = (TextView) v.findViewById(R.id.tv_over_jdjl);
		TextView tv_over_jyr = (TextView) v.findViewById(R.id.tv_over_jyr);
		TextView tv_over_start_date = (TextView) v.findViewById(R.id.tv_over_start_date);
		TextView tv_over_wxgchq = (TextView) v.findViewById(R.id.tv_over_wxgchq);
		TextView tv_over_wxry = (TextView) v.findViewById(R.id.tv_over_wxry);
		tv_over_end_date.setText(overHaulInfo.getOverEndDate());
		tv_over_gzwz.setText(overHaulInfo.getOverGzwz());
		tv_over_gzyynr.setText(overHaulInfo.getOverGzyyNr());
		tv_over_jdjl.setText(overHaulInfo.getOverJdjl());
		tv_over_jyr.setText(overHaulInfo.getOverJyr());
		tv_over_start_date.setText(overHaulInfo.getOverStartDate());
		tv_over_wxgchq.setText(overHaulInfo.getOverWxgcHq());
		tv_over_wxry.setText(overHaulInfo.getOverWxry());
		
		v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.listview_bg2));
		return v;
	}

}
