/*
 * Binds a list of AssociatedBean records into elevator rows showing the using unit, elevator
 * number, name, inside address and device code. A pass or fail icon is chosen from the inspection
 * verdict. The constructor fills one CheckedElevatorBean with the user's name, password and kind
 * from ElevatorApplication. Each row tap writes that row's sid, coordinates and elevator number
 * into this bean and opens ElevatorDetailActivityNew with it under "elevator_detail". The
 * factory-number view is hidden because this adapter never fills it.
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

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.bean.AssociatedBean;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.repairRecord.ElevatorDetailActivityNew;

import java.util.List;

public class AssociatedAdapter extends RecyclerView.Adapter<AssociatedAdapter.AssociatedViewHolder> {

    private Context context;
    private List<AssociatedBean> associatedBeanList;
    /**
     * Holds whichever bean was bound last, so it only matters inside onBindViewHolder. Click
     * handling uses the holder's own field instead.
     */
    private AssociatedBean associatedBean;
    private CheckedElevatorBean checkedElevatorBean;

    public AssociatedAdapter(Context mContext, List<AssociatedBean> elevatorListBeanList) {
        context = mContext;
        // The list is kept by reference; getItemCount and binding read it directly.
        associatedBeanList = elevatorListBeanList;
        // One bean per adapter, with the user's name, password and kind as the elevator list's. It
        // is refilled on every tap and then put into the intent.
        checkedElevatorBean = new CheckedElevatorBean();
        checkedElevatorBean.setUsername(ElevatorApplication.getInstance().getUsername());
        checkedElevatorBean.setPassword(ElevatorApplication.getInstance().getPassword());
        checkedElevatorBean.setUserKind(ElevatorApplication.getInstance().getUserkind());
    }

    @Override
    public AssociatedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_elevator_list, parent, false);
        return new AssociatedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssociatedViewHolder holder, int position) {
        associatedBean = associatedBeanList.get(position);
        // Giving the holder its own bean lets a tap act on that row. The adapter field would point
        // at whichever row was bound most recently.
        holder.associatedBean = associatedBean;
        holder.useOfUnitTV.setText(associatedBean.getUseunit());
        holder.deviceNumTV.setText(associatedBean.getElevatorno());
        holder.deviceSortTV.setText(associatedBean.getEquname());
        holder.insideAddressTV.setText(associatedBean.getEquaddressint());
        holder.registerCodeTV.setText("设备代码：" + associatedBean.getElevatorid());
        // Any verdict containing 不合格 gets the fail icon; every other verdict, empty ones included,
        // gets the pass icon.
        if (associatedBean.getInsverdict().contains("不合格")) {
            holder.isPassIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.elevator_unpass));
        } else {
            holder.isPassIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.elevator_pass));
        }
    }

    @Override
    public int getItemCount() {
        return associatedBeanList.size();
    }

    public class AssociatedViewHolder extends RecyclerView.ViewHolder {
        private TextView useOfUnitTV;
        private TextView deviceNumTV;
        private TextView deviceSortTV;
        private TextView insideAddressTV;
        private TextView insideCodeTV;
        private TextView registerCodeTV;
        private ImageView isPassIV;
        private AssociatedBean associatedBean;

        public AssociatedViewHolder(View itemView) {
            super(itemView);
            useOfUnitTV = (TextView) itemView.findViewById(R.id.useOfUnitTV);
            // Each hint is shown whenever the bound text is empty, so missing data reads as 未知.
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
            // This adapter never sets the factory number, so the row hides that view.
            insideCodeTV.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The anonymous class sees the holder's associatedBean, which shadows the
                    // adapter's field. The same bean object is rewritten on every tap before it
                    // goes into the intent.
                    checkedElevatorBean.setSid(associatedBean.getSid());
                    checkedElevatorBean.setLongitudeAndLatitude(associatedBean.getJwd());
                    checkedElevatorBean.setElevatorNo(associatedBean.getElevatorno());
                    Intent intent = new Intent(context, ElevatorDetailActivityNew.class);
                    intent.putExtra("elevator_detail", checkedElevatorBean);
                    context.startActivity(intent);
                }
            });
        }
    }
}
