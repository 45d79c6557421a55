/*
 * Shows associated elevator records page by page in a pull-to-refresh list, with the search box
 * text used as a filter. One CheckedElevatorBean carries the credentials, filter, page size and
 * page index; refresh, load-more and search each change it and request again. associatedSuccess
 * either replaces or appends rows according to isLoadMore, and associatedFail undoes a load-more
 * page step. Views must be bound by ButterKnife before initData runs.
 */
package com.zalberia.ElevatorManagerWZ.repairRecord;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.adapter.AssociatedAdapter;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.bean.AssociatedBean;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.manager.ServiceManager;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AssociatedFragment extends BaseFragment implements ServiceManager.AssociatedCallBack, TextWatcher {
    @Override
    protected int getLayoutId() {
        return R.layout.associated_layout;
    }

    @BindView(R.id.recycleView)
    PullLoadMoreRecyclerView recycleView;

    /**
     * Setup happens in initData, which is called from onCreateView after binding, not here.
     */
    @Override
    protected void initView(View mainView, Bundle savedInstanceState) {

    }

    private AssociatedAdapter associatedAdapter;
    private List<AssociatedBean> associatedBeanList;
    private CheckedElevatorBean checkedElevatorBean;
    private int pageNum = 1;
    /**
     * Record count from the latest response; load-more compares against it to stop.
     */
    private int total;   //总数目
    /**
     * Sent as top, so each request asks for this many rows.
     */
    private int EACH_PAGE_ITEM_COUNT = 20; //当前页显示条数
    private ServiceManager serviceManager;
    public static final String TAG = AssociatedFragment.class.getSimpleName();
    Unbinder unbinder;
    @BindView(R.id.pollingSearchET)
    EditText pollingSearchET;

    /**
     * Requires the ButterKnife fields to be bound, since it uses both the search box and the list.
     */
    private void initData() {
        pollingSearchET.addTextChangedListener(this);
        associatedBeanList = new ArrayList<>();
        recycleView.setLinearLayout();
        associatedAdapter = new AssociatedAdapter(getActivity(), associatedBeanList);
        recycleView.setAdapter(associatedAdapter);
        serviceManager = new ServiceManager(getActivity(), TAG);
        serviceManager.setAssociatedCallBack(this);
        checkedElevatorBean = new CheckedElevatorBean();
        checkedElevatorBean.setUsername(((ElevatorApplication) getActivity().getApplication()).getUsername());
        checkedElevatorBean.setPassword(((ElevatorApplication) getActivity().getApplication()).getPassword());
        checkedElevatorBean.setSqlWhere("");
        checkedElevatorBean.setTop(EACH_PAGE_ITEM_COUNT);
        checkedElevatorBean.setPageIndex(pageNum);
        // The first page is requested as soon as the list is set up.
        serviceManager.getAssociatedRecord(checkedElevatorBean);
        recycleView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and marks the next response to replace the list.
                isLoadMore = false;
                pageNum = 1;
                checkedElevatorBean.setPageIndex(pageNum);
                serviceManager.getAssociatedRecord(checkedElevatorBean);
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                pageNum++;
                // Requests the next page only while earlier pages cover fewer rows than total.
                // With 45 records, pageNum 3 gives 40 < 45, so page 3 is fetched; pageNum 4 gives
                // 60, so the list is reported complete.
                if ((pageNum - 1) * EACH_PAGE_ITEM_COUNT < total) {
                    checkedElevatorBean.setPageIndex(pageNum);
                    serviceManager.getAssociatedRecord(checkedElevatorBean);
                } else {
                    recycleView.setRefreshing(false);
                    recycleView.setPullLoadMoreCompleted();
                    Toast.makeText(getActivity(), "数据已加载完毕！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes before initData so the @BindView fields are set when it uses them.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Set by each trigger before its request; it decides whether associatedSuccess appends rows or
     * replaces them.
     */
    private Boolean isLoadMore = false;

    @Override
    public void associatedSuccess(NewsBean newsBean) {
        recycleView.setRefreshing(false);
        recycleView.setPullLoadMoreCompleted();
        PageBean pageBean = (PageBean) newsBean.getPage();
        // total is refreshed on every response, so a search narrows the load-more limit as well.
        total = pageBean.getRecordcount();
        if (!isLoadMore) {
            associatedBeanList.clear();
        }
        associatedBeanList.addAll(newsBean.getColumnrow());
        associatedAdapter.notifyDataSetChanged();
    }

    @Override
    public void associatedFail(String err) {
        recycleView.setRefreshing(false);
        recycleView.setPullLoadMoreCompleted();
        if (isLoadMore) {
            // Undoes the increment from onLoadMore, so the next pull retries the same page.
            pageNum--;
        }
        ToastUtils.showToast(getActivity(), err);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // 搜索结果从第一页起，替换列表而不是接在已加载的行后面；清空搜索框即回到全部（同电梯列表）
        isLoadMore = false;
        pageNum = 1;
        checkedElevatorBean.setPageIndex(pageNum);
        // Each edit sends a new request with the whole box text as the filter. The filter stays on
        // the bean, so later refresh and load-more requests keep using it.
        checkedElevatorBean.setSqlWhere(s.toString());
        serviceManager.getAssociatedRecord(checkedElevatorBean);
    }
}
