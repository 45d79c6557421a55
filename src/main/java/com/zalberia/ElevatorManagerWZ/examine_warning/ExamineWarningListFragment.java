/*
 * Shows the list of elevators whose inspection is overdue or about to be, fetched from
 * WarningManager seven records per page in a pull-to-refresh list. One CheckedElevatorBean holds
 * the whole query (login, user kind, search text, overdue kind, page index). The radio group,
 * search box and paging listener change it before each getWarningList call, and results return
 * through getDataSuccess or getDataFailed. pageNum and isLoadMore link each request to its
 * callback: they decide whether rows are appended or replaced, and whether a failed page is rolled
 * back. initView must bind views before the listeners and the first request are set up.
 */
package com.zalberia.ElevatorManagerWZ.examine_warning;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.base.BaseAdapter;
import com.zalberia.ElevatorManagerWZ.base.BaseViewHolder;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.ExamineWarningBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.manager.WarningManager;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.util.TimeUtil;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:检验超期
 */
public class ExamineWarningListFragment extends BaseFragment implements WarningManager.GetExamineWarningCallBack {
    @BindView(R.id.backImgBut)
    ImageButton backImgBut;
    @BindView(R.id.sortRadioGroup)
    RadioGroup sortRadioGroup;
    @BindView(R.id.switchOnRB)
    RadioButton switchOnRB;
    @BindView(R.id.switchOffBT)
    RadioButton switchOffBT;
    @BindView(R.id.elevatorSearchET)
    EditText searchET;
    @BindView(R.id.recycleView)
    PullLoadMoreRecyclerView pullRV;

    private Unbinder unbinder;
    private WarningManager manager;
    private CheckedElevatorBean checkedBean;
    private BaseAdapter adapter;
    /**
     * 1-based page being requested; raised by load-more, reset to 1 by refreshData, lowered again
     * when a load-more request fails.
     */
    private int pageNum = 1;
    /**
     * True while the pending request is a load-more, so getDataSuccess appends rows instead of
     * clearing the adapter first.
     */
    private Boolean isLoadMore = false;
    /**
     * Total record count from the last successful response, used by onLoadMore to decide whether
     * another page exists.
     */
    private int itemTotal;

    /**
     * Passed to the WarningManager created in initData to identify this fragment.
     */
    private String tag = ExamineWarningListFragment.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.query_elevator;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding must come first because initRecycleView touches every bound view.
        unbinder = ButterKnife.bind(this, view);
        initRecycleView();
        initData();
    }

    private void initRecycleView() {
        pullRV.setLinearLayout();
        backImgBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
        // Starts empty; rows only arrive through getDataSuccess.
        adapter = new WarningAdapter(new ArrayList<ExamineWarningBean>());
        pullRV.setAdapter(adapter);
        switchOnRB.setText("已超期");
        switchOffBT.setText("将超期");
        // Choosing the overdue button sets kind 1 and the other sets kind 2; either choice
        // restarts the list from page 1.
        sortRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.switchOnRB) {
                    checkedBean.setJykind(1);
                } else if (checkedId == R.id.switchOffBT) {
                    checkedBean.setJykind(2);
                }
                refreshData();
            }
        });

        pullRV.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // Set before the request so the callback knows to append.
                isLoadMore = true;
                pageNum++;
                // 防止在没有数据时下拉还加载数据
                if ((pageNum - 1) * 7 < itemTotal) {
                    // With itemTotal 15 and page 1 shown, pageNum becomes 2 and 7 < 15 requests
                    // page 2; next 14 < 15 requests page 3; next 21 >= 15 stops.
                    checkedBean.setPageIndex(pageNum);
                    manager.getWarningList(checkedBean);
                } else {
                    // No request is sent, so the spinners are stopped here and the user is told
                    // everything is loaded.
                    pullRV.setRefreshing(false);
                    pullRV.setPullLoadMoreCompleted();
                    Toast.makeText(mActivity, "数据已加载完毕！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, sends a fresh page-1 query with the
                // trimmed text as the filter.
                String sql = s.toString().trim();
                checkedBean.setSqlWhere(sql);
                refreshData();
            }
        });
    }


    private void initData() {
        // Initial query: no filter, page 1, seven rows per page (the same 7 that onLoadMore
        // multiplies by), kind 1.
        checkedBean = new CheckedElevatorBean();
        checkedBean.setUsername(((ElevatorApplication) mActivity.getApplication()).getUsername());
        checkedBean.setPassword(((ElevatorApplication) mActivity.getApplication()).getPassword());
        checkedBean.setSqlWhere("");
        checkedBean.setPageIndex(1);
        checkedBean.setTop(7);
        checkedBean.setUserKind(((ElevatorApplication) mActivity.getApplication()).getUserkind());
        checkedBean.setJykind(1);
        manager = new WarningManager(mActivity, tag);
        // The callback is registered before the first request so its answer reaches this fragment.
        manager.setWarningCallBack(this);
        manager.getWarningList(checkedBean);

    }

    private void refreshData() {
        // Resetting isLoadMore makes the next success clear old rows, so the list restarts from
        // page 1.
        isLoadMore = false;
        pageNum = 1;
        checkedBean.setPageIndex(pageNum);
        manager.getWarningList(checkedBean);
    }

    @Override
    public void getDataSuccess(NewsBean<ExamineWarningBean, PageBean> bean) {
        // Both the refresh and load-more indicators stop whatever the outcome; a null bean only
        // shows a toast and leaves the rows unchanged.
        pullRV.setRefreshing(false);
        pullRV.setPullLoadMoreCompleted();
        if (bean == null) {
            ToastUtils.showToast(mActivity, "数据获取失败！");
        } else {
            // The total is refreshed on every success, so a new filter or kind changes how far
            // load-more may go.
            itemTotal = bean.getPage().getRecordcount();
            if (!isLoadMore)
                adapter.clear();
            adapter.addDatas(bean.getColumnrow());
        }
    }

    @Override
    public void getDataFailed(String msg) {
        ToastUtils.showToast(mActivity, msg);
        pullRV.setRefreshing(false);
        pullRV.setPullLoadMoreCompleted();
        if (isLoadMore) {
            // Undoing the increment from onLoadMore makes the next pull retry the same page.
            pageNum--;
        }
    }

    @Override
    public void onResume() {
        // The title bar is hidden each time this page resumes.
        mActivity.cancelHead();
        super.onResume();
    }

    /**
     * 从详情返回时本页只是重新显示（不再走onResume），同样隐藏标题栏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            mActivity.cancelHead();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        // Views are unbound and the manager's queue is cancelled when the view goes away.
        unbinder.unbind();
        manager.cancelQueue();
        super.onDestroyView();
    }

    /**
     * Inner class so row clicks can use mActivity and replace this fragment with the detail page.
     */
    public class WarningAdapter extends BaseAdapter<ExamineWarningBean> {

        public WarningAdapter(List<ExamineWarningBean> objects) {
            super(objects);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_exmaine_warning;
        }

        @Override
        protected void onCreateViewHolder(final BaseViewHolder<ExamineWarningBean> holder) {
            super.onCreateViewHolder(holder);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail page for the clicked row's bean; onHiddenChanged handles
                    // coming back.
                    mActivity.switchContent(ExamineWarningListFragment.this, ExamineWarningDetailFragment.newInstance(holder.getData()));
                }
            });
        }

        @Override
        protected void bindData(BaseViewHolder<ExamineWarningBean> holder, ExamineWarningBean data) {
            super.bindData(holder, data);
            holder.getTextView(R.id.nameTV).setText(data.getUseunit());
            holder.getTextView(R.id.TV3).setText("设备编号：" + data.getElevatorno());
            holder.getTextView(R.id.TV4).setText("设备类型：" + data.getEquname());
            holder.getTextView(R.id.TV5).setText("内部地点：" + data.getEquaddress().trim());
            holder.getTextView(R.id.TV6).setText("内部编号：" + data.getEquintcode().trim());
            // Keeps only the text before the first space, so a date-time value shows just its date
            // part; the next-inspection date is trimmed the same way.
            String checkTime = data.getInsdate().substring(0, data.getInsdate().indexOf(" "));
            holder.getTextView(R.id.timeTV).setText("检验时间：" + checkTime);
            String nextTime = data.getNextinsdate().substring(0, data.getNextinsdate().indexOf(" "));
            holder.getTextView(R.id.nextTimeTV).setText("下次检验时间：" + nextTime);
            Drawable drawable;
            String curTime = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
            String sign;
            // A result of 1 from comparing the next inspection date with today marks the row as
            // not overdue; any other result marks it as overdue.
            if (TimeUtil.compareDate(TimeUtil.dateFormatYMD, nextTime, curTime) == 1) {
                drawable = ContextCompat.getDrawable(mActivity, R.drawable.bg_un_surpass);
                sign = "未超期";
                holder.getTextView(R.id.signTV).setTextColor(ContextCompat.getColor(mActivity, R.color.un_surpass_tv));
            } else {
                drawable = ContextCompat.getDrawable(mActivity, R.drawable.bg_un_surpass);
                sign = "已超期";
                holder.getTextView(R.id.signTV).setTextColor(ContextCompat.getColor(mActivity, R.color.surpass_tv));
            }
            // The drawable gets its minimum size as bounds before it is used as the label
            // background.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.getTextView(R.id.signTV).setText(sign);
            holder.getTextView(R.id.signTV).setBackground(drawable);
        }
    }

}
