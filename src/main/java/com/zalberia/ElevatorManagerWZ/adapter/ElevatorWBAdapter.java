/*
 * Feeds a ListView with elevator records: each row is inflated from one_elevator_dw_info and shows
 * four text fields of one ElevatorInfo from the shared list, on the listview_bg2 background.
 */
package com.zalberia.ElevatorManagerWZ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.entity.ElevatorInfo;

import java.util.List;

public class ElevatorWBAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list by reference, not a copy, so edits to it show up once the list view
	 * is told the data changed; a null list would throw in getCount.
	 */
	List<ElevatorInfo> data;
	private Context context;
	
	public ElevatorWBAdapter(Context context,List<ElevatorInfo> data) {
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
		// convertView is not reused, so each row is built fresh and no text from another position
		// can linger in it.
		View v = View.inflate(context, R.layout.one_elevator_dw_info, null);
		ElevatorInfo info = data.get(position);
		TextView tv_wb_use_unit = (TextView) v.findViewById(R.id.tv_wb_use_unit);
		TextView tv_equ_address = (TextView) v.findViewById(R.id.tv_equ_address);
		TextView tv_equ_address_int = (TextView) v.findViewById(R.id.tv_equ_address_int);
		TextView tv_equ_cercode = (TextView) v.findViewById(R.id.tv_equ_cercode);
		
		tv_wb_use_unit.setText(info.getUseUnit());
		tv_equ_address.setText(info.getEquAddress());
		tv_equ_address_int.setText(info.getEquAddressInt());
		tv_equ_cercode.setText(info.getUseCerCode());
		v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.listview_bg2));
		return v;
	}

}
