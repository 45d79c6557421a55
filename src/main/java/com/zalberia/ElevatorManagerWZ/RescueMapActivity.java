/*
 * Shows a Baidu map with driving routes from the phone's current position to the destination held
 * in RescueActivity.checkedElevatorBean. onCreate runs initData, which parses the destination,
 * creates the route search and the geocoder, and asks for the destination's address. It then runs
 * initAddress, which starts location updates and centres the map on the destination. The first
 * location fix starts one driving search; its result fills a three-column grid with at most three
 * routes and draws the first, and tapping a grid item redraws that route. Each fix also writes the
 * phone's coordinates into the shared bean, and when phone kind is 2 it submits them through
 * RescueManager.
 */
package com.zalberia.ElevatorManagerWZ;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.zalberia.ElevatorManagerWZ.adapter.MapPathAdapter;
import com.zalberia.ElevatorManagerWZ.manager.RescueManager;
import com.zalberia.ElevatorManagerWZ.rescue.RescueActivity;
import com.zalberia.ElevatorManagerWZ.util.StringTool;
import com.zalberia.ElevatorManagerWZ.widget.OnItemClickListener;
import com.zalberia.ElevatorManagerWZ.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 救援驾车路线地图页面
 */

public class RescueMapActivity extends AppCompatActivity implements OnGetRoutePlanResultListener, OnGetGeoCoderResultListener {
    public static final String TAG = RescueMapActivity.class.getSimpleName();
    private TopBar topBar;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private RecyclerView recycleView;

    /**
     * Cleared by the first location fix. It gates both the one-time recentring (no destination)
     * and the one-time route search (with destination), so later fixes never re-plan the route.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private LocationClient mLocClient;
    public MyLocationListener myListener = new MyLocationListener();
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.record3);
    /**
     * Both searches stay null when the destination string is shorter than two characters. In that
     * case the location listener takes the destination == null branch and never touches them.
     */
    RoutePlanSearch mSearch = null;
    GeoCoder addressSearch = null;
    //终点坐标
    private LatLng destination;
    private MapPathAdapter adapter;
    private RescueManager rescueManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_path);
        topBar = (TopBar) findViewById(R.id.topBar);
        mMapView = (MapView) findViewById(R.id.mapView);
        topBar.getLeftImageBt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
        initRecycleView();
    }

    private void initData() {
        // The static bean must already be set by RescueActivity, since it is dereferenced here and
        // again on every location fix.
        String destinationLonLat = RescueActivity.checkedElevatorBean.getDestination();
        // Requests made through this manager are tagged with TAG, and onDestroy cancels them all
        // by that tag.
        rescueManager = new RescueManager(this, TAG);
        if (destinationLonLat != null && destinationLonLat.length() >= 2) {
            destination = new LatLng(StringTool.getLatitude(destinationLonLat), StringTool.getLongitude(destinationLonLat));
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(this);
            addressSearch = GeoCoder.newInstance();
            addressSearch.setOnGetGeoCodeResultListener(this);
            // The lookup is asynchronous. Its answer arrives in onGetReverseGeoCodeResult, which
            // shows the address in a pop at the destination.
            addressSearch.reverseGeoCode(new ReverseGeoCodeOption().location(destination));
        }
        // Runs whether or not a destination was parsed, so the location client always starts.
        initAddress();
    }


    private void initAddress() {
        mBaiduMap = mMapView.getMap();
        // The location layer must be on for setMyLocationData in the listener to draw the phone's
        // position.
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // The bd09ll type gives fixes in the Baidu map's own latitude/longitude system. This lets
        // the route start point and the destination share the same coordinates.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");
        // Every fix may also upload the position, so this 10 s interval also sets how often
        // submitLocation runs.
        option.setScanSpan(10000);// 设置发起定位请求的间隔时间为10000ms
        mLocClient.setLocOption(option);
        mLocClient.start();

        // The map opens on the destination at zoom 16, before any fix or route arrives.
        MapStatus sta = new MapStatus.Builder().target(destination).zoom(16f).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(sta);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    private void initRecycleView() {
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        // Three columns match the cap of three route lines kept in onGetDrivingRouteResult.
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        // The list starts empty and is filled by setData once a driving result arrives.
        adapter = new MapPathAdapter(new ArrayList<DrivingRouteLine>(), new OnItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                // The adapter only ever holds DrivingRouteLine items, so the cast holds; the
                // tapped line replaces whatever route is drawn.
                DrivingRouteLine bean = (DrivingRouteLine) o;
                addDrivingOverlay(bean);
            }
        });
        recycleView.setAdapter(adapter);
    }


    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

        // A null result or any error code shows the toast and stops, leaving the grid and the map
        // untouched.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(RescueMapActivity.this,
                    "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<DrivingRouteLine> beans = new ArrayList<>();
            // Keeps only the first three lines. For example, with 5 lines, indices 0, 1 and 2 are
            // added and 3 and 4 are skipped.
            if (result.getRouteLines().size() > 3) {
                for (int i = 0; i < result.getRouteLines().size(); i++) {
                    if (i < 3) {
                        beans.add(result.getRouteLines().get(i));
                    }
                }
            } else if (result.getRouteLines().size() >= 1) {
                // One to three lines are passed on as returned. With zero lines, beans stays the
                // new empty list.
                beans = result.getRouteLines();
            }
            // The grid shows the same lines that can be drawn, in the same order.
            adapter.setData(beans);
            // An answer without lines leaves the map without a route.
            if (!beans.isEmpty()) {
                addDrivingOverlay(beans.get(0));
            }
        }
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // The pop is anchored at the destination, not at the phone's position.
        addPop(destination, reverseGeoCodeResult.getAddress());
    }


    /**
     * 自定义起终点图标的驾车路线覆盖物
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        /**
         * Replaces the overlay's default start and end icons; each call decodes the drawable
         * afresh.
         */
        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.current_point);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.end_point);
        }
    }

    interface OnItemInDlgClickListener {
        public void onItemClick(int position);
    }

    /**
     * Registered on mLocClient in initAddress and called about every 10 s while the client runs.
     */
    public class MyLocationListener implements BDLocationListener {

        public void onReceivePoi(BDLocation poiLocation) {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Without a destination the map just follows the phone: it shows the position dot and
            // pans to it once, on the first fix.
            if (destination == null) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 设置定位数据的方向信息
                        .direction(1)
                        // 设置定位数据纬度
                        .latitude(location.getLatitude())
                        // 设置定位数据经度
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);

                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.animateMapStatus(u);
                }
            }
            // With a destination, the first fix plans a single route from where the phone is at
            // that moment. The answer comes back in onGetDrivingRouteResult.
            if (destination != null && isFirstLoc) {
                isFirstLoc = false;
                LatLng currentLocation = new LatLng(latitude, longitude);
                PlanNode startNode = PlanNode.withLocation(currentLocation);
                PlanNode endNode = PlanNode.withLocation(destination);
                mSearch.drivingSearch((new DrivingRoutePlanOption())
                        .from(startNode)
                        .to(endNode));
            }
            // Stored as "longitude,latitude". For example, longitude 120.5 and latitude 30.2 give
            // "120.5,30.2". This runs on every fix, with or without a destination.
            RescueActivity.checkedElevatorBean.setLongitudeAndLatitude(longitude+","+latitude);
            // Only phone kind 2 uploads each fix. Other kinds just update the bean in memory.
            if (RescueActivity.checkedElevatorBean.getPhonekind()==2){
                rescueManager.submitLocation(RescueActivity.checkedElevatorBean);
                Log.e("delayed","定时发送。");
            }
        }

    }

    /**
     * 在指定位置展示pop
     *
     * @param point    位置
     * @param location 地址
     */
    private void addPop(LatLng point, String location) {
        //后构建的Pop会覆盖之前的
        TextView textView = new TextView(getApplicationContext());
        // The text view gets a background drawable and black text so the address stands out from
        // the map.
        textView.setBackgroundResource(R.drawable.pop_background);
        textView.setTextColor(Color.BLACK);
        textView.setText(location);
        InfoWindow mInfoWindow = new InfoWindow(textView, point, -47);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    public void addDrivingOverlay(DrivingRouteLine route) {
        // Removes every earlier overlay, so only the newly chosen route and its markers remain.
        mBaiduMap.clear();
        //创建驾车路线覆盖物
        MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
        //设置marker覆盖物点击事件监听者
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.setData(route);
        overlay.addToMap();
        // Moves and zooms the camera so the whole route fits on screen.
        overlay.zoomToSpan();
    }

    @Override
    protected void onDestroy() {
        // Stopping the client first ends the stream of fixes that read mBaiduMap and the shared
        // bean.
        mLocClient.stop();
        // Drops any pending location uploads queued under this activity's tag.
        rescueManager.getmQueue().cancelAll(TAG);
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Nulling the view makes the listener ignore any fix that still arrives after destruction.
        mMapView = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // MapView has to be paused and resumed along with the activity.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }
}
