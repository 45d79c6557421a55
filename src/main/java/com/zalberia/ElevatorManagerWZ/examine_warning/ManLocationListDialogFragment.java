/*
 * Dialog that lists maintenance staff by name as a single-choice list. The initial list comes from
 * arguments stored under TAG by newInstance. Clicking a name that is not already selected marks
 * it, passes the bean to the optional listener and closes the dialog. lastName holds the current
 * choice and is shared by the click handler and bindData. Data delivered through the
 * WarningManager callback replaces the list.
 */
package com.zalberia.ElevatorManagerWZ.examine_warning;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.base.BaseAdapter;
import com.zalberia.ElevatorManagerWZ.base.BaseViewHolder;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.MaintenanceManBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.manager.WarningManager;
import com.zalberia.ElevatorManagerWZ.news.BaseDialogFragment;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;
import com.zalberia.ElevatorManagerWZ.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 维保人员选择对话框 Fragment
 */

public class ManLocationListDialogFragment extends BaseDialogFragment implements WarningManager.GetWBManListCallBack {

    /**
     * Used both as the argument key and, when the dialog is shown with this tag, as its title
     * through getTag.
     */
    public static final String TAG = ManLocationListDialogFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private BaseAdapter adapter;
    private List<MaintenanceManBean> beans;
    private CheckedElevatorBean checkBean;
    private WarningManager manager;
    /**
     * Selection is tracked by name; it starts empty, so no row is checked at first, and rows
     * sharing a name are all checked together.
     */
    private String lastName = "";
    /**
     * Optional; without it a click only moves the check mark and the dialog stays open.
     */
    private OnItemClickListener itemClickListener;

    public static ManLocationListDialogFragment newInstance(List<MaintenanceManBean> records) {
        ManLocationListDialogFragment fragment = new ManLocationListDialogFragment();
        Bundle bundle = new Bundle();
        // The cast only succeeds when records is really an ArrayList; other List types throw
        // ClassCastException here.
        bundle.putParcelableArrayList(TAG, (ArrayList<? extends Parcelable>) records);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Reads back the list stored by newInstance under the same key.
        beans = getArguments().getParcelableArrayList(TAG);
        recyclerView = (RecyclerView) view.findViewById(R.id.recordRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseAdapter<MaintenanceManBean>(beans) {
            @Override
            protected int getLayoutId() {
                return R.layout.item_single_choice;
            }

            @Override
            protected void onCreateViewHolder(final BaseViewHolder<MaintenanceManBean> holder) {
                super.onCreateViewHolder(holder);
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the name that is already selected does nothing.
                        if (!lastName.equals(holder.getData().getWbry_name())) {
                            holder.getImageView(R.id.checkedImgView).setVisibility(View.VISIBLE);
                            lastName = holder.getData().getWbry_name();
                            // A full rebind lets bindData hide the previous row's mark and show
                            // the new one.
                            notifyDataSetChanged();
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(holder.getData());
                                dismiss();
                            }
                        }
                    }
                });
            }

            @Override
            protected void bindData(BaseViewHolder<MaintenanceManBean> holder, MaintenanceManBean data) {
                super.bindData(holder, data);
                holder.getTextView(R.id.singleChoiceItemTV).setText(data.getWbry_name());
                // Every row gets the icon, and only its visibility shows the choice; INVISIBLE
                // keeps the row layout the same width.
                holder.getImageView(R.id.checkedImgView).setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_checked1));
                if (lastName.equals(data.getWbry_name())) {
                    holder.getImageView(R.id.checkedImgView).setVisibility(View.VISIBLE);
                } else {
                    holder.getImageView(R.id.checkedImgView).setVisibility(View.INVISIBLE);
                }
            }
        };
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.listview;
    }

    @Override
    protected String getTitle() {
        // The dialog title is whatever tag the caller used when showing it.
        return getTag();
    }


    @Override
    public void getDataSuccess(NewsBean<MaintenanceManBean, PageBean> bean) {
        // A count of zero only shows a toast and keeps the current rows.
        if (bean.getPage().getRecordcount() == 0) {
            ToastUtils.showToast(mActivity, "暂无该数据！");
        } else {
            adapter.setData(bean.getColumnrow());
        }
    }

    @Override
    public void getDataFailed(String msg) {
        // The server message is dropped in favour of a fixed failure toast.
        ToastUtils.showToast(mActivity, "数据访问失败！");
    }

    /**
     * Must be set before the user clicks for the choice to reach the caller and close the dialog.
     */
    public void setItemClickListener(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
