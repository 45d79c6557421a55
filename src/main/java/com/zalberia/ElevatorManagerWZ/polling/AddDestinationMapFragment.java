/*
 * Lets the user pick a patrol destination by tapping a map, then submits it through
 * PollingManager. A tap drops a marker, stores the rounded point and starts a reverse geocode. The
 * geocode reply writes the coordinates and address into the shared
 * PollingActivity.checkedElevatorBean and shows the address in an info window. The title bar's
 * confirm button refuses while that bean has no coordinates; otherwise it asks for confirmation
 * and calls addNewPolling. On success the returned message becomes the patrol id and
 * PollingDetailFragment is added, while location tracking only centres the map on the first fix.
 */
package com.zalberia.ElevatorManagerWZ.polling;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.SubmitResultBean;
import com.zalberia.ElevatorManagerWZ.bean.SubmitStateBean;
import com.zalberia.ElevatorManagerWZ.manager.PollingManager;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.util.MyAlertDialog;
import com.zalberia.ElevatorManagerWZ.util.StringTool;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

public class AddDestinationMapFragment extends BaseFragment implements
        OnGetGeoCoderResultListener, PollingManager.AddNewPollingCallBack {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    // 定位相关
    private LocationClient mLocClient;
    private EditText deviceET;

    private Marker mMarkerA;
    private InfoWindow mInfoWindow;
    /**
     * Tapped point with each coordinate passed through StringTool.getSixDouble; it places the
     * address info window once the reverse geocode answers.
     */
    private LatLng latLng;
    private PollingManager pollingManager;
    // 标记图标描述
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.drawable.location80);

    // 初始化全局 bitmap 信息，不用时及时 recycle

    GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用

    /**
     * Cleared by the first location fix, so only that fix moves the camera; later fixes just
     * update the location dot.
     */
    boolean isFirstLoc = true;// 是否首次定位

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The geocoder is created and wired before the map, because map taps call
        // mSearch.reverseGeoCode.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        pollingManager = new PollingManager(mActivity);
        // The submit outcome comes back to addNewPollingCallBackSuccess or
        // addNewPollingCallBackFail below.
        pollingManager.setAddNewPollingCallBack(this);
        // The shared bean may still hold a patrol's position from its detail or map: clear it, so
        // the confirm button's check asks for a tap.
        PollingActivity.checkedElevatorBean.setLongitudeAndLatitude(null);
        initMapView(view);
    }

    private void initMapView(View view) {
        mMapView = (MapView) view.findViewById(R.id.mapView);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng point) {
                // Clearing removes the previous marker and info window, so only the latest tap
                // stays on the map; the own-location layer is switched off and nothing in this
                // screen turns it back on.
                mBaiduMap.clear();
                mBaiduMap.setMyLocationEnabled(false);
                latLng = new LatLng(StringTool.getSixDouble(point.latitude),
                        StringTool.getSixDouble(point.longitude));
                // The geocode is asked about the raw point while latLng keeps the rounded one; the
                // bean gets coordinates only when the reply arrives, so confirming before then
                // still reads null.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));
                // add marker overlay
                OverlayOptions ooA = new MarkerOptions().position(point)
                        .icon(bdA).zIndex(9).draggable(true);
                // The next tap's clear() removes this marker from the map.
                mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
            }
        });

        // 定位初始化
        mLocClient = new LocationClient(mActivity);
        mLocClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // Requests bd09ll coordinates, the system this map's LatLng uses, so fixes go to
        // setMyLocationData and newLatLng without conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void addNewPollingCallBackSuccess(SubmitResultBean submitResultBean) {
        // The cast expects the manager to put a SubmitStateBean in columnrow; on success its msg
        // is stored as xc_id, the id the detail screen's fetch is made with.
        SubmitStateBean submitStateBean = (SubmitStateBean) submitResultBean
                .getColumnrow();
        if (submitStateBean.isSuccess()) {
            ToastUtils.showToast(mActivity, "目的地提交成功！");
            PollingActivity.checkedElevatorBean.setXc_id(submitStateBean
                    .getMsg());
            // The detail screen reads the same static bean, now holding the destination, address
            // and new id.
            addFragment(new PollingDetailFragment());
        } else {
            ToastUtils.showToast(mActivity, "数据提交失败！");
        }
    }

    @Override
    public void addNewPollingCallBackFail(String msg) {
        ToastUtils.showToast(mActivity, msg);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (mMapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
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

    @Override
    protected int getLayoutId() {
        return R.layout.map_view_main;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A failed or empty lookup leaves the bean's coordinates unchanged (null after initView
        // unless an earlier lookup succeeded), so confirm keeps refusing until a lookup succeeds.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showToast(mActivity, "抱歉，未能找到结果");
            return;
        }
        Log.e("longitude",
                result.getLocation().latitude + "");
        Log.e("longitude",
                result.getLocation().latitudeE6 + "");
        // Coordinates are stored as one string, longitude first, then a comma, then latitude, each
        // rounded by getSixDouble.
        double longitude = StringTool.getSixDouble(result.getLocation().longitude);
        double latitude = StringTool.getSixDouble(result.getLocation().latitude);
        PollingActivity.checkedElevatorBean.setLongitudeAndLatitude(longitude
                + "," + latitude);
        PollingActivity.checkedElevatorBean.setXc_mdd(result.getAddress());
        Log.e("longitude", "longitude=" + longitude + "," + latitude);
        Log.e("longitude", "longitude=" + result.getAddress());
        // The window is placed at the tapped point kept in latLng, not at the location the reply
        // reports.
        addPop(latLng, result.getAddress());
    }

    /**
     * Wraps the address in a black-text TextView on the popup background and shows it as the map's
     * info window at the given point.
     */
    private void addPop(LatLng latLng, String address) {
        TextView textView = new TextView(mActivity);
        textView.setBackgroundResource(R.drawable.pop_background);
        textView.setTextColor(Color.BLACK);
        textView.setText(address);
        // 更新mInfoWindow显示的位置、内容
        mInfoWindow = new InfoWindow(textView, latLng, -47);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * The location client is stopped before mMapView is nulled; a fix that still arrives sees the
     * null and is ignored by MyLocationListener.
     */
    @Override
    public void onDestroy() {
        // 退出时停止定位和地址搜索，关闭定位图层
        mLocClient.stop();
        mSearch.destroy();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        // 回收 bitmap 资源
        bdA.recycle();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // initTitle runs on every resume, so returning to this screen reinstalls the title and the
        // confirm handler on the activity's shared right button.
        mMapView.onResume();
        super.onResume();
        initTitle();
    }

    private void initTitle() {
        mActivity.setTitle("地点选择");
        mActivity.setRightImg(View.VISIBLE, R.drawable.ok);
        mActivity.getRightBut().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The coordinates, not the address, decide whether a destination has been picked.
                if (PollingActivity.checkedElevatorBean.getLongitudeAndLatitude() == null) {
                    ToastUtils.showToast(mActivity, "还未选择目的地，请点击地图选择！");
                } else {
                    MyAlertDialog.showDialogForIOS(mActivity, "提交",
                            "是否提交该巡查目的地？", new MyAlertDialog.OnCallbackListener() {

                                @Override
                                public void onConfrimClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                    // Submits the whole shared bean, including the destination,
                                    // address and coordinates written by the geocode reply.
                                    pollingManager
                                            .addNewPolling(PollingActivity.checkedElevatorBean);
                                }

                                @Override
                                public void onCancelClick(AlertDialog dialog) {
                                    dialog.dismiss();

                                }
                            });
                }
            }
        });
    }

}
