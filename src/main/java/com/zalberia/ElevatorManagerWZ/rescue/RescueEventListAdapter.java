/*
 * Shows rescue events as rows with the elevator id, the sgyy text, a combined address and a time,
 * and reports a tapped row's event to an optional listener. refresh mutates the list given to the
 * constructor, either replacing its contents for a search or appending to them for a normal
 * refresh.
 */
package com.zalberia.ElevatorManagerWZ.rescue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.RescueEventBean;

import java.util.List;

public class RescueEventListAdapter extends RecyclerView.Adapter {
    private List<RescueEventBean> rescueEventBeanList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    public RescueEventListAdapter(Context mContext, List<RescueEventBean> rescueEventBeanList) {
        this.context = mContext;
        this.rescueEventBeanList = rescueEventBeanList;
    }

    /**
     * A null list shows a toast and leaves the data unchanged. Otherwise, with 10 rows held and 5
     * new rows, a search leaves 5 and a normal refresh leaves 15. A null isSearch throws
     * NullPointerException on unboxing, and the caller's list must accept clear and addAll.
     */
    public void refresh(List<RescueEventBean> list, Boolean isSearch) {
        if (list == null) {
            Toast.makeText(context, "该数据不存在", Toast.LENGTH_SHORT).show();
        } else {
            if (isSearch) {//搜索
                rescueEventBeanList.clear();
                rescueEventBeanList.addAll(list);
            } else {//正常刷新
                rescueEventBeanList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rescue_record_listview, parent, false);
        return new RescueEventViewHold(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RescueEventViewHold) {
            RescueEventViewHold viewHold = (RescueEventViewHold) holder;
            RescueEventBean rescueEventBean = rescueEventBeanList.get(position);
            // The bean is saved on the holder so that the click listener, set once in the
            // constructor, reports whichever event is currently bound.
            viewHold.rescueEventBean = rescueEventBean;
            /**电梯号*/
            viewHold.elevatorNumTV.setText(rescueEventBean.getElevatorid());
            viewHold.rescueNumTV.setText(rescueEventBean.getSgyy());
            // The three fields are joined with no separator, and a null field appears as the text
            // "null".
            viewHold.rescueAddressTV.setText(rescueEventBean.getElevatorlocation()+rescueEventBean.getEquaddressint()+rescueEventBean.getUsecercode());
            viewHold.rescueTimeTV.setText(rescueEventBean.getSysdatetime());
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id follows the position and not the event after a search
        // or refresh.
        return position;
    }

    @Override
    public int getItemCount() {
        return rescueEventBeanList.size();
    }

    public class RescueEventViewHold extends RecyclerView.ViewHolder {
        private TextView elevatorNumTV;
        private TextView rescueNumTV;
        private TextView rescueAddressTV;
        private TextView rescueTimeTV;
        private RescueEventBean rescueEventBean;

        public RescueEventViewHold(View itemView) {
            super(itemView);

            elevatorNumTV = (TextView) itemView.findViewById(R.id.elevatorNumTV);
            rescueNumTV = (TextView) itemView.findViewById(R.id.rescueNumTV);
            rescueAddressTV = (TextView) itemView.findViewById(R.id.rescueAddressTV);
            rescueTimeTV = (TextView) itemView.findViewById(R.id.rescueTimeTV);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set after rows already
                    // exist. Until it is set, clicks do nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickEvent(rescueEventBean);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        /**
         * Rows pass their RescueEventBean, so implementations cast the item back to that type.
         */
        void onItemClickEvent(Object item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
