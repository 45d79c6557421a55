/*
 * Shows inspection records as list rows with destination, start date and a finished or not
 * finished label. The rows come from the list handed to the constructor. That list is kept by
 * reference and refresh changes it in place, so the caller's list and the adapter's rows are the
 * same object; refresh then tells the list view to redraw.
 */
package com.zalberia.ElevatorManagerWZ.polling;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.PollingBean;

import java.util.List;

public class PollingListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Same list object the caller passed in; it is not copied.
     */
    private List<PollingBean> pollingBeanList;

    public PollingListAdapter(Context mContext, List<PollingBean> pollingBeanList) {
        this.context = mContext;
        this.pollingBeanList = pollingBeanList;
    }

    /**
     * 刷新
     */
    public void refresh(List<PollingBean> list, Boolean isSearch) {
        // Search or refresh results replace the rows; otherwise the new page is appended after the
        // rows already shown.
        if (isSearch) {
            pollingBeanList.clear();
        }

        pollingBeanList.addAll(list);
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return pollingBeanList.size();
    }


    @Override
    public Object getItem(int position) {
        return pollingBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        // A fresh row is inflated and its three text views cached in its tag once; recycled rows
        // reuse the cached views.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.polling_list_view, null);
            viewHold = new ViewHold();
            viewHold.destinationTV = (TextView) convertView.findViewById(R.id.destinationTV);
            viewHold.dateTV = (TextView) convertView.findViewById(R.id.dateTV);
            viewHold.flagTV = (TextView) convertView.findViewById(R.id.flagTV);

            convertView.setTag(viewHold);
        }
        viewHold = (ViewHold) convertView.getTag();

        PollingBean pollingBean = pollingBeanList.get(position);

        viewHold.destinationTV.setText(pollingBean.getXc_mdd());
        viewHold.dateTV.setText(pollingBean.getXc_startdate());
        // Only flag 1 counts as finished; any other value shows not finished.
        if (pollingBean.getFlag() == 1) {
            viewHold.flagTV.setText("巡检完成");
        } else {
            viewHold.flagTV.setText("巡检未完成");
        }

        return convertView;
    }

    class ViewHold {
        private TextView destinationTV;
        private TextView dateTV;
        private TextView flagTV;

    }
}
