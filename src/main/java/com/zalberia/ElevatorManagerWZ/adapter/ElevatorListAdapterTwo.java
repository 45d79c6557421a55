/*
 * Shows ElevatorListBean rows with the using unit, elevator number, name, inside address, factory
 * number and device code, plus a pass or fail icon taken from the inspection verdict. refresh
 * either replaces or extends the list it was given and then rebinds every row. A row tap writes
 * that row's sid, coordinates and elevator number into the CheckedElevatorBean supplied by the
 * caller, then opens ElevatorDetailActivityNew with it under "elevator_detail".
 */
package com.zalberia.ElevatorManagerWZ.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.ElevatorListBean;
import com.zalberia.ElevatorManagerWZ.repairRecord.ElevatorDetailActivityNew;

import java.util.List;

public class ElevatorListAdapterTwo extends RecyclerView.Adapter {
    private Context context;
    private List<ElevatorListBean> elevatorListBeanList;
    private CheckedElevatorBean checkedElevatorBean;

    public ElevatorListAdapterTwo(Context mContext, List<ElevatorListBean> elevatorListBeanList, CheckedElevatorBean checkedElevatorBean) {
        context = mContext;
        this.elevatorListBeanList = elevatorListBeanList;
        // The bean belongs to the caller, and every tap changes its fields in place.
        this.checkedElevatorBean = checkedElevatorBean;
    }

    /**
     * With isSearch true the rows are replaced, otherwise the new ones are appended. For example,
     * 10 rows plus a list of 5 give 15 when appending and 5 when searching.
     */
    public void refresh(List<ElevatorListBean> list, Boolean isSearch) {
        if (list == null) {
            // A null list only shows the toast; the current rows stay as they are.
            Toast.makeText(context, "该数据不存在", Toast.LENGTH_SHORT).show();
        } else {
            if (isSearch) {
                // This clears the very list that was passed to the constructor, so the caller's
                // list changes too.
                elevatorListBeanList.clear();
            }
            elevatorListBeanList.addAll(list);
            // The whole list is rebound, because no finer change notice is sent.
            notifyDataSetChanged();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_elevator_list, parent, false);
        return new ElevatorListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast always matches.
        ElevatorListViewHolder viewHold = (ElevatorListViewHolder) holder;
        ElevatorListBean elevatorListBean = elevatorListBeanList.get(position);
        viewHold.elevatorListBean = elevatorListBean;
        viewHold.useOfUnitTV.setText(elevatorListBean.getUseunit());
        viewHold.deviceNumTV.setText(elevatorListBean.getElevatorno());
        viewHold.deviceSortTV.setText(elevatorListBean.getEquname());
        viewHold.insideAddressTV.setText(elevatorListBean.getEquaddressint());
        viewHold.insideCodeTV.setText("出厂编号：" + elevatorListBean.getProcode());
        viewHold.registerCodeTV.setText("设备代码：" + elevatorListBean.getElevatorid());
        // Any verdict containing 不合格 shows the fail icon; anything else shows the pass icon.
        if (elevatorListBean.getInsverdict().contains("不合格")) {
            viewHold.isPassIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.elevator_unpass));
        } else {
            viewHold.isPassIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.elevator_pass));
        }
    }


    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return elevatorListBeanList.size();
    }

    public class ElevatorListViewHolder extends RecyclerView.ViewHolder {
        private TextView useOfUnitTV;
        private TextView deviceNumTV;
        private TextView deviceSortTV;
        private TextView insideAddressTV;
        private TextView insideCodeTV;
        private TextView registerCodeTV;
        private ImageView isPassIV;
        private ElevatorListBean elevatorListBean;

        public ElevatorListViewHolder(View itemView) {
            super(itemView);
            useOfUnitTV = (TextView) itemView.findViewById(R.id.useOfUnitTV);
            // Each hint appears when the bound value is empty, so missing fields read as 未知.
            useOfUnitTV.setHint("未知");
            deviceNumTV = (TextView) itemView.findViewById(R.id.deviceNumTV);
            deviceNumTV.setHint("未知");
            deviceSortTV = (TextView) itemView.findViewById(R.id.deviceSortTV);
            deviceSortTV.setHint("未知");
            insideAddressTV = (TextView) itemView.findViewById(R.id.insideAddressTV);
            insideAddressTV.setHint("未知");
            insideCodeTV = (TextView) itemView.findViewById(R.id.insideCodeTV);
            insideCodeTV.setHint("出厂编号：未知");
            registerCodeTV = (TextView) itemView.findViewById(R.id.registerCodeTV);
            registerCodeTV.setHint("设备代码：未知");
            isPassIV = (ImageView) itemView.findViewById(R.id.isPassIV);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // elevatorListBean is the holder's field, set in onBindViewHolder, so the tap
                    // uses the row's current bean.
                    checkedElevatorBean.setSid(elevatorListBean.getSid());
                    checkedElevatorBean.setLongitudeAndLatitude(elevatorListBean.getJwd());
                    checkedElevatorBean.setElevatorNo(elevatorListBean.getElevatorno());
                    Intent intent = new Intent(context, ElevatorDetailActivityNew.class);
                    intent.putExtra("elevator_detail", checkedElevatorBean);
                    context.startActivity(intent);
                }
            });
        }
    }
}
