/*
 * Shows an elevator's maintenance history page by page in a PullLoadMoreRecyclerView. Paging state
 * lives in pageNum, pageTotal and isLoadMore. Pull-to-refresh goes back to page 1, and load-more
 * advances a page while the rows already fetched stay below the server's record count. The success
 * callback either replaces or extends the one list the adapter was built on. Each request reuses
 * the activity's shared checkedElevatorBean, with its Top and PageIndex set here before sending.
 */
package com.zalberia.ElevatorManagerWZ.repairRecord;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.ElevatorListBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.manager.ServiceManager;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MaintainRecordFragment extends Fragment implements ServiceManager.MaintainRecordCallBack {
    public static final String TAG = MaintainRecordFragment.class.getSimpleName();
    private ServiceManager serviceManager;
    private PullLoadMoreRecyclerView recyclerView;

    private List<ElevatorListBean> elevatorListBeanList;
    private ExamineRecordAdapter examineRecordAdapter;
    /**
     * One-based page index of the latest request.
     */
    private int pageNum = 1;
    /**
     * Record count reported by the last successful response. It stays zero until one arrives, so a
     * load-more before then takes the end branch.
     */
    private int pageTotal;
    /**
     * The page size: sent as Top with each request and used by the end-of-data check in onLoadMore.
     */
    private int EACH_PAGE_ITEM_COUNT = 7;
    /**
     * Tells the callbacks whether the pending request was a next page (append, and roll back on
     * failure) or a first page (replace).
     */
    private Boolean isLoadMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceManager = new ServiceManager(getActivity(), TAG);
        serviceManager.setMaintainRecordCallBack(this);
        // Top and PageIndex are written on the bean shared with the activity and the other record
        // fragments.
        RepairRecordActivity.checkedElevatorBean.setTop(EACH_PAGE_ITEM_COUNT);
        RepairRecordActivity.checkedElevatorBean.setPageIndex(pageNum);
        serviceManager.getElevatorMaintainRecord(RepairRecordActivity.checkedElevatorBean);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maintain_record_fragment, null);
        recyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.recycleView);
        initRecycleView();

        // The adapter keeps this very list, so the callback's clear and addAll change its rows
        // directly before notifyDataSetChanged.
        elevatorListBeanList = new ArrayList<>();
        examineRecordAdapter = new ExamineRecordAdapter(getActivity(), elevatorListBeanList, ExamineRecordAdapter.MAINTAIN_RECORD);
        recyclerView.setAdapter(examineRecordAdapter);
        return view;
    }

    private void initRecycleView() {
        recyclerView.setLinearLayout();
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Set false so the response replaces the list rather than appending page 1 again.
                isLoadMore = false;
                pageNum = 1;
                RepairRecordActivity.checkedElevatorBean.setPageIndex(pageNum);
                serviceManager.getElevatorMaintainRecord(RepairRecordActivity.checkedElevatorBean);
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // pageNum is raised before the check. With pageTotal 12, page 2 gives 7 < 12 and
                // is requested; page 3 gives 14 and stops. After a stop, pageNum stays raised
                // until onRefresh sets it back to 1.
                pageNum += 1;
                if ((pageNum - 1) * EACH_PAGE_ITEM_COUNT < pageTotal) {
                    RepairRecordActivity.checkedElevatorBean.setPageIndex(pageNum);
                    serviceManager.getElevatorMaintainRecord(RepairRecordActivity.checkedElevatorBean);
                } else {
                    // Ends the library's loading indicators, since no request is sent that would
                    // answer.
                    recyclerView.setRefreshing(false);
                    recyclerView.setPullLoadMoreCompleted();
                    Toast.makeText(getActivity(), "数据已加载完毕！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void maintainRecordCallBackSuccess(NewsBean newsBean) {
        // Stops the pull-to-refresh and load-more indicators whatever the response holds.
        recyclerView.setRefreshing(false);
        recyclerView.setPullLoadMoreCompleted();
        // On a null row list, the shown rows and pageTotal are both left unchanged.
        if (newsBean.getColumnrow() == null) {
            Toast.makeText(getActivity(), "当前数据不存在！", Toast.LENGTH_SHORT).show();
        } else {
            // getPage is cast to PageBean, and its record count drives the end check in
            // onLoadMore.
            pageTotal = ((PageBean) newsBean.getPage()).getRecordcount();
            if (!isLoadMore) {
                elevatorListBeanList.clear();
            }
            elevatorListBeanList.addAll(newsBean.getColumnrow());
            examineRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void maintainRecordCallBackFail(String error) {
        recyclerView.setRefreshing(false);
        recyclerView.setPullLoadMoreCompleted();
        // A failed next page is asked for again by the next load-more.
        if (isLoadMore) {
            pageNum -= 1;
        }
        ToastUtils.showToast(getActivity(), error);
    }

    @Override
    public void onDestroy() {
        serviceManager.getmQueue().cancelAll(TAG);
        super.onDestroy();
    }
}
