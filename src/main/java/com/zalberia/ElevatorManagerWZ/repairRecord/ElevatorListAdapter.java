/*
 * Adapts a list of ElevatorListBean objects for a ListView, filling nine TextViews per row from
 * the elevator_list_view layout. The list passed to the constructor is kept by reference. refresh
 * changes that list in place, either replacing its contents or appending to them, and then
 * notifies the view.
 */
package com.zalberia.ElevatorManagerWZ.repairRecord;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.ElevatorListBean;

import java.util.List;

public class ElevatorListAdapter extends BaseAdapter {
    private Context context;
    private List<ElevatorListBean> elevatorListBeanList;

    public ElevatorListAdapter(Context mContext, List<ElevatorListBean> elevatorListBeanList){
        context = mContext;
        this.elevatorListBeanList = elevatorListBeanList;
    }
    /**
     * A null list only shows a toast and leaves the data unchanged. If isSearch is true, old rows
     * are cleared first, so a search result replaces them; if false, new rows are appended, as for
     * a next page. isSearch is unboxed, so it must not be null.
     */
    public void refresh(List<ElevatorListBean> list, Boolean isSearch){
        if(list == null){
            Toast.makeText(context,"该数据不存在",Toast.LENGTH_SHORT).show();
        }else{
            if(isSearch)
                elevatorListBeanList.clear();
            // Both branches write into the same list the caller passed to the constructor, so the
            // caller sees these changes too.
            elevatorListBeanList.addAll(list);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return elevatorListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return elevatorListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated and has its nine TextViews looked up; recycled rows bring
        // their holder in the tag.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.elevator_list_view, null);
            ViewHold viewHold = new ViewHold();
            viewHold.registerNumTV = (TextView) convertView.findViewById(R.id.registerNumTV);
            viewHold.deviceNumTV = (TextView) convertView.findViewById(R.id.deviceNumTV);
            viewHold.deviceSortTV = (TextView) convertView.findViewById(R.id.deviceSortTV);
            viewHold.useOfUnitTV = (TextView) convertView.findViewById(R.id.useOfUnitTV);
            viewHold.elevatorAddressTV = (TextView) convertView.findViewById(R.id.elevatorAddressTV);
            viewHold.insideAddressTV = (TextView) convertView.findViewById(R.id.insideAddressTV);
            viewHold.insideCodeTV = (TextView) convertView.findViewById(R.id.insideCodeTV);
            viewHold.initCodeTV = (TextView) convertView.findViewById(R.id.initCodeTV);
            viewHold.makeTimeTV = (TextView) convertView.findViewById(R.id.makeTimeTV);
            convertView.setTag(viewHold);
        }
        ViewHold viewHold = (ViewHold)convertView.getTag();
        ElevatorListBean elevatorListBean = elevatorListBeanList.get(position);
        // Each bean getter fills one TextView as is; for example, registerNumTV shows
        // getElevatorid and insideCodeTV shows getUsecercode.
        viewHold.registerNumTV.setText(elevatorListBean.getElevatorid());
        viewHold.deviceNumTV.setText(elevatorListBean.getElevatorno());
        viewHold.deviceSortTV.setText(elevatorListBean.getEqusortname());
        viewHold.useOfUnitTV.setText(elevatorListBean.getUseunit());
        viewHold.elevatorAddressTV.setText(elevatorListBean.getElevatorlocation());
        viewHold.insideAddressTV.setText(elevatorListBean.getEquaddressint());
        viewHold.insideCodeTV.setText(elevatorListBean.getUsecercode());
        viewHold.initCodeTV.setText(elevatorListBean.getProcode());
        viewHold.makeTimeTV.setText(elevatorListBean.getProdate());
        return convertView;
    }

    /**
     * Holds the row's TextViews, so binding data while scrolling avoids repeated findViewById
     * calls.
     */
    class ViewHold{
    private TextView registerNumTV;
    private TextView deviceNumTV;
    private TextView deviceSortTV;
    private TextView useOfUnitTV;
    private TextView elevatorAddressTV;
    private TextView insideAddressTV;
    private TextView insideCodeTV;
    private TextView initCodeTV;
    private TextView makeTimeTV;
    }
}
