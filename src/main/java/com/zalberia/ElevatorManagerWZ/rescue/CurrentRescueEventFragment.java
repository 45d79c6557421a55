/*
 * Shows a pull-to-refresh, paged list of rescue events filtered by the eventType passed to
 * newInstance, seven records per page. loadData writes the filter, page size and page index into
 * the shared RescueActivity.checkedElevatorBean and hands it to RescueManager. The manager's
 * callbacks either replace the list on refresh or append to it on load more. Tapping a row copies
 * that event's sgno and location into the same shared bean and opens a detail fragment through the
 * parent fragment, so the detail screen's request picks up the selected event from there.
 */
package com.zalberia.ElevatorManagerWZ.rescue;

import android.os.Bundle;
import android.view.View;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueEventBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueStateBean;
import com.zalberia.ElevatorManagerWZ.manager.RescueManager;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 救援事件列表
 */
public class CurrentRescueEventFragment extends BaseFragment implements RescueManager.RescueEventListCallBack{

    public static final String TAG = CurrentRescueEventFragment.class.getSimpleName();
    /**
     * Event type values; the chosen one is sent as the sgzt filter in loadData and also picks the
     * detail screen on item click.
     */
    public static final int HAVEN_EVENT=1;
    public static final int CURRENT_EVENT=2;
    private PullLoadMoreRecyclerView pullRecycleView;
    private RescueManager rescueManager;
    private RescueEventListAdapter rescueEventListAdapter;
    /**
     * Total record count reported by the server, not a page count; onLoadMore compares it against
     * the number of records already requested.
     */
    private int pageTotal;
    private int pageNum = 1;
    /**
     * Tells the success callback whether to append to the list (true) or to clear it first
     * (false).
     */
    private boolean isLoadMore = false;
    private int eventType;
    private List<RescueEventBean> rescueEventBeanList=new ArrayList<>();


    public static BaseFragment newInstance(int eventType){
        CurrentRescueEventFragment rescueEventFragment=new CurrentRescueEventFragment();
        Bundle bundle = new Bundle();
        // The event type is stored under the TAG key and read back in initView.
        bundle.putInt(TAG,eventType);
        rescueEventFragment.setArguments(bundle);
        return rescueEventFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.maintain_record_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        pullRecycleView = (PullLoadMoreRecyclerView) view.findViewById(R.id.recycleView);
        pullRecycleView.setLinearLayout();
        eventType=getArguments().getInt(TAG);
        initData();
        pullRecycleView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                pageNum = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                pageNum++;
                // Page size is 7 (see setTop in loadData), so the pages before pageNum cover
                // (pageNum - 1) * 7 records. With pageTotal 20, pageNum 3 gives 14 < 20 and loads;
                // pageNum 4 gives 21, so the toast shows instead.
                if ((pageNum - 1) * 7 < pageTotal) {
                    loadData();
                } else {
                    ToastUtils.showToast(getActivity(), "数据已加载完毕！");
                    // The footer spinner is ended here because no request runs, so no callback
                    // would end it.
                    pullRecycleView.setPullLoadMoreCompleted();
                }
            }
        });
    }
    private void initData() {
        rescueManager = new RescueManager(getActivity(),TAG);
        rescueManager.setRescueEventListCallBack(this);
        loadData();
        rescueEventListAdapter = new RescueEventListAdapter(getActivity(),rescueEventBeanList);
        pullRecycleView.setAdapter(rescueEventListAdapter);

        rescueEventListAdapter.setOnItemClickListener(new RescueEventListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickEvent(Object object) {
                RescueEventBean rescueEventBean= (RescueEventBean) object;
                // These writes to the shared bean select the event that the detail fragment's
                // request reads from RescueActivity.checkedElevatorBean.
                RescueActivity.checkedElevatorBean.setSgno(rescueEventBean.getSgno());
                RescueActivity.checkedElevatorBean.setDestination(rescueEventBean.getJwd());
                String address=rescueEventBean.getElevatorlocation()+rescueEventBean.getEquaddressint()+rescueEventBean.getUsecercode();
                RescueStateBean rescueStateBean = new RescueStateBean();
                rescueStateBean.setAdress(address);
                rescueStateBean.setPhone(rescueEventBean.getHjdh());
                rescueStateBean.setEventType(rescueEventBean.getSgyy());
                // An eventType other than the two constants opens nothing.
                switch (eventType){
                    case HAVEN_EVENT:
                        showNewFragment((BaseFragment) getParentFragment(), HavenRescueDetailFragmentNew.newInstance(rescueStateBean));
                        break;
                    case CURRENT_EVENT:
                        showNewFragment((BaseFragment) getParentFragment(), CurrentRescueDetailFragmentNew.newInstance(rescueStateBean));
                        break;
                }
            }
        });
    }
    public void loadData(){
        // All three request fields are set on every call because the bean is shared and the page
        // index differs between refresh and load more.
        RescueActivity.checkedElevatorBean.setSgzt(eventType);
        RescueActivity.checkedElevatorBean.setTop(7);
        RescueActivity.checkedElevatorBean.setPageIndex(pageNum);
        rescueManager.getRescueEventList(RescueActivity.checkedElevatorBean);
    }

    @Override
    public void rescueEventListCallBackSuccess(NewsBean mNewsBean) {
        pullRecycleView.setRefreshing(false);
        pullRecycleView.setPullLoadMoreCompleted();
        // A null row list leaves the current items and pageTotal unchanged.
        if(mNewsBean.getColumnrow()==null){
            ToastUtils.showToast(getActivity(),"当前数据不存在！");
        }else {
            pageTotal=((PageBean)mNewsBean.getPage()).getRecordcount();
            if (!isLoadMore) {
                rescueEventBeanList.clear();
            }
            rescueEventBeanList.addAll(mNewsBean.getColumnrow());
            rescueEventListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void rescueEventListCallBackFail(String error) {
        pullRecycleView.setRefreshing(false);
        pullRecycleView.setPullLoadMoreCompleted();
        ToastUtils.showToast(getActivity(),error);
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests queued under this fragment's tag, so no list callback runs
        // after destruction.
        rescueManager.getmQueue().cancelAll(TAG);
        super.onDestroy();
    }
}
