/*
 * Shows an elevator's repair history as one unpaged list. onCreate builds a ServiceManager tagged
 * with TAG, registers itself as the repair callback and requests records for
 * RepairRecordActivity.checkedElevatorBean. onCreateView sets up a vertical RecyclerView, and the
 * success callback attaches an ExamineRecordAdapter in repair mode over the returned rows.
 */
package com.zalberia.ElevatorManagerWZ.repairRecord;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.ElevatorListBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.manager.ServiceManager;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RepairRecordFragment extends Fragment implements ServiceManager.RepairRecordCallBack {
    public static final String TAG= RepairRecordFragment.class.getSimpleName();
    private ServiceManager serviceManager;
    private RecyclerView recordRV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceManager = new ServiceManager(getActivity(), TAG);
        serviceManager.setRepairRecordCallBack(this);
        // The request is sent before onCreateView; the success callback relies on recordRV being
        // set by then.
        serviceManager.getElevatorRepairRecord(RepairRecordActivity.checkedElevatorBean);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listview, null);
        recordRV= (RecyclerView) view.findViewById(R.id.recordRV);
        recordRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return view;
    }

    @Override
    public void repairRecordCallBackSuccess(NewsBean newsBean) {
        List<ElevatorListBean> elevatorListBeanList;
        // Null rows become an empty list, so the adapter reports zero items.
        if (newsBean.getColumnrow() == null) {
            elevatorListBeanList= new ArrayList<>();
        } else {
            elevatorListBeanList= newsBean.getColumnrow();
        }
        // Each success replaces the adapter, and with it the shown list.
        ExamineRecordAdapter examineRecordAdapter = new ExamineRecordAdapter(getActivity(), elevatorListBeanList, ExamineRecordAdapter.REPAIR_RECORD);
        recordRV.setAdapter(examineRecordAdapter);
    }

    @Override
    public void repairRecordCallBackFail(String error) {
        // A failure only shows the message; the list keeps whatever it showed.
        ToastUtils.showToast(getActivity(), error);
    }

    @Override
    public void onDestroy() {
        // Cancels this fragment's TAG-tagged requests in the manager's queue before destruction.
        serviceManager.getmQueue().cancelAll(TAG);
        super.onDestroy();
    }
}
