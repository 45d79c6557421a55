/*
 * Shows a Baidu map for the elevator chosen in PollingActivity, with periodic location fixes and,
 * when a destination is stored, its address and a driving route. initView centres on the
 * destination, starts a reverse geocode and starts the location client. Each fix is written back
 * to PollingActivity.checkedElevatorBean; the first fix triggers the route search or, without a
 * destination, centres the map on the user. Route and address results may arrive in either order,
 * so the address window is kept in a field and reshown after the route redraws the map.
 */
package com.zalberia.ElevatorManagerWZ.polling;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.util.StringTool;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

/**
 * 巡查地图：目的地（详情取到的 wb_sid，"经度,纬度"）标出地址，首次定位后规划从当前位置到目的地的驾车路线。
 * 标题栏沿用详情页的，返回时详情页不用重设。
 */
public class PollingMapFragment extends BaseFragment implements OnGetRoutePlanResultListener,
        OnGetGeoCoderResultListener {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    private RoutePlanSearch mSearch;
    private GeoCoder addressSearch;
    //终点坐标，没有目的地时为null，只显示当前位置
    private LatLng destination;
    private InfoWindow mInfoWindow;
    /**
     * Keeps the route search or recentre to the first fix, since fixes keep arriving.
     */
    boolean isFirstLoc = true;// 是否首次定位

    @Override
    protected int getLayoutId() {
        return R.layout.polling_map;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mMapView = (MapView) view.findViewById(R.id.pollingMapMV);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        String destinationLonLat = PollingActivity.checkedElevatorBean.getDestination();
        // Strings shorter than two characters count as no destination; the route search and
        // geocoder exist only when destination is set, which is what the listener's destination
        // check relies on.
        if (destinationLonLat != null && destinationLonLat.length() >= 2) {
            // LatLng takes latitude first, while the stored string holds longitude first.
            destination = new LatLng(StringTool.getLatitude(destinationLonLat), StringTool.getLongitude(destinationLonLat));
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(this);
            addressSearch = GeoCoder.newInstance();
            addressSearch.setOnGetGeoCodeResultListener(this);
            addressSearch.reverseGeoCode(new ReverseGeoCodeOption().location(destination));
            // Zoom 16 on the destination before any fix arrives.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(destination).zoom(16f).build()));
        }
        mLocClient = new LocationClient(mActivity);
        mLocClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");
        // A 10000 ms span, so the listener runs about every ten seconds while the client is
        // started.
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // The stored value is written on every fix as longitude,latitude through getSixDouble,
            // the same order as the destination string.
            LatLng current = new LatLng(location.getLatitude(), location.getLongitude());
            // 详情页每5秒上报的是这个位置
            PollingActivity.checkedElevatorBean.setLongitudeAndLatitude(StringTool.getSixDouble(location.getLongitude())
                    + "," + StringTool.getSixDouble(location.getLatitude()));
            if (isFirstLoc) {
                isFirstLoc = false;
                if (destination != null) {
                    // Later fixes update the stored position but never replan the route.
                    mSearch.drivingSearch(new DrivingRoutePlanOption()
                            .from(PlanNode.withLocation(current))
                            .to(PlanNode.withLocation(destination)));
                } else {
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(current));
                }
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showToast(mActivity, "抱歉，未找到结果");
            return;
        }
        // Removes earlier overlays before the new route is drawn.
        mBaiduMap.clear();
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap) {
            @Override
            public BitmapDescriptor getStartMarker() {
                return BitmapDescriptorFactory.fromResource(R.drawable.current_point);
            }

            @Override
            public BitmapDescriptor getTerminalMarker() {
                return BitmapDescriptorFactory.fromResource(R.drawable.end_point);
            }
        };
        mBaiduMap.setOnMarkerClickListener(overlay);
        // Only the first returned route line is drawn, and the map zooms to fit it.
        overlay.setData(result.getRouteLines().get(0));
        overlay.addToMap();
        overlay.zoomToSpan();
        // clear() 也去掉了地址窗，重新显示
        if (mInfoWindow != null) {
            mBaiduMap.showInfoWindow(mInfoWindow);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A failed lookup leaves mInfoWindow null, so the route callback shows no address.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        // 目的地上显示地址
        TextView textView = new TextView(mActivity);
        textView.setBackgroundResource(R.drawable.pop_background);
        textView.setTextColor(Color.BLACK);
        textView.setText(result.getAddress());
        // Anchored at the destination with a y offset of -47.
        mInfoWindow = new InfoWindow(textView, destination, -47);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
    }

    @Override
    public void onPause() {
        // MapView needs the fragment's pause, resume and destroy forwarded to it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Location is stopped before the map is destroyed, and mMapView is nulled afterwards for
        // the listener's check.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }
}
