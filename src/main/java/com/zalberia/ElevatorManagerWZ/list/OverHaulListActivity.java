/*
 * Pages through accident records with an async task that posts each page to a main-looper Handler,
 * which appends it to the list shared with SGJYAdapter. Tapping a record sends a second request
 * for that accident's overhaul rows and parses the XML reply. The rows appear in a dialog whose
 * buttons lead either to adding an overhaul or to the accident process page. Both pages receive
 * the same SGJYInfo and list position.
 */
package com.zalberia.ElevatorManagerWZ.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zalberia.ElevatorManagerWZ.AddOverHaulActivity;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.adapter.OverHaulAdapter;
import com.zalberia.ElevatorManagerWZ.adapter.SGJYAdapter;
import com.zalberia.ElevatorManagerWZ.content.SgProcessContentActivity;
import com.zalberia.ElevatorManagerWZ.entity.OverHaulInfo;
import com.zalberia.ElevatorManagerWZ.entity.sgjy.SGJYInfo;
import com.zalberia.ElevatorManagerWZ.entity.sgjy.SGJYList;
import com.zalberia.ElevatorManagerWZ.handler.OverHaulHandler;
import com.zalberia.ElevatorManagerWZ.util.Constants;
import com.zalberia.ElevatorManagerWZ.util.HttpUtil;
import com.zalberia.ElevatorManagerWZ.util.IOUtil;
import com.zalberia.ElevatorManagerWZ.view.PullToRefreshView;
import com.zalberia.ElevatorManagerWZ.webservice.SGJYListAsyncTask;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 故障维修信息：事故记录列表（SGJYListAsyncTask分页取SGJYList），上拉加载下一页；
 * 点击一行显示该事故的维修记录，可从这里添加维修信息或查看事故过程
 */
public class OverHaulListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullToRefreshView.OnFooterRefreshListener {

	/**
	 * Page size passed to the task on every request.
	 */
	private final int PAGE_NUM_MAX = 10;                       //每页条数
	private int pageIndex = 1;
	/**
	 * Updated from each posted page. It stays 0 until the first page arrives, so a pull before
	 * then shows the end message, since 0 >= 0.
	 */
	private int allCount;                                      //总记录数
	private List<SGJYInfo> sgjyInfoList = new ArrayList<SGJYInfo>();
	private SGJYAdapter adapter;
	private PullToRefreshView pullToRefreshView;

	//SGJYListAsyncTask取到一页后发来
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Messages with any other what value are ignored.
			if (msg.what == Constants.SHOW_SGJY_LIST) {
				SGJYList sgjyList = (SGJYList) msg.getData().getSerializable("SGJYList");
				allCount = sgjyList.getAllCount();
				// Each page is appended to the list the adapter reads, and the view is then
				// refreshed.
				sgjyInfoList.addAll(sgjyList.getSgjyList());
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.overhaul_list);
		((TextView) findViewById(R.id.tv_title_info)).setText(Constants.SHOW_TITLE_OVERHAUL);
		findViewById(R.id.btn_back).setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.list_view);
		adapter = new SGJYAdapter(this, sgjyInfoList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.list_pull);
		pullToRefreshView.setOnFooterRefreshListener(this);
		pullToRefreshView.setEnablePullTorefresh(false);
		// The first page is requested once the adapter and the pull view are ready for the reply.
		initData();
	}

	private void initData() {
		// Passes SGJYList, the page number and the page size as strings to the task, which posts
		// its page back through handler.
		new SGJYListAsyncTask(this, handler).execute("SGJYList", String.valueOf(pageIndex), String.valueOf(PAGE_NUM_MAX));
	}

	/**
	 * 取这起事故的维修记录
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		final SGJYInfo info = sgjyInfoList.get(position);
		// Asks for Overhaul rows keyed on id, filtered by the accident number added below.
		String href = Constants.IP_ADDRESS + "/GetListShow?Table=Overhaul&Filedname=id&SqlWhere=";
		try {
			// Single quotes in the number are doubled before it goes inside the quoted SQL
			// condition, and the whole condition is URL-encoded. For example, A'1 becomes
			// SGNo='A''1' before encoding. Only the first 20 rows of page 1 are requested.
			href += URLEncoder.encode("SGNo='" + info.getSGNo().replace("'", "''") + "'", "UTF-8") + "&Top=20&PageIndex=1";
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpUtil.get(href, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error) {
				Toast.makeText(OverHaulListActivity.this, R.string.conn_fails, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(String content) {
				// info and position are final captures, so the callback shows the record that was
				// tapped.
				showOverHaul(info, position, parseXML(content));
			}
		});
	}

	private List<OverHaulInfo> parseXML(String content) {
		// The handler comes from getInit, and its rows are copied into a fresh list.
		OverHaulHandler handler = OverHaulHandler.getInit();
		List<OverHaulInfo> list = new ArrayList<OverHaulInfo>();
		try {
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			xr.setContentHandler(handler);
			xr.parse(new InputSource(IOUtil.getStringInputStream(content)));
			list.addAll(handler.getOverHaulInfoList());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On a parse error, addAll never runs and the list comes back empty, which the dialog
		// shows as no records.
		return list;
	}

	/**
	 * 维修记录对话框：添加维修信息（AddOverHaulActivity），事故过程（SgProcessContentActivity）
	 */
	private void showOverHaul(final SGJYInfo info, final int position, List<OverHaulInfo> list) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(info.getSGNo());
		// An empty list shows a text message. Otherwise the rows are listed with a null item
		// listener, so tapping a row triggers nothing.
		if (list.isEmpty()) {
			builder.setMessage("暂无维修记录");
		} else {
			builder.setAdapter(new OverHaulAdapter(this, list), null);
		}
		builder.setPositiveButton("添加维修信息", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(OverHaulListActivity.this, AddOverHaulActivity.class);
				intent.putExtra("SGJYInfo", info);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		}).setNeutralButton("事故过程", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//事故过程页按状态名决定能否添加，添加页还要读 "SGJYInfo" 和 "position"
				String[] sgzts = getResources().getStringArray(R.array.elevator_sgzt);
				// SGZT is a 1-based code into the elevator_sgzt array, so code 1 picks sgzts[0].
				int code = Integer.parseInt(info.getSGZT());
				Intent intent = new Intent(OverHaulListActivity.this, SgProcessContentActivity.class);
				intent.putExtra("sgno", info.getSGNo());
				intent.putExtra("sgclr", info.getSgclr());
				intent.putExtra("sgElevatorNo", info.getElevatorNo());
				// Codes beyond the array length give an empty name. For example, with 5 names,
				// code 5 maps to sgzts[4] and code 6 to an empty string.
				intent.putExtra("sgzt", code <= sgzts.length ? sgzts[code - 1] : "");
				// These are the same two extras the add button sends, for the add page reached
				// from the process page.
				intent.putExtra("SGJYInfo", info);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		}).show();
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
		// The same end check as the other paged lists: the number of loaded items against
		// allCount.
		if (sgjyInfoList.size() >= allCount) {
			Constants.myTost(this, "已经到底了");
		} else {
			pageIndex++;
			initData();
		}
		// The footer completes immediately; the new page shows up later, when the handler receives
		// it.
		pullToRefreshView.onFooterRefreshComplete();
	}
}
