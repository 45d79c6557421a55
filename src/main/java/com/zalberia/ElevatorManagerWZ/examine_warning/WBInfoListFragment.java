/*
 * Shows a paged, searchable list of elevator maintenance records, filtered to either overdue or
 * normal, fetched through WarningManager and drawn by an inner adapter. A single
 * CheckedElevatorBean holds the query state (credentials, search text, page index, page size and
 * status) and is sent with every request. The radio group, the search box and pull-to-refresh each
 * change that bean and restart at page one, while scrolling to the end asks for the next page.
 * Results arrive in getDataSuccess or getDataFailed, which stop the loading indicators and then
 * replace or append rows depending on isLoadMore. Tapping a row writes that elevator's identifiers
 * into the same bean and opens RepairRecordActivity with it.
 */
package com.zalberia.ElevatorManagerWZ.examine_warning;

import android.content.Intent;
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
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.bean.WBInfoBean;
import com.zalberia.ElevatorManagerWZ.manager.WarningManager;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.repairRecord.RepairRecordActivity;
import com.zalberia.ElevatorManagerWZ.util.StringTool;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WBInfoListFragment extends BaseFragment implements WarningManager.GetWBInfoListCallBack {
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
	@BindView(R.id.recycleView) PullLoadMoreRecyclerView pullRV;
	private BaseAdapter adapter;
	/**
	 * Current page index sent to the server; starts at 1 and is reset to 1 by every refresh.
	 */
	private int pageNum = 1;
	/**
	 * Tells getDataSuccess whether to append to the list (true) or clear it first (false), and
	 * tells getDataFailed whether to undo a page increment.
	 */
	private Boolean isLoadMore = false;
	private String tag = WBInfoListFragment.class.getSimpleName();
	private Unbinder unbinder;
	private WarningManager manager;
	/**
	 * Shared query object, mutated by the filter, search and row-click handlers; it is null until
	 * initData runs.
	 */
	private CheckedElevatorBean checkedBean;
	/**
	 * Total record count reported by the last successful response, used to decide whether another
	 * page exists.
	 */
	private int itemTotal;
	
	@Override
	protected int getLayoutId() {
		return R.layout.query_elevator;
	}
	
	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		unbinder = ButterKnife.bind(this, view);
		initRecycleView();
		// Listeners are attached before checkedBean exists, so this call must follow
		// initRecycleView and come before any user input reaches those listeners.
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
		adapter = new WarningAdapter(new ArrayList<WBInfoBean>());
		pullRV.setAdapter(adapter);
		switchOnRB.setText("逾期");
		switchOffBT.setText("正常");
		sortRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// dtzt: 1 = overdue, 2 = normal
				if (checkedId == R.id.switchOnRB) {
					checkedBean.setDtzt(1);
				}else if (checkedId == R.id.switchOffBT) {
					checkedBean.setDtzt(2);
				}
				// Changing the status filter restarts from page one, so the old rows are cleared
				// rather than appended.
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
				isLoadMore = true;
				pageNum = pageNum + 1;
				// Pages hold 7 rows, so (pageNum - 1) * 7 is the number already loaded. For
				// example, with itemTotal 20, page 3 is fetched because 14 < 20, but page 4 is not
				// because 21 >= 20.
				if ((pageNum - 1) * 7 < itemTotal) {
					checkedBean.setPageIndex(pageNum);
					manager.getWBInfoList(checkedBean);
				}else{
					// Nothing is requested in this branch, so the loading indicators must be
					// stopped here or they would keep spinning.
					pullRV.setRefreshing(false);
					pullRV.setPullLoadMoreCompleted();
					Toast.makeText(mActivity,"数据已加载完毕！",Toast.LENGTH_SHORT).show();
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
				// Runs after every edit, so each keystroke sends a fresh page-one query with the
				// trimmed text as the search condition.
				String sql=s.toString().trim();
				checkedBean.setSqlWhere(sql);
				refreshData();
			}
		});
	}
	
	private void initData() {
		// Builds the initial query from the credentials and user kind stored in the application,
		// with an empty search, page 1, page size 7 and status 1.
		checkedBean = new CheckedElevatorBean();
		checkedBean.setUsername(((ElevatorApplication)mActivity.getApplication()).getUsername());
		checkedBean.setPassword(((ElevatorApplication)mActivity.getApplication()).getPassword());
		checkedBean.setSqlWhere("");
		checkedBean.setPageIndex(1);
		checkedBean.setTop(7);
		checkedBean.setUserKind(((ElevatorApplication)mActivity.getApplication()).getUserkind());
		checkedBean.setDtzt(1);
		manager = new WarningManager(mActivity, tag);
		// Registers this fragment as the receiver of results before the first request is sent.
		manager.setInfoListCallBack(this);
		manager.getWBInfoList(checkedBean);
	}
	
	/**
	 * Resets paging so the next response replaces the list instead of appending to it.
	 */
	private void refreshData() {
		isLoadMore = false;
		pageNum = 1;
		checkedBean.setPageIndex(pageNum);
		manager.getWBInfoList(checkedBean);
	}
	
	@Override
	public void getDataSuccess(NewsBean<WBInfoBean, PageBean> newsBean) {
		// Indicators are stopped before the null check so they also stop when the response is
		// empty.
		pullRV.setRefreshing(false);
		pullRV.setPullLoadMoreCompleted();
		if (newsBean == null) {
			ToastUtils.showToast(mActivity, "数据获取失败！");
		}else {
			// Each response refreshes itemTotal, which the next load-more check then uses.
			itemTotal = newsBean.getPage().getRecordcount();
			if (!isLoadMore) {
				adapter.clear();
			}
			adapter.addDatas(newsBean.getColumnrow());
		}
	}
	
	@Override
	public void getDataFailed(String message) {
		ToastUtils.showToast(mActivity, message);
		pullRV.setRefreshing(false);
		pullRV.setPullLoadMoreCompleted();
		// Undoes the increment from onLoadMore so the next scroll retries the same page.
		if (isLoadMore) {
			pageNum = pageNum - 1;
		}
	}
	
	@Override
	public void onResume() {
		mActivity.cancelHead();
		super.onResume();
	}
	
	@Override
	public void onDestroyView() {
		// Clears the bound view references and cancels the manager's queued requests before the
		// fragment's view is torn down.
		unbinder.unbind();
		manager.cancelQueue();
		super.onDestroyView();
	}
	
	/**
	 * Row adapter whose click handler and status badge both read the enclosing fragment's
	 * checkedBean.
	 */
	public class WarningAdapter extends BaseAdapter<WBInfoBean> {
		public WarningAdapter(List<WBInfoBean> objects) {
			super(objects);
		}
		
		@Override
		protected int getLayoutId() {
			return R.layout.item_wb_info;
		}
		
		@Override
		protected void onCreateViewHolder(final BaseViewHolder<WBInfoBean> holder) {
			super.onCreateViewHolder(holder);
			holder.getItemView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The row's identifiers are written into the shared query bean itself, so they
					// remain set on it after the activity is launched.
					checkedBean.setSid(holder.getData().getSid());
					checkedBean.setLongitudeAndLatitude(holder.getData().getJwd());
					checkedBean.setElevatorNo(holder.getData().getElevatorno());
					Intent intent = new Intent(mActivity, RepairRecordActivity.class);
					intent.putExtra("checked_elevator", checkedBean);
					startActivity(intent);
				}
			});
		}
		
		@Override
		protected void bindData(BaseViewHolder<WBInfoBean> holder, WBInfoBean data) {
			super.bindData(holder, data);
			holder.getTextView(R.id.nameTV).setText(data.getUseunit());
			holder.getTextView(R.id.TV3).setText("设备编号："+data.getElevatorno());
			holder.getTextView(R.id.TV4).setText("设备类型："+data.getEquname());
			holder.getTextView(R.id.TV5).setText("内部地点："+data.getEquaddress().trim());
			holder.getTextView(R.id.TV6).setText("内部编号："+data.getEquintcode().trim());
			// The four dates show the half-month, quarterly, half-year and yearly maintenance
			// times, each formatted by StringTool.getDayDate.
			holder.getTextView(R.id.TV7).setText("半月维保时间:"+StringTool.getDayDate(data.getWbdate1()));
			holder.getTextView(R.id.TV8).setText("季度维保时间:"+StringTool.getDayDate(data.getWbdate2()));
			holder.getTextView(R.id.TV9).setText("半年维保时间:"+StringTool.getDayDate(data.getWbdate3()));
			holder.getTextView(R.id.TV10).setText("年度维保时间:"+StringTool.getDayDate(data.getWbdate4()));
			Drawable drawable;
			String sign;
			// The badge follows the currently selected filter, not any field of the row, so every
			// visible row shows the same status.
			if (checkedBean.getDtzt() == 1) {
				drawable = ContextCompat.getDrawable(mActivity, R.drawable.bg_un_surpass);
				sign = "逾期";
				holder.getTextView(R.id.signTV).setTextColor(ContextCompat.getColor(mActivity,R.color.un_surpass_tv));
			}else{
				drawable = ContextCompat.getDrawable(mActivity, R.drawable.bg_un_surpass);
				sign = "正常";
				holder.getTextView(R.id.signTV).setTextColor(ContextCompat.getColor(mActivity,R.color.surpass_tv));
			}
			// The drawable is given its minimum size as bounds before it is used as the badge
			// background.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.getTextView(R.id.signTV).setText(sign);
			holder.getTextView(R.id.signTV).setBackground(drawable);
		}
	}
}
