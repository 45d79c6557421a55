/*
 * Shows an elevator's inspection history as one unpaged list. onCreate builds a ServiceManager
 * tagged with this fragment's TAG, registers itself as the callback and requests records for the
 * elevator in RepairRecordActivity.checkedElevatorBean. onCreateView prepares a vertical
 * RecyclerView, and the success callback wraps the returned rows in an ExamineRecordAdapter in
 * inspection mode.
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

public class ExamineRecordFragment extends Fragment implements ServiceManager.ExamineRecordCallBack {
    public static final String TAG = ExamineRecordFragment.class.getSimpleName();
    private ServiceManager serviceManager;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceManager = new ServiceManager(getActivity(), TAG);
        serviceManager.setExamineRecordCallBack(this);
        // The request is sent before any view exists; the success callback uses recyclerView,
        // which onCreateView sets.
        serviceManager.getElevatorExamineRecord(RepairRecordActivity.checkedElevatorBean);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listview, null);
        recyclerView= (RecyclerView) view.findViewById(R.id.recordRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return view;
    }

    @Override
    public void examineRecordCallBackSuccess(NewsBean newsBean) {
        List<ElevatorListBean> elevatorListBeanList;
        // A null row list becomes an empty one, so the adapter reports zero items.
        if (newsBean.getColumnrow() == null) {
            elevatorListBeanList= new ArrayList<>();
        } else {
            elevatorListBeanList= newsBean.getColumnrow();
        }
        // A new adapter is attached on each success, replacing whatever list was shown before.
        ExamineRecordAdapter examineRecordAdapter = new ExamineRecordAdapter(getActivity(), elevatorListBeanList, ExamineRecordAdapter.EXAMINE_RECORD);
        recyclerView.setAdapter(examineRecordAdapter);
    }

    @Override
    public void examineRecordCallBackFail(String error) {
        // A failure only shows the message; the list keeps what it showed.
        ToastUtils.showToast(getActivity(), error);
    }

    @Override
    public void onDestroy() {
        // Cancels requests in the manager's queue that carry TAG, the same tag the ServiceManager
        // was built with.
        serviceManager.getmQueue().cancelAll(TAG);
        super.onDestroy();
    }
}
