/*
 * Shows a paged, searchable list of elevators. It reloads the list when the user switches the
 * status option, edits the search text, pulls to refresh or scrolls for more. Every request reuses
 * one CheckedElevatorBean holding credentials, page size, status filter, search text and page
 * index; each trigger edits that bean and passes it to ServiceManager.getElevatorList. Results
 * arrive through the two callbacks, which use isLoadMore to replace or append rows, and pageNum
 * and pageTotal to track paging.
 */
package com.zalberia.ElevatorManagerWZ.repairRecord;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.adapter.ElevatorListAdapterTwo;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.ElevatorListBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.manager.ServiceManager;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ElevatorListActivity extends Activity implements ServiceManager.ElevatorListCallBack ,TextWatcher{
    @BindView(R.id.backImgBut) ImageButton tabLeftImgBut;
    @BindView(R.id.sortRadioGroup) RadioGroup sortRadioGroup;
    @BindView(R.id.elevatorSearchET) EditText elevatorSearchET;
    @BindView(R.id.recycleView) PullLoadMoreRecyclerView recyclerView;

    private List<ElevatorListBean> elevatorListBeanList;
    private ElevatorListAdapterTwo elevatorListAdapter;
    private ServiceManager serviceManager;
    private CheckedElevatorBean checkedElevatorBean;
    /**
     * The 1-based index of the page last requested. Every fresh load resets it to 1, and load-more
     * advances it.
     */
    private int pageNum = 1;
    /**
     * The total record count from the last successful response with rows. It is compared against
     * the pages already shown to decide whether another page exists.
     */
    private int pageTotal;
    private int EACH_PAGE_ITEM_COUNT = 7;
    /**
     * True while the pending request fetches a next page, so its results are appended instead of
     * replacing the list.
     */
    private Boolean isLoadMore = false;
    public static final String TAG = ElevatorListActivity.class.getSimpleName();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.query_elevator);
        ButterKnife.bind(this);
        // initData must run first, because initView hands checkedElevatorBean to the adapter and
        // its listeners change that bean.
        initData();
        initView();
    }

    private void initData() {
        serviceManager = new ServiceManager(this, TAG);
        serviceManager.setElevatorListCallBack(this);
        checkedElevatorBean = new CheckedElevatorBean();
        checkedElevatorBean.setUsername(((ElevatorApplication)getApplication()).getUsername());
        checkedElevatorBean.setPassword(((ElevatorApplication)getApplication()).getPassword());
        checkedElevatorBean.setUserKind(((ElevatorApplication)getApplication()).getUserkind());
        checkedElevatorBean.setTop(EACH_PAGE_ITEM_COUNT);
        // Starts with status filter 2, the same value the radio listener sets for switchOnRB.
        checkedElevatorBean.setDtzt(2);
        pageNum = 1;
        checkedElevatorBean.setPageIndex(pageNum);
        serviceManager.getElevatorList(checkedElevatorBean);
    }

    private void initView() {
        /*返回到主界面*/
        tabLeftImgBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElevatorListActivity.this.finish();
            }
        });
        recyclerView.setLinearLayout();
        elevatorListBeanList = new ArrayList<>();
        elevatorListAdapter = new ElevatorListAdapterTwo(ElevatorListActivity.this, elevatorListBeanList,checkedElevatorBean);
        recyclerView.setAdapter(elevatorListAdapter);
        sortRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.switchOnRB ) {
                    checkedElevatorBean.setDtzt(2);
                }else if(checkedId == R.id.switchOffBT){
                    checkedElevatorBean.setDtzt(1);
                }
                isLoadMore = false;
                pageNum = 1;
                checkedElevatorBean.setPageIndex(pageNum);
                serviceManager.getElevatorList(checkedElevatorBean);
            }
        });
        elevatorSearchET.addTextChangedListener(this);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener(){
            @Override
            public void onRefresh() {
                isLoadMore = false;
                pageNum = 1;
                checkedElevatorBean.setPageIndex(pageNum);
                serviceManager.getElevatorList(checkedElevatorBean);
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                pageNum++;
                // Loads the page only if the records before it are fewer than the total. With 7
                // per page and pageTotal 15, page 2 checks 7 < 15 and loads, and page 3 checks 14
                // < 15 and loads. Page 4 checks 21 < 15, so it stops and shows the finished toast.
                if((pageNum - 1) * EACH_PAGE_ITEM_COUNT < pageTotal){
                    checkedElevatorBean.setPageIndex(pageNum);
                    serviceManager.getElevatorList(checkedElevatorBean);
                }else{
                    // No request is made here, so no callback will stop the pull indicators and
                    // they are stopped by hand.
                    recyclerView.setRefreshing(false);
                    recyclerView.setPullLoadMoreCompleted();
                    Toast.makeText(ElevatorListActivity.this,"数据已加载完毕！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void elevatorListCallBackSuccess(NewsBean newsBean) {
        recyclerView.setRefreshing(false);
        recyclerView.setPullLoadMoreCompleted();
        // A response without rows empties the list only on a fresh load. On load-more, the rows
        // already shown stay and only the toast appears.
        if(newsBean.getColumnrow() == null){
            if(!isLoadMore){
                elevatorListBeanList.clear();
                elevatorListAdapter.notifyDataSetChanged();
            }
            ToastUtils.showToast(this,"当前数据不存在！");
        }else{
            // The total is refreshed on each response with rows, so later load-more checks use the
            // newest count.
            pageTotal = ((PageBean) newsBean.getPage()).getRecordcount();
            if(!isLoadMore){
                elevatorListBeanList.clear();
            }
            elevatorListBeanList.addAll(newsBean.getColumnrow());
            elevatorListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void elevatorListCallBackFail(String error) {
        recyclerView.setRefreshing(false);
        recyclerView.setPullLoadMoreCompleted();
        // Steps the page index back after a failed next-page fetch, so the next load-more asks for
        // the same page again.
        if(isLoadMore){
            pageNum--;
        }
        Toast.makeText(this,error,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit starts a new search from page 1 with the whole current text as the filter, so
        // each keystroke sends its own request.
        isLoadMore = false;
        pageNum = 1;
        checkedElevatorBean.setPageIndex(pageNum);
        checkedElevatorBean.setSqlWhere(elevatorSearchET.getText().toString());
        serviceManager.getElevatorList(checkedElevatorBean);
    }

    @Override
    protected void onDestroy() {
        // Binds again only to get an Unbinder, whose unbind clears the view fields.
        ButterKnife.bind(this).unbind();
        // Cancels requests queued under TAG, the tag this ServiceManager was created with, before
        // the activity goes away.
        serviceManager.getmQueue().cancelAll(TAG);
        super.onDestroy();
    }


}
