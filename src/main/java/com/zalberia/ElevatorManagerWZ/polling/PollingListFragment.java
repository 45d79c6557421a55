/*
 * Shows a paged list of inspection records that can be filtered by destination, reloaded by
 * pulling down and extended by pulling up. Query state lives in the static
 * PollingActivity.checkedElevatorBean: page size, page index, destination filter, flag and, after
 * a tap, the chosen record. Each request sets isSearch first; PollingManager answers through
 * pollingListCallBackSuccess or pollingListCallBackFail, which read isSearch to pick replace or
 * append and which indicator to stop. The row list is shared with the adapter, which changes it in
 * place.
 */
package com.zalberia.ElevatorManagerWZ.polling;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.xw.repo.refresh.PullListView;
import com.xw.repo.refresh.PullToRefreshLayout;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.bean.PollingBean;
import com.zalberia.ElevatorManagerWZ.manager.PollingManager;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PollingListFragment extends BaseFragment implements TextWatcher, AdapterView.OnItemClickListener,
        PullToRefreshLayout.OnRefreshListener, PollingManager.PollingListCallBack {

    private EditText pollingSearchET;
    private PullListView pullListView;
    private PullToRefreshLayout pullToRefreshLayout;

    private PollingListAdapter pollingListAdapter;
    private List<PollingBean> pollingBeanList;
    private PollingManager pollingManager;
    /**
     * One-based page index sent as pageIndex; every search or refresh sets it back to 1.
     */
    private int pageNum = 1;
    /**
     * Total record count from the last successful response, not a count of pages; onLoadMore
     * compares it with the rows already requested.
     */
    private int pageTotal;
    /**
     * True when the next result should replace the rows, false when it should be appended.
     */
    private Boolean isSearch = false;

    @Override
    protected int getLayoutId() {
        return R.layout.query_polling_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        pollingSearchET = (EditText) view.findViewById(R.id.pollingSearchET);
        pullListView = (PullListView) view.findViewById(R.id.pullListView);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullToRefreshLayout);

        pollingSearchET.addTextChangedListener(this);
        pullListView.setOnItemClickListener(this);
        pullToRefreshLayout.setOnRefreshListener(this);

        initData();
    }

    private void initData() {
        pollingBeanList = new ArrayList<>();
        pollingListAdapter = new PollingListAdapter(mActivity, pollingBeanList);
        pullListView.setAdapter(pollingListAdapter);

        // Page size of 7; onLoadMore uses the same 7, so both must change together.
        PollingActivity.checkedElevatorBean.setTop(7);
        PollingActivity.checkedElevatorBean.setPageIndex(pageNum);
        // Flag 3 is set for the list request; onItemClick and the detail overwrite it with the
        // chosen item's flag, so onHiddenChanged sets it again when the list is shown again.
        PollingActivity.checkedElevatorBean.setFlag(3);

        pollingManager = new PollingManager(mActivity);
        pollingManager.setPollingListCallBack(this);
        // The first load runs with isSearch false, so its result is appended to the empty list and
        // it ends the load-more indicator.
        pollingManager.getPollingList(PollingActivity.checkedElevatorBean);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 根据目的地搜索数据
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, each keystroke included, and asks again from page 1 with the
        // whole field text as the destination filter.
        isSearch = true;
        pageNum = 1;
        PollingActivity.checkedElevatorBean.setPageIndex(pageNum);
        PollingActivity.checkedElevatorBean.setXc_mdd(pollingSearchET.getText().toString());
        pollingManager.getPollingList(PollingActivity.checkedElevatorBean);
    }

    /**
     * 跳转到PollingDetailFragment页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView listView = (ListView) parent;
        PollingBean pollingBean = (PollingBean) listView.getItemAtPosition(position);
        // Copies the tapped record's id, wb_sid and flag into the shared bean before switching to
        // the detail fragment.
        PollingActivity.checkedElevatorBean.setXc_id(pollingBean.getId());
        PollingActivity.checkedElevatorBean.setLongitudeAndLatitude(pollingBean.getWb_sid());
        PollingActivity.checkedElevatorBean.setFlag(pollingBean.getFlag());

        mActivity.switchContent(this, new PollingDetailFragment());
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The destination filter stays in the bean, so a pull-down reloads page 1 of the filtered
        // list.
        isSearch = true;
        pageNum = 1;
        PollingActivity.checkedElevatorBean.setPageIndex(pageNum);
        pollingManager.getPollingList(PollingActivity.checkedElevatorBean);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        isSearch = false;
        pageNum += 1;

        // With 20 records, page 3 is requested since 2*7=14 is below 20; page 4 gives 21, not
        // below 20, so no request is made. pageNum stays raised here until a search or refresh
        // sets it back to 1.
        if ((pageNum - 1) * 7 < pageTotal) {
            PollingActivity.checkedElevatorBean.setPageIndex(pageNum);
            pollingManager.getPollingList(PollingActivity.checkedElevatorBean);
        } else {
            ToastUtils.showToast(mActivity, "数据已加载完毕！");
            pullToRefreshLayout.loadMoreFinish(true);
        }
    }

    @Override
    public void pollingListCallBackSuccess(NewsBean newsBean) {
        // Stops the indicator that matches the kind of request that started.
        if (isSearch) {
            pullToRefreshLayout.refreshFinish(true);
        } else {
            pullToRefreshLayout.loadMoreFinish(true);
        }
        // A null row list leaves pageTotal unchanged. A search or refresh then shows no rows; a
        // further page adds none.
        if (newsBean.getColumnrow() == null) {
            ToastUtils.showToast(mActivity, "数据不存在！");
            pollingListAdapter.refresh(new ArrayList<PollingBean>(), isSearch);
        } else {
            // The record count from the page object drives the next onLoadMore check.
            pageTotal = ((PageBean) newsBean.getPage()).getRecordcount();
            pollingListAdapter.refresh(newsBean.getColumnrow(), isSearch);
        }
    }

    @Override
    public void pollingListCallBackFail(String error) {
        ToastUtils.showToast(mActivity, error);
        // The rows stay; a failed page is asked for again by the next pull-up.
        if (isSearch) {
            pullToRefreshLayout.refreshFinish(false);
        } else {
            // Undoes the increment from onLoadMore so the same page is asked for again.
            pageNum -= 1;
            pullToRefreshLayout.loadMoreFinish(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set again on every resume so the title and add button are restored when the screen
        // comes back.
        initTitle();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // switchContent only hides this fragment, so coming back from the detail or the map shows it
        // again without a resume: restore the title and add button here too, and the list's flag.
        if (!hidden) {
            initTitle();
            PollingActivity.checkedElevatorBean.setFlag(3);
        }
    }

    /**
     * 设置标题和右键监听器
     */
    public void initTitle() {
        mActivity.setTitle(getResources().getString(R.string.elevator_polling));
        mActivity.setRightImg(View.VISIBLE, R.drawable.add);
        // The new listener replaces whatever listener the activity's right button had before.
        mActivity.getRightBut().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到添加目的地的地图页面
                mActivity.switchContent(PollingListFragment.this, new AddDestinationMapFragment());
            }
        });
    }
}
