/*
 * Adapts a list of string maps for a ListView, showing each map's "title" and "value" entries as
 * one row built from the elevator_detail_listview layout.
 */
package com.zalberia.ElevatorManagerWZ.repairRecord;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;

import java.util.List;
import java.util.Map;

public class ElevatorDetailAdapter2 extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after
     * notifyDataSetChanged.
     */
    private List<Map<String,String>> elevatorDetailList;
    private Context context;
    public ElevatorDetailAdapter2(Context context, List<Map<String,String>> data){
        this.elevatorDetailList = data;
        this.context = context;
    }
    @Override
    public int getCount() {
        return elevatorDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return elevatorDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row and caches its two TextViews only for a new row; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.elevator_detail_listview, null);
            ViewHold viewHold = new ViewHold();
            viewHold.titleTV = (TextView)convertView.findViewById(R.id.titleTV);
            viewHold.valueTV = (TextView)convertView.findViewById(R.id.valueTV);
            convertView.setTag(viewHold);
        }
        ViewHold viewHold = (ViewHold)convertView.getTag();
        // A map missing either key yields null, which setText shows as empty text.
        viewHold.titleTV.setText(elevatorDetailList.get(position).get("title"));
        viewHold.valueTV.setText(elevatorDetailList.get(position).get("value"));
        return convertView;
    }

    class ViewHold{
        private TextView titleTV;
        private TextView valueTV;
    }
}
