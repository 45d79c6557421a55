/*
 * Pages through the elevator position list. initData sends the current pageIndex, a page size of
 * 10 and the signed-in credentials. parseXML appends each parsed page to elevatorInfoList. The
 * footer pull asks for the next page until the list holds allCount entries. The adapter shares the
 * list object, so appending and calling notifyDataSetChanged is what updates the screen.
 */
package com.zalberia.ElevatorManagerWZ.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.adapter.ElevatorWBAdapter;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.entity.ElevatorInfo;
import com.zalberia.ElevatorManagerWZ.handler.ElevatorInfoHandler;
import com.zalberia.ElevatorManagerWZ.login.UpdateElevatorInfo;
import com.zalberia.ElevatorManagerWZ.util.Constants;
import com.zalberia.ElevatorManagerWZ.util.DialogUtils;
import com.zalberia.ElevatorManagerWZ.util.HttpUtil;
import com.zalberia.ElevatorManagerWZ.util.IOUtil;
import com.zalberia.ElevatorManagerWZ.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 电梯信息列表：分页取电梯定位列表（DTDWList），上拉加载下一页，点击一行进入电梯定位页修改编号和经纬度
 */
public class ElevatorInfoListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullToRefreshView.OnFooterRefreshListener {

	private final int PAGE_NUM_MAX = 10;                       //每页条数
	/**
	 * A 1-based page number sent as PageIndex; only onFooterRefresh raises it.
	 */
	private int pageIndex = 1;
	/**
	 * The total reported by the server; it stays 0 until the first page parses.
	 */
	private int allCount;                                      //总记录数
	private List<ElevatorInfo> elevatorInfoList = new ArrayList<ElevatorInfo>();
	private ElevatorWBAdapter adapter;
	private PullToRefreshView pullToRefreshView;
	private Dialog aDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.elevator_info_list);
		((TextView) findViewById(R.id.tv_title_info)).setText("电梯信息");
		findViewById(R.id.btn_back).setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.list_view);
		adapter = new ElevatorWBAdapter(this, elevatorInfoList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.list_pull);
		pullToRefreshView.setOnFooterRefreshListener(this);
		// Only the footer pull is enabled; there is no pull-down reload.
		pullToRefreshView.setEnablePullTorefresh(false);
		aDialog = DialogUtils.createLoadingDialog(this, "数据加载中...");
		initData();
	}

	private void initData() {
		ElevatorApplication app = (ElevatorApplication) getApplication();
		RequestParams params = new RequestParams();
		params.put("username", app.getUsername());
		params.put("password", app.getPassword());
		// An empty filter, so the request is not narrowed by any condition.
		params.put("SqlWhereVV", "");
		params.put("PageIndex", String.valueOf(pageIndex));
		params.put("Top", String.valueOf(PAGE_NUM_MAX));
		// The dialog opens for every page request and closes on both failure and success.
		aDialog.show();
		HttpUtil.get(Constants.IP_ADDRESS + "/DTDWList", params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error) {
				aDialog.dismiss();
				Toast.makeText(ElevatorInfoListActivity.this, R.string.conn_fails, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(String content) {
				// Parsing runs before the dialog closes. On a parse error parseXML returns early,
				// leaving the list and allCount unchanged.
				parseXML(content);
				aDialog.dismiss();
			}
		});
	}

	private void parseXML(String content) {
		ElevatorInfoHandler handler = ElevatorInfoHandler.getInit();
		try {
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			xr.setContentHandler(handler);
			xr.parse(new InputSource(IOUtil.getStringInputStream(content)));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		//解析器的列表下次解析时会被清空，所以复制出来
		elevatorInfoList.addAll(handler.getElevatorInfoList());
		// Compared against the item count in onFooterRefresh. For example, 23 records arrive as
		// pages of 10, 10 and 3; after the third page the size is 23, so the next pull shows the
		// end message.
		allCount = handler.getPageCount();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, UpdateElevatorInfo.class);
		// Passes the record itself as an extra, along with its position in the list.
		intent.putExtra("ElevatorInfo", elevatorInfoList.get(position));
		intent.putExtra("position", position);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}

	// 上拉加载下一页
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Compares the items loaded with allCount; with 20 of 23 loaded, pageIndex becomes 3 and
		// one more request goes out.
		if (elevatorInfoList.size() >= allCount) {
			Constants.myTost(this, "已经到底了");
		} else {
			pageIndex++;
			initData();
		}
		// The footer spinner closes right away, without waiting for the request to finish.
		pullToRefreshView.onFooterRefreshComplete();
	}
}
