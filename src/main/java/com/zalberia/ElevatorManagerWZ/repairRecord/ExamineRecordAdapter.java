/*
 * Renders one kind of elevator record list (repair, maintenance or inspection) in a RecyclerView,
 * with the kind fixed by the dataType given at construction. getItemViewType returns that one
 * value for every row, so onCreateViewHolder always inflates the same layout and creates the
 * matching holder class. onBindViewHolder then picks its field mapping by checking the holder's
 * class. The adapter holds the caller's list itself, so refresh and any outside change to that
 * list both alter what is shown, and notifyDataSetChanged redraws every row.
 */
package com.zalberia.ElevatorManagerWZ.repairRecord;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.ElevatorListBean;

import java.util.List;

public class ExamineRecordAdapter extends RecyclerView.Adapter {
    /**
     * Values returned as view types; each one selects a holder class in onCreateViewHolder and a
     * field mapping in onBindViewHolder.
     */
    public static final int REPAIR_RECORD = 1;
    public static final int MAINTAIN_RECORD = 2;
    public static final int EXAMINE_RECORD = 3;
    private Context context;
    private List<ElevatorListBean> elevatorList;
    /**
     * One of the three constants above; it applies to every row of this adapter.
     */
    private int dataType;

    public ExamineRecordAdapter(Context context, List<ElevatorListBean> elevatorListBeanList, int dataType) {
        this.context = context;
        this.elevatorList = elevatorListBeanList;
        this.dataType = dataType;
    }

    /**
     * With isSearch true the list is cleared first, so the new items replace the old ones; with
     * false they are appended after them, as for a next page. Either way the list passed to the
     * constructor is the one changed.
     */
    public void refresh(List<ElevatorListBean> list, Boolean isSearch) {
        if (isSearch) {
            elevatorList.clear();
        }
        elevatorList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored because one list never mixes record kinds.
        return dataType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case REPAIR_RECORD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_view1, parent, false);
                viewHolder = new RecordViewHolder1(view);
                break;
            case MAINTAIN_RECORD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_view2, parent, false);
                viewHolder = new RecordViewHolder2(view);
                break;
            // Maintenance and inspection rows share item_record_view2; RecordViewHolder2 hides its
            // tv5, while RecordViewHolder3 fills all six text views.
            case EXAMINE_RECORD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_view2, parent, false);
                viewHolder = new RecordViewHolder3(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ElevatorListBean elevatorListBean = elevatorList.get(position);
        String fromTime;
        String toTime;
        if (holder instanceof RecordViewHolder1) {
            RecordViewHolder1 holder1 = (RecordViewHolder1) holder;
            fromTime = elevatorListBean.getOver_startdate();
            toTime = elevatorListBean.getOver_enddate();
            // The end time is shortened only when both ends have more than one character.
            if (fromTime.length() > 1 && toTime.length() > 1) {
                // Keeps only what follows the first space of the end time, so "A B" shows as "B".
                // With no space, indexOf gives -1 and the substring starts at 0, which leaves the
                // value whole.
                toTime = toTime.substring(toTime.indexOf(" ") + 1, toTime.length());
            }
            holder1.tv1.setText("从" + fromTime + "至" + toTime);
            holder1.tv2.setText("维修人员：" + elevatorListBean.getOver_wxry());
            holder1.tv3.setText("故障位置：" + elevatorListBean.getOver_gzwz());
            holder1.tv4.setText("故障原因：" + elevatorListBean.getOver_gzyynr());
            holder1.tv5.setText("检验人员：" + elevatorListBean.getOver_jyr());
            holder1.tv6.setText("检验结论：" + elevatorListBean.getOver_jdjl());
        } else if (holder instanceof RecordViewHolder2) {
            RecordViewHolder2 holder2 = (RecordViewHolder2) holder;
            fromTime = elevatorListBean.getWb_date1();
            toTime = elevatorListBean.getWb_date2();
            if (fromTime.length() > 1 && toTime.length() > 1) {
                toTime = toTime.substring(toTime.indexOf(" ") + 1, toTime.length());
            }
            holder2.tv1.setText("从" + fromTime + "至" + toTime);
            holder2.tv2.setText("保养类型：" + elevatorListBean.getWb_kind());
            holder2.tv3.setText("保养人员：" + elevatorListBean.getWb_wbry());
            holder2.tv4.setText("备注：" + elevatorListBean.getOver_bz());
            // A verdict containing the character 不 is colored red, and any other verdict
            // colorPrimary. The color is set on every bind because a recycled holder keeps the
            // color of its previous row.
            if (elevatorListBean.getInsverdict().contains("不")) {
                holder2.tv6.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else {
                holder2.tv6.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
            holder2.tv6.setText(elevatorListBean.getInsverdict());
        } else if (holder instanceof RecordViewHolder3) {
            RecordViewHolder3 holder3 = (RecordViewHolder3) holder;
            // Inspection rows show the single inspection date, not a from/to range.
            holder3.tv1.setText(elevatorListBean.getInsdate());
            holder3.tv2.setText("主要问题：" + elevatorListBean.getMajquestion());
            holder3.tv3.setText("下次检验：" + elevatorListBean.getNextinsdate());
            holder3.tv4.setText("检验单位：" + elevatorListBean.getCenname());
            holder3.tv5.setText("检验人员：" + elevatorListBean.getInsusername());
            // Same coloring rule as for maintenance rows.
            if (elevatorListBean.getInsverdict().contains("不")) {
                holder3.tv6.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else {
                holder3.tv6.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
            holder3.tv6.setText(elevatorListBean.getInsverdict());
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when rows are inserted or removed ahead
        // of it.
        return position;
    }

    @Override
    public int getItemCount() {
        return elevatorList.size();
    }

    public class RecordViewHolder1 extends RecyclerView.ViewHolder {

        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;
        private TextView tv5;
        private TextView tv6;

        public RecordViewHolder1(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
        }
    }

    public class RecordViewHolder2 extends RecyclerView.ViewHolder {

        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;
        private TextView tv5;
        private TextView tv6;

        public RecordViewHolder2(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            // Hidden once per holder, since maintenance binding never writes to tv5.
            tv5.setVisibility(View.GONE);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
        }
    }

    public class RecordViewHolder3 extends RecyclerView.ViewHolder {

        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;
        private TextView tv5;
        private TextView tv6;

        public RecordViewHolder3(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
            tv5 = (TextView) itemView.findViewById(R.id.tv5);
            tv6 = (TextView) itemView.findViewById(R.id.tv6);
        }
    }
}
