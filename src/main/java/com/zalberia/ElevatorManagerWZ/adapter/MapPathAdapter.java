/*
 * Lists alternative driving routes as rows showing estimated time, distance in kilometres and
 * number of traffic lights, and highlights one selected row. A click first reports the route to
 * the listener, then moves the highlight to that route and redraws every row. bindData colours
 * each row by comparing its position with checkedIndex.
 */
package com.zalberia.ElevatorManagerWZ.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.base.BaseAdapter;
import com.zalberia.ElevatorManagerWZ.base.BaseViewHolder;
import com.zalberia.ElevatorManagerWZ.widget.OnItemClickListener;

import java.text.DecimalFormat;
import java.util.List;

public class MapPathAdapter extends BaseAdapter<DrivingRouteLine> {
    /**
     * Position of the highlighted route; it starts on the first row, and a -1 from indexOf leaves
     * no row highlighted.
     */
    private int checkedIndex = 0;
    private OnItemClickListener itemClickListener;

    public MapPathAdapter(List<DrivingRouteLine> objects,OnItemClickListener listener) {
        super(objects);
        this.itemClickListener = listener;
    }

    @Override
    protected void onCreateViewHolder(final BaseViewHolder<DrivingRouteLine> holder) {
        super.onCreateViewHolder(holder);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(holder.getData());
                }
                // indexOf matches the first equal route, so duplicates highlight the earlier one;
                // the full refresh repaints the previously highlighted row back to white.
                checkedIndex = objects.indexOf(holder.getData());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void bindData(BaseViewHolder<DrivingRouteLine> holder, DrivingRouteLine data,int position) {
        super.bindData(holder, data);
        DecimalFormat df = new DecimalFormat("0.00");
        String time;
        // Integer division truncates: 7000 gives 20, shown as 20分钟; 30000 gives 85, which exceeds
        // 60, so the hour form 30000/350.0/60 prints 1.43小时. A result of exactly 60 stays in
        // minutes.
        if(data.getDistance()/350>60){
            time = df.format((data.getDistance()/350.0/60)) + "小时";
        }else{
            time = (data.getDistance()/350) + "分钟";
        }
        holder.getTextView(R.id.timeTV).setText(time);
        // Metres to kilometres with two decimals, e.g. 7000 becomes 7.00.
        String distance = df.format((data.getDistance()/1000.0));
        holder.getTextView(R.id.distanceTV).setText(distance + "公里");
        holder.getTextView(R.id.lightNumTV).setText("红绿灯数量：" + data.getLightNum() + "个");
        if(position == checkedIndex){
            holder.getItemView().setBackgroundColor(ContextCompat.getColor(context,R.color.light_gray));
            holder.getTextView(R.id.distanceTV).setTextColor(ContextCompat.getColor(context,R.color.material_blue_700));
            holder.getTextView(R.id.lightNumTV).setTextColor(ContextCompat.getColor(context,R.color.material_blue_700));
            holder.getTextView(R.id.timeTV).setTextColor(ContextCompat.getColor(context,R.color.material_blue_700));
        }else{
            holder.getItemView().setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            holder.getTextView(R.id.distanceTV).setTextColor(ContextCompat.getColor(context,R.color.black));
            holder.getTextView(R.id.lightNumTV).setTextColor(ContextCompat.getColor(context,R.color.black));
            holder.getTextView(R.id.timeTV).setTextColor(ContextCompat.getColor(context,R.color.black));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_map_path;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh for the new highlight to
     * appear.
     */
    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }
}
