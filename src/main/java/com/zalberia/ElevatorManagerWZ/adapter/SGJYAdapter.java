/*
 * Adapts a list of SGJYInfo records for a ListView: each row is inflated from one_sgjy_info and
 * shows seven text fields of one record on the listview_bg2 background.
 */
package com.zalberia.ElevatorManagerWZ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.entity.sgjy.SGJYInfo;

import java.util.List;

public class SGJYAdapter extends BaseAdapter {

	/**
	 * Kept by reference, so records the caller adds appear after the list view is notified of the
	 * change.
	 */
	List<SGJYInfo> data;
	private Context context;
	
    public SGJYAdapter(Context context,List<SGJYInfo> data) {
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
		View v = View.inflate(context, R.layout.one_sgjy_info, null);
		// Each call builds a fresh row from the record at this position; convertView is not
		// reused.
		SGJYInfo sgjyInfo = data.get(position);
		// The binding follows the ids, not the local names: getHJDH fills tv_sg_bj, getSGYY fills
		// tv_sg_zk, getSysDatetime fills tv_sg_zt and getSgclr fills tv_sg_fzr.
		TextView tv_sgno = (TextView) v.findViewById(R.id.tv_sg_no);
		TextView tv_use_unit = (TextView) v.findViewById(R.id.tv_sg_unit);
		TextView tv_sgzt_kind = (TextView) v.findViewById(R.id.tv_sg_type);
		TextView tv_hjdh = (TextView) v.findViewById(R.id.tv_sg_bj);
		TextView tv_sgyy = (TextView) v.findViewById(R.id.tv_sg_zk);
		TextView tv_sys_dattetime = (TextView) v.findViewById(R.id.tv_sg_zt);
		TextView tv_sgclr = (TextView) v.findViewById(R.id.tv_sg_fzr);
		
		 
		tv_sgno.setText(sgjyInfo.getSGNo());
		tv_use_unit.setText(sgjyInfo.getUseUnit());
		tv_sgzt_kind.setText(sgjyInfo.getSGZTKind());
		tv_hjdh.setText(sgjyInfo.getHJDH());
		tv_sgyy.setText(sgjyInfo.getSGYY());
		tv_sys_dattetime.setText(sgjyInfo.getSysDatetime());
		tv_sgclr.setText(sgjyInfo.getSgclr());
		v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.listview_bg2));
		return v;
	}

}
