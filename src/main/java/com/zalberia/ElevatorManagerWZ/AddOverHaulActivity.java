/*
 * Lets the user add a repair record for an accident case passed in through the intent and send it
 * to the server. On start it fills the case number and the repair person, starts a location client
 * whose fixes write an address into the location field, and requests the first level of
 * fault-cause entries with kind 0. Lifting a finger on the cause field opens a popup with two
 * wheels: choosing a first-level entry requests its second level, and choosing a second-level
 * entry writes that entry's text into the field. The OK button checks that all eight fields are
 * filled, sends them, and on success returns result code 10 with the row position.
 */
package com.zalberia.ElevatorManagerWZ;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.entity.SGYYInfo;
import com.zalberia.ElevatorManagerWZ.entity.sgjy.SGJYInfo;
import com.zalberia.ElevatorManagerWZ.handler.SGYYHandler;
import com.zalberia.ElevatorManagerWZ.util.Constants;
import com.zalberia.ElevatorManagerWZ.util.HttpUtil;
import com.zalberia.ElevatorManagerWZ.util.IOUtil;
import com.zalberia.ElevatorManagerWZ.widget.ArrayWheelAdapter;
import com.zalberia.ElevatorManagerWZ.widget.OnWheelChangedListener;
import com.zalberia.ElevatorManagerWZ.widget.WheelView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class AddOverHaulActivity extends Activity implements View.OnClickListener,View.OnTouchListener {

	private Context context;
	
	private TextView tvTitleInfo;
	private ImageView btnBack,btnDoing;
	private EditText overElevatorNo,overGzwz,overWxry,overGzyyNr,overWxgcHq,overJdjl,overBz,overJyr;
	LocationClient mLocClient;
	
	private PopupWindow menuWindow;
	private WheelView city,country;
	
	/**
	 * Sent as the "kind" request parameter: 0 asks for the first-level list, and later the
	 * selected first-level index plus one asks for its sub-list.
	 */
	private int kind = 0;
	/**
	 * Decides where parseXML puts a response. It stays false until the first wheel change and is
	 * never reset, so every later response fills the second-level list.
	 */
	private boolean isSecond = false;
	
	private SGJYInfo info;
	private int position;
	
	/**
	 * Filled once by the kind 0 response; it is empty until that response has been parsed.
	 */
	private List<SGYYInfo> dataListFirst = new ArrayList<SGYYInfo>();
	/**
	 * Cleared and refilled on each second-level response; the city wheel and its listener both
	 * index into it.
	 */
	private List<SGYYInfo> dataListSecond = new ArrayList<SGYYInfo>();
	private ScrollView parentSv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_overhaul_add);
		context = this;

		initView();
		initAddress();
		
	}
	
	private void initAddress(){
		mLocClient = new LocationClient(this);
		// myListener is an initialized field, so it already exists when onCreate reaches this
		// call.
		mLocClient.registerLocationListener(this.myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);

		option.setCoorType("bd09ll");

		// The "all" address type asks for address text, which the listener reads with getAddrStr.
		option.setAddrType("all");
		mLocClient.setLocOption(option);
		mLocClient.start();
	
	}
	
	private void initView(){
		Intent intent = getIntent();
		info = (SGJYInfo) intent.getSerializableExtra("SGJYInfo");
		position = getIntent().getIntExtra("position", 0);

		ElevatorApplication app = (ElevatorApplication) getApplication();
		tvTitleInfo = (TextView) findViewById(R.id.tv_title_info);
		tvTitleInfo.setText("添加维修信息");
		btnBack = (ImageView) findViewById(R.id.btn_back);
		btnDoing = (ImageView) findViewById(R.id.btn_doing);
		btnDoing.setImageResource(R.drawable.ok);
		overElevatorNo = (EditText) findViewById(R.id.over_sg_no);
		overGzwz = (EditText) findViewById(R.id.over_gzwz);
		overWxry = (EditText) findViewById(R.id.over_wxry);
		// The repair person defaults to the value stored under "BJR", or to an empty string if
		// nothing is stored.
		overWxry.setText(app.getSp().getString("BJR", ""));
		overGzyyNr = (EditText) findViewById(R.id.over_gzyynr);
		overWxgcHq = (EditText) findViewById(R.id.over_wxgchq);
		overJdjl = (EditText) findViewById(R.id.over_jdjl);
		overBz= (EditText) findViewById(R.id.over_bz);
		overJyr = (EditText) findViewById(R.id.over_jyr);
		parentSv = (ScrollView) findViewById(R.id.p_sv_overalhaul);
		
		//设置不获得焦点
		
		overGzyyNr.setInputType(InputType.TYPE_NULL);
		overElevatorNo.setText(info.getSGNo());
		
		
		overGzyyNr.setOnClickListener(this);
		overGzyyNr.setOnTouchListener(this);
		
		btnBack.setOnClickListener(this);
		btnDoing.setOnClickListener(this);
		
		
		overGzyyNr.setOnTouchListener(this);
		overWxgcHq.setOnTouchListener(this);
		overBz.setOnTouchListener(this);
		
		// Starts the kind 0 request while kind is still 0 and isSecond is false, so the reply goes
		// into dataListFirst.
		createSGYYFirst();
	}
	
	
	private void createSGYYFirst(){
		
		String username = ((ElevatorApplication)getApplication()).getUsername();
		String password = ((ElevatorApplication)getApplication()).getPassword();
		
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		params.put("kind", String.valueOf(kind));
		HttpUtil.get(Constants.IP_ADDRESS + "/SbgZJInfo",params,new AsyncHttpResponseHandler(){
			@Override
			public void onFailure(Throwable error) {
				// On failure nothing is changed, so the wheel that request would have filled keeps
				// its old contents.
				System.out.println("asdsd");
			}
			
			@Override
			public void onSuccess(String content) {

				AddOverHaulActivity.this.parseXML(content);
			}
			
		});
		
	}
	
	private void parseXML(String content) {
		// The handler's list is read after parsing even if parsing threw, because the exception is
		// only printed.
		SGYYHandler handler = SGYYHandler.getInit();
		//首先进行解析XML
		
		XMLReader xr = null;
		try {
			xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			xr.setContentHandler(handler);
			InputStream stream = IOUtil.getStringInputStream(content);
			InputSource input = new InputSource(stream);
			xr.parse(input);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(isSecond){
			//当解析第二级的时候不需要重新设置第一级的adapter，只需要重新设置第二级的adapter
			dataListSecond.clear();
			dataListSecond.addAll(handler.getSgyyInfoList());
			// A new adapter is built on each reply, so the city wheel shows the sub-list of the
			// latest first-level choice.
			city.setAdapter(new ArrayWheelAdapter<SGYYInfo>(dataListSecond));
			city.setCurrentItem(dataListSecond.size());
		}else{
			dataListFirst.addAll(handler.getSgyyInfoList());
		}
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.over_gzyynr:
			showGZYYData();
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_doing:
			doAddWBInfo();
			break;
		default:
			break;
		}
		
	}
	

	
	public MyLocationListenner myListener = new MyLocationListenner();	

	
	@Override
	protected void onDestroy() {
		mLocClient.stop();
		super.onDestroy();
	}
	

	private void showGZYYData(){
		
		View view = View.inflate(context, R.layout.dialog_normal_layout, null);
		menuWindow = new PopupWindow(view,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		menuWindow.setOutsideTouchable(true);
		// Giving the popup a background lets touches outside it dismiss it, together with
		// setOutsideTouchable.
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		menuWindow.showAtLocation((View) findViewById(R.id.over_gzyynr), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		country = (WheelView) view.findViewById(R.id.country);
		// Wheel text is 4% of the screen width; on a screen 1080 px wide that is (int) 43.2 = 43.
		country.setTextSize((int)(screenWidth * .04));
		country.setVisibleItems(9);
		country.setAdapter(new ArrayWheelAdapter<SGYYInfo>(dataListFirst));
		 //设置监听事件
		city = (WheelView) view.findViewById(R.id.city);
		city.setVisibleItems(9);
		city.setTextSize((int)(screenWidth * .04));
		
        country.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Maps the wheel index to the request kind; for example the third item, index 2,
				// requests kind 3.
				kind = country.getCurrentItem()+1;
				isSecond = true;
				createSGYYFirst();
			}
		});
		
       //设置默认值
        country.setCurrentItem(2);
        
        city.addChangingListener(new OnWheelChangedListener() {
        	
    		@Override
    		public void onChanged(WheelView wheel, int oldValue, int newValue) {
    			// Writes the chosen second-level entry's getNameNum text into the cause field.
    			// That field has no keyboard input, so this listener is where its value comes
    			// from.
    			overGzyyNr.setText(dataListSecond.get(city.getCurrentItem()).getNameNum());
    		}
        });
	}
	
	private void doAddWBInfo(){
		String strElevatorNo = overElevatorNo.getText().toString();
		String strGzwz = overGzwz.getText().toString();
		String strWxry = overWxry.getText().toString();
		String strGzyyNr = overGzyyNr.getText().toString();
		String strWxgcHq = overWxgcHq.getText().toString();
		String strJdjl = overJdjl.getText().toString();
		String strBz = overBz.getText().toString();
		String strJyr = overJyr.getText().toString();
		
		List<String> datas = new ArrayList<String>();
		datas.add(strElevatorNo);
		datas.add(strGzwz);
		datas.add(strWxry);
		datas.add(strGzyyNr);
		datas.add(strJdjl);
		datas.add(strJyr);
		datas.add(strBz);
		datas.add(strWxgcHq);
		// The order of datas has to match this message array: the first empty field at index i
		// shows message arr[i] and stops the submit. An example is the decision field at index 4.
		// Only an exact empty string counts as missing, so spaces pass.
		String[] arr = getResources().getStringArray(R.array.add_wx_error);
		
		for(int i = 0;i < datas.size(); i++){
			if(datas.get(i).equals("")){
				Constants.myTost(this, arr[i]);
				return;
			}
		}
		
		String username = ((ElevatorApplication)getApplication()).getUsername();
		String password = ((ElevatorApplication)getApplication()).getPassword();
		
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		params.put("SGNo", strElevatorNo);
		params.put("Over_Gzwz", strGzwz);
		params.put("Over_Wxry", strWxry);
		params.put("Over_GzyyNr", strGzyyNr);
		params.put("Over_WxgcHq", strWxgcHq);
		params.put("Over_Jdjl", strJdjl);
		params.put("Over_bz", strBz);
		params.put("Over_Jyr", strJyr);
		
		HttpUtil.get(Constants.IP_ADDRESS + "/Overhauladd",params,new AsyncHttpResponseHandler(){
			@Override
			public void onFailure(Throwable error) {
				Constants.myTost(AddOverHaulActivity.this, "添加失败");
			}
			
			@Override
			public void onSuccess(String content) {
				
				Constants.myTost(AddOverHaulActivity.this, "添加成功");
				Intent intent = new Intent();
				intent.putExtra("position",position);
				// Result code 10 with the position lets the calling screen tell which row the new
				// record belongs to.
				setResult(10, intent);
				finish();
			}
			
		});
	}

	
	
	
	//按下时允许父ScrollView拦截触摸事件，其余动作时禁止拦截
	private void setParentScrollViewType(MotionEvent event){
		// Only ACTION_DOWN lets the ScrollView intercept. Every later event of the gesture blocks
		// interception, so the text field handles the rest of the drag.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			parentSv.requestDisallowInterceptTouchEvent(false);
		}else{
			parentSv.requestDisallowInterceptTouchEvent(true);
		}
	}
	
	
	
	
	///////////////////////////地图定位///////////////////////////
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Every location fix replaces the location field's text, including anything the user
			// typed.
			overGzwz.setText(location.getAddrStr());
		}
		
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (v.getId()) {
		case R.id.over_gzyynr:
			// 一次点按只在抬起时开一个选择窗，并消费触摸，不再另触发点击
			if (event.getAction() == MotionEvent.ACTION_UP) {
				showGZYYData();
			}
			// Returning true consumes every event of the gesture on the cause field, so only the
			// UP branch opens the popup.
			return true;
		case R.id.over_bz:
			// This case has no break, so it falls into the next case and sets the same flag a
			// second time.
			setParentScrollViewType(event);
		case R.id.over_wxgchq:
			setParentScrollViewType(event);
			
			break;

		default:
			break;
		}
		// The other fields return false, so they still handle the touch themselves after the
		// parent flag has been set.
		return false;
	}
	
	
	
}
