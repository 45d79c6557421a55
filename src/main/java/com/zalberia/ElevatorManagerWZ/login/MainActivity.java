/*
 * Home dashboard that puts one page of feature tiles (main_1) into a ViewPager, where each tile
 * opens another activity. It also builds a popup for changing the password and registers a
 * receiver that logs SDK key-check broadcasts. onCreate inflates the page and the root layout,
 * then calls init to look up views, bind the tiles and build the popup. After that it sets the
 * content, the pager adapter and the receiver, which onDestroy unregisters. The UserInfo read from
 * the launching intent provides the displayed name and the password compared before a change.
 */
package com.zalberia.ElevatorManagerWZ.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.entity.UserInfo;
import com.zalberia.ElevatorManagerWZ.list.ElevatorInfoListActivity;
import com.zalberia.ElevatorManagerWZ.list.OverHaulListActivity;
import com.zalberia.ElevatorManagerWZ.news.NewsActivity;
import com.zalberia.ElevatorManagerWZ.news.RuleActivity;
import com.zalberia.ElevatorManagerWZ.repairRecord.ElevatorListActivity;
import com.zalberia.ElevatorManagerWZ.rescue.RescueActivity;
import com.zalberia.ElevatorManagerWZ.util.Constants;
import com.zalberia.ElevatorManagerWZ.util.DialogUtils;
import com.zalberia.ElevatorManagerWZ.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class MainActivity extends Activity implements View.OnClickListener {

	private final String TAG = "MainActivity";
	private boolean mIsEngineInitSuccess = false;

	public static String RESULT_MESSAGE=null;
	public static Bitmap RESULT_BITMAP=null;

	private ViewPager viewPager; // 翻页播放 控件
	/**
	 * The array has one slot per pager page, so with the single page built in onCreate its length
	 * is 1.
	 */
	private ImageView[] imageViews; // 游标点数量
	private ImageView imageView; // 游标点击

	private ViewGroup group;
	private ViewGroup main;
	private LayoutInflater inflater;
	private Context context;
	private UserInfo userInfo;

	private RelativeLayout elevator_location; // 电梯地标
	private RelativeLayout sg_info; // 应急救援
	private RelativeLayout over_haul; // 电梯设置
	private RelativeLayout policyLayout; // 政策法规
	private RelativeLayout noticeLayout; // 通知公告
	private RelativeLayout repairRecordLayout;   // 电梯列表

	private RelativeLayout internetRelativeLayout;   // 网络测速

	private Dialog aDialog;
	private PopupWindow menu;
	LinearLayout layout;  //  修改密码框
	TextView loginName;
	private EditText etPassword;
	private EditText etNewPassword;
	private Button popOk;
	private TextView tvLoginName;
	private SDKReceiver mReceiver;

	private View main_1;
	List<View> pageViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = MainActivity.this;

		LayoutInflater inflater = getLayoutInflater();
		pageViews = new ArrayList<View>();
		main_1 = inflater.inflate(R.layout.main_1, null);
		pageViews.add(main_1);
		// The array is sized from pageViews at this point, so every page has to be added before
		// this line.
		imageViews = new ImageView[pageViews.size()];
		// The root layout is inflated by hand so that init can find views in it before it is
		// passed to setContentView.
		main = (ViewGroup) inflater.inflate(R.layout.activity_main, null);
		// 获得当前的窗口对象
		getWindowManager();
	
		viewPager = (ViewPager) main.findViewById(R.id.guidePages);
		tvLoginName = (TextView) main.findViewById(R.id.tv_login_name);
		// init looks up views inside main and main_1, so it must run after both have been
		// inflated.
		init();
		setContentView(main);
		viewPager.setAdapter(new GuidePageAdapter());
		// 实现OnPageChangeListener接口, 监听页面切换事件
		viewPager.addOnPageChangeListener(new GuidePageChangeListener());

		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		// These action strings must match the literals that SDKReceiver compares against.
		iFilter.addAction("permission check ok");
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		mReceiver = new SDKReceiver();
		registerReceiver(mReceiver, iFilter);

	}

	private void init() {
		aDialog = DialogUtils.createLoadingDialog(this, "数据加载中...");

		// This expects the launching intent to carry a UserInfo under "UserInfo"; the next lines
		// call methods on it directly.
		userInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");

		tvLoginName = (TextView) main.findViewById(R.id.tv_login_name);
		tvLoginName.setText(userInfo.getRealname());

		elevator_location = (RelativeLayout) main_1.findViewById(R.id.elevator_location);
		sg_info = (RelativeLayout) main_1.findViewById(R.id.sg_info);
		over_haul = (RelativeLayout) main_1.findViewById(R.id.over_haul);
		policyLayout = (RelativeLayout) main_1.findViewById(R.id.policy_info);
		noticeLayout = (RelativeLayout) main_1.findViewById(R.id.notice_info);
		internetRelativeLayout=(RelativeLayout) main_1.findViewById(R.id.internetRelativeLayout);
		internetRelativeLayout.setOnClickListener(this);
		elevator_location.setOnClickListener(this);
		over_haul.setOnClickListener(this);
		policyLayout.setOnClickListener(this);
		sg_info.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The popup content is inflated once and reused each time the popup is shown.
		layout = (LinearLayout) inflater.inflate(R.layout.password_change, null); // 弹出框
		loginName = (TextView) layout.findViewById(R.id.login_name);
		popOk = (Button) layout.findViewById(R.id.pop_ok);
		etPassword = (EditText) layout.findViewById(R.id.et_password);
		etNewPassword = (EditText) layout.findViewById(R.id.et_new_password);
		popOk.setOnClickListener(this);

		// 生成一个PopupWindow对象
		menu = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置背景渲染
		menu.setBackgroundDrawable(new BitmapDrawable());
		// 设置outside可点击
		menu.setOutsideTouchable(true);
		// 设置焦点
		menu.setFocusable(true);

		repairRecordLayout = (RelativeLayout) main_1.findViewById(R.id.repairRecordLayout);
		repairRecordLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One handler serves the tiles, the name view and the popup's OK button, choosing the
		// action by view id.
		switch (v.getId()) {
		case R.id.tv_login_name:
			// Tapping again while the popup is open closes it. Otherwise it opens centred in the
			// window, and the name is refreshed each time it is shown.
			if (menu.isShowing()) {
				menu.dismiss();
			} else {
				menu.showAtLocation((View) this.findViewById(R.id.tv_login_name), Gravity.CENTER, 0, 0); // 参数为，父布局和位置
				loginName.setText(userInfo.getRealname());
			}
			break;
			// 应急救援
		case R.id.sg_info:
			Intent intent;
			intent = new Intent(this, RescueActivity.class);
			// 救援列表用这个账号查询（RescueActivity.checkedElevatorBean）
			CheckedElevatorBean checkedElevatorBean = new CheckedElevatorBean();
			ElevatorApplication app = (ElevatorApplication) getApplication();
			checkedElevatorBean.setUsername(app.getUsername());
			checkedElevatorBean.setPassword(app.getPassword());
			checkedElevatorBean.setUserKind(app.getUserkind());
			intent.putExtra(RescueActivity.NEWEST_RESCUE_EVENT_CHECKED, checkedElevatorBean);
			startActivity(intent);
			break;
		// 检验预约
		case R.id.over_haul:
			 intent = new Intent(this, OverHaulListActivity.class);
			startActivity(intent);
			break;
			// 网络测速
		case R.id.internetRelativeLayout:
			intent = new Intent(this, ElevatorListActivity.class);
			startActivity(intent);
			break;
			// 维保记录
		case R.id.repairRecordLayout:
			intent = new Intent(this, ElevatorListActivity.class);
			startActivity(intent);
			break;
		// 电梯信息
		case R.id.elevator_location:
			intent = new Intent(this, ElevatorInfoListActivity.class);
			startActivity(intent);
			break;
		// 法规信息
		case R.id.policy_info:
			intent = new Intent(this, RuleActivity.class);
			startActivity(intent);
			break;
		// 通知公告
		case R.id.notice_info:
			intent = new Intent(this, NewsActivity.class);
			startActivity(intent);
			break;
		// The OK button lives in the popup layout, not in the pager page, but it reports to this
		// same handler.
		case R.id.pop_ok:
			doChangePassword();
			break;
		default:
			break;
		}

	}

	private void doChangePassword() {
		// The old password is checked locally against UserInfo before any request. A mismatch only
		// shows a toast and sends nothing.
		if (!userInfo.getPassword().equals(etPassword.getText().toString())) {
			Constants.myTost(context, "原始密码错误");
		}
		else {
			// The old and new passwords travel as query parameters of a GET to the server address
			// in Constants.
			String url = Constants.IP_ADDRESS + "/UpdateLogin";
			RequestParams params = new RequestParams();
			params.put("username", userInfo.getRealname());
			params.put("password", etPassword.getText().toString());
			params.put("newpassword", etNewPassword.getText().toString());

			HttpUtil.get(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Throwable error,
						String content) {
					// On failure only the status code is printed, and the popup stays open with
					// its text.
					System.out.println(statusCode);
				}

				@Override
				public void onSuccess(String content) {
					System.out.println(content);
					Constants.myTost(context, "修改密码成功");
					// The popup closes only after the server answers with success.
					menu.dismiss();
				}
			});
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The loading dialog is dismissed whenever the screen leaves the foreground.
		aDialog.dismiss();
		Log.e(TAG, "onPause......");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with registerReceiver in onCreate; the receiver lives only as long as this
		// activity.
		unregisterReceiver(mReceiver);
	}

	public class SDKReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Each action is compared in turn, and any other action is ignored. The error code
			// defaults to 0 when the extra is absent.
			if (action.equals("permission check error")) {
				Log.d("key", "key 验证出错! 错误码 :" + intent.getIntExtra("error_code", 0)
						+ " ; 请在 AndroidManifest.xml 文件中检查 key 设置");
			} else if (action
					.equals("permission check ok")) {
				Log.d("key", "key 验证成功! 功能可以正常使用");
			} else if (action
					.equals("network error")) {
				Log.d("key", "网络出错");
			}
		}
	}

	/**
	 * The adapter serves the fixed pageViews list, and each page view is its own key object, which
	 * is why isViewFromObject compares by identity.
	 */
	class GuidePageAdapter extends PagerAdapter {

		// 返回页面的数量
		@Override
		public int getCount() {
			return pageViews.size();
		}

		// 是否使用从ObjectInstantiate 返回的key对象，即判断view与key这两个参数哪来的对象
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}

		// 获取对象在集合中的下标
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		// 从容器中销毁给定位置的对象
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		// 实例化给定位置的对象View，结合下面的isViewForObjcet函数，即可决定view与key这两个参数哪来的对象
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			// The view itself is returned as the key that isViewFromObject later matches.
			return pageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores whatever it is given.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) { // 滑动状态改变时调用的方法
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < imageViews.length; i++) {
			}
		}
	}

}
