/*
 * Adapts a list owned by the caller to rows of plain text; every value comes straight from the
 * SgContentInfo at that position.
 */
package com.zalberia.ElevatorManagerWZ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.entity.SgContentInfo;

import java.util.List;

/**
 * 事故过程的每一条记录：时间、报警人、事因和处理状态。列表由调用者持有，翻页追加后调用notifyDataSetChanged
 */
public class SgContentAdapter extends BaseAdapter {

	/**
	 * Holds the same list object the caller passed, so the caller's appends are what the list
	 * shows after notifyDataSetChanged.
	 */
	List<SgContentInfo> data;
	private Context context;

	public SgContentAdapter(Context context, List<SgContentInfo> data) {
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
		// Inflates a new row on every call and ignores convertView, so nothing set for an earlier
		// row can carry over into this one.
		View v = View.inflate(context, R.layout.one_sg_content, null);
		SgContentInfo info = data.get(position);
		((TextView) v.findViewById(R.id.tv_sg_time)).setText(info.getSgTime());
		((TextView) v.findViewById(R.id.tv_sg_clr)).setText(info.getSgClr());
		((TextView) v.findViewById(R.id.tv_sg_yy)).setText(info.getSgyy());
		((TextView) v.findViewById(R.id.tv_sg_clzt)).setText(info.getSgClzt());
		// Every row gets the same background drawable.
		v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.listview_bg2));
		return v;
	}
}
