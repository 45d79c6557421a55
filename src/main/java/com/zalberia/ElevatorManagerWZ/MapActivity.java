/*
 * Lets the user choose an elevator's position on a Baidu map and submit it together with a
 * six-digit device number. The elevator bean arrives in the intent. Any coordinates already stored
 * in it become the first marker; otherwise the first location fix fills the coordinate field. A
 * map tap replaces the marker, writes "longitude,latitude" into the field and starts a reverse
 * geocode, whose address then appears in an info window. The OK button copies both fields into the
 * bean and submits it through ElevatorInfoManager; on success the activity returns result code 10
 * with longitude and latitude extras and finishes.
 */
package com.zalberia.ElevatorManagerWZ;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.SubmitStateBean;
import com.zalberia.ElevatorManagerWZ.manager.ElevatorInfoManager;
import com.zalberia.ElevatorManagerWZ.util.StringTool;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

public class MapActivity extends Activity implements
		OnGetGeoCoderResultListener

		, ElevatorInfoManager.SubmitElevatorLocationCallBack {

	/**
	 * Intent extra key under which the caller must put a CheckedElevatorBean; onCreate, initDate
	 * and the click handler use the bean without a null check.
	 */
	public static final String LOCATION_ELEVATOR = "location_elevator";

	private MapView mMapView;

	private BaiduMap mBaiduMap;

	private CheckedElevatorBean checkedElevatorBean;

	private LocationClient mLocClient;

	/**
	 * Cleared by the first location fix, so the camera animates to the user only once; later fixes
	 * only move the location dot.
	 */
	private boolean isFirstLoc = true;

	private EditText deviceET, longitudeET;

	Button mRequestLocation;

	private ImageView btnImg;

	public MyLocationListener myListener = new MyLocationListener();

	private InfoWindow mInfoWindow;
	/**
	 * Shared by every marker added here, and recycled in onDestroy only after the map view is
	 * destroyed.
	 */
	BitmapDescriptor locationIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.location80);
	private Marker mMarkerA;
	/** 选中的坐标 */
	private LatLng latLng;

	/**
	 * 搜索模块
	 */
	GeoCoder mSearch = null;

	private ElevatorInfoManager elevatorInfoManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_view);
		checkedElevatorBean = (CheckedElevatorBean) getIntent()
				.getSerializableExtra(LOCATION_ELEVATOR);
		elevatorInfoManager = new ElevatorInfoManager(this);
		elevatorInfoManager.setSubmitElevatorLocationCallBack(this);
		btnImg = (ImageView) findViewById(R.id.btn_ok);
		// Only registers the listener; the text fields it reads are looked up later in
		// initAddress, which runs before any click can arrive.
		createOnClickButton();

		// 初始化搜索模块，注册事件监听
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		// initAddress must come before initDate, which writes to deviceET, longitudeET and
		// mBaiduMap; mSearch must exist before both, since both start reverse geocodes.
		initAddress();
		initDate();
		// 定位初始化
		initMyLocation();
	}

	private void createOnClickButton() {
		btnImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Exactly six characters are required; this counts characters, not digits, so
				// letters pass the check.
				if (deviceET.getText().length() != 6) {
					ToastUtils.showToast(MapActivity.this, "请输入六位数设备编号！");
					return;
				}
				// Only a length of 0 or 1 is rejected; any longer text, such as "120.1,30.2", is
				// accepted without parsing.
				if (longitudeET.getText() == null
						|| longitudeET.getText().length() <= 1) {
					ToastUtils.showToast(MapActivity.this, "请确定经纬度！");
					return;
				}
				// The bean is changed in place before submitting, because the success callback
				// reads the coordinates back from it.
				checkedElevatorBean.setLongitudeAndLatitude(longitudeET
						.getText().toString());
				checkedElevatorBean.setElevatorNo(deviceET.getText().toString());
				elevatorInfoManager.submitElevatorLocation(checkedElevatorBean);
			}
		});
	}

	public void back(View v) {
		finish();
	}

	private void initAddress() {
		deviceET = (EditText) findViewById(R.id.deviceNumET);
		longitudeET = (EditText) findViewById(R.id.longitudeET);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 设置地图点击事件监听
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			/**
			 * 地图内 Poi 被点击时 回调此方法
			 * 
			 * @param poi
			 *            地图内 Poi
			 */
			@Override
			public boolean onMapPoiClick(MapPoi poi) {
				System.out.println("asd");
				return false;
			}

			/**
			 * 地图单击事件回调函数
			 * 
			 * @param point
			 *            点击的地理坐标
			 */
			@Override
			public void onMapClick(LatLng point) {
				// Removes the previous marker and any info window, so only the newly tapped point
				// stays shown.
				mBaiduMap.clear();

				// 反Geo搜索
				latLng = new LatLng(StringTool.getSixDouble(point.latitude),
						StringTool.getSixDouble(point.longitude));
				// The field holds longitude first and then latitude; a tap at latitude 30.1,
				// longitude 120.2 gives "120.2,30.1", the order initDate and the success callback
				// read back through StringTool.
				longitudeET.setText(latLng.longitude + "," + latLng.latitude);
				// The geocode uses the raw tap point, while latLng holds the values passed through
				// getSixDouble; the result callback pins the info window at latLng.
				mSearch.reverseGeoCode(new ReverseGeoCodeOption()
						.location(point));
				OverlayOptions ooA = new MarkerOptions().position(point)
						.icon(locationIcon).zIndex(9).draggable(true);
				mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
			}
		});
	}

	/** 定位监听 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			double lo = location.getLongitude();
			double la = location.getLatitude();
			System.out.println(lo + "," + la);
			// map view 销毁后不在处理新接收的位置
			if (mMapView == null)
				return;

			// Fills latLng and the field only while no point is chosen yet, so a fix never
			// overwrites a stored position or a tapped point.
			if (latLng == null) {
				latLng = new LatLng(StringTool.getSixDouble(location
						.getLatitude()), StringTool.getSixDouble(location
						.getLongitude()));
				longitudeET.setText(latLng.longitude + "," + latLng.latitude);
			}

			// Direction is fixed at 1 rather than taken from the fix.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 方向信息，顺时针0-360
					.direction(1).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {

		}
	}

	/**
	 * Starts continuous fixes with GPS enabled, bd09ll coordinates and full address info; each fix
	 * goes to myListener until onDestroy stops the client.
	 */
	public void initMyLocation() {
		mLocClient = new LocationClient(this);

		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	private void initDate() {
		// The empty branches leave the layout's default text when the bean has no number or no
		// coordinates.
		if (checkedElevatorBean.getElevatorNo() == null
				|| checkedElevatorBean.getElevatorNo().length() < 1) {

		} else {
			deviceET.setText(checkedElevatorBean.getElevatorNo());
		}

		if (checkedElevatorBean.getLongitudeAndLatitude() == null
				|| checkedElevatorBean.getLongitudeAndLatitude().length() < 1) {

		} else {
			/** 电梯定位位置 */
			String s = checkedElevatorBean.getLongitudeAndLatitude();
			// Only the marker is placed here; the camera is not moved to it, since only the first
			// location fix animates the map.
			latLng = new LatLng(StringTool.getLatitude(s),
					StringTool.getLongitude(s));
			OverlayOptions ooA = new MarkerOptions().position(latLng)
					.icon(locationIcon).zIndex(9).draggable(true);
			mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
			// 反Geo搜索
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
			// Shows the stored string as it is, without the getSixDouble processing applied to
			// taps.
			longitudeET.setText(s);
		}
	}

	@Override
	protected void onDestroy() {
		// The location client is stopped, the map is destroyed before the icon is recycled, and
		// mMapView is nulled so a fix still on its way is ignored.
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		locationIcon.recycle();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null or failed result shows a toast and leaves the marker without an address window.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		// 创建InfoWindow展示的view
		addPop(latLng, result.getAddress());

	}

	@Override
	public void submitElevatorLocationCallBackSuccess(SubmitStateBean stateBean) {
		ToastUtils.showToast(MapActivity.this, "电梯定位成功！");
		// 电梯定位页（UpdateElevatorInfo）等着取回选定的点
		String jwd = checkedElevatorBean.getLongitudeAndLatitude();
		// Both extras are parsed from the same "longitude,latitude" string that was submitted, not
		// from latLng.
		setResult(10, new Intent().putExtra("longitude", StringTool.getLongitude(jwd))
				.putExtra("latitude", StringTool.getLatitude(jwd)));
		finish();
	}

	@Override
	public void submitElevatorLocationCallBackFail(String failString) {
		// The activity stays open after a failure, so the user can edit the fields and submit
		// again.
		ToastUtils.showToast(MapActivity.this, failString);
	}

	/**
	 * Called only with latLng as the point; showing a new window replaces the one on screen.
	 */
	private void addPop(LatLng point, String address) {
		TextView location = new TextView(getApplicationContext());
		location.setBackgroundResource(R.drawable.pop_background);
		location.setTextColor(Color.BLACK);
		location.setText(address);
		// -47 is the InfoWindow's y offset from point.
		InfoWindow mInfoWindow = new InfoWindow(location, point, -47);
		mBaiduMap.showInfoWindow(mInfoWindow);
	}

}
