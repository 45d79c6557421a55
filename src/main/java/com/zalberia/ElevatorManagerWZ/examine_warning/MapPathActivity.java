/*
 * Plans driving routes from the device's current position to a destination passed in the intent
 * extra keyed by TAG. When the extra is usable, initData parses the destination, creates a route
 * search and a reverse geocoder, and starts the address lookup. initAddress then starts the
 * location client and centres the map on the destination. The first location fix starts one
 * driving search; its result puts up to three routes in a three-column grid and draws the first,
 * and tapping a grid item redraws that route. Without a destination no searches exist, and the
 * location listener only shows and centres on the device's own position.
 */
package com.zalberia.ElevatorManagerWZ.examine_warning;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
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
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.adapter.MapPathAdapter;
import com.zalberia.ElevatorManagerWZ.util.StringTool;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;
import com.zalberia.ElevatorManagerWZ.widget.OnItemClickListener;
import com.zalberia.ElevatorManagerWZ.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图路径规划
 */

public class MapPathActivity extends AppCompatActivity implements OnGetRoutePlanResultListener, OnGetGeoCoderResultListener {
    /**
     * Also used as the intent extra key that carries the destination string.
     */
    public static final String TAG = MapPathActivity.class.getSimpleName();

    private TopBar topBar;
    private MapView mapView;
    private BaiduMap mBaiduMap;
    /**
     * Marks the first location fix: with a destination it triggers the single route search,
     * without one it triggers the single camera move.
     */
    boolean isFirstLoc = true;// 是否首次定位
    public MyLocationListener myListener = new MyLocationListener();
    private LocationClient mLocClient;
    BitmapDescriptor recordMarker = BitmapDescriptorFactory.fromResource(R.drawable.record3);//记录点
    /**
     * Stays null when the extra is missing or shorter than 2 characters. The location listener
     * branches on it.
     */
    private LatLng destination;
    private RecyclerView recycleView;
    private MapPathAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_path);
        // The map view must be found before initData, because initAddress reads it.
        mapView = (MapView) findViewById(R.id.mapView);
        topBar=(TopBar)findViewById(R.id.topBar);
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
        String s = getIntent().getStringExtra(TAG);
        // Both search objects are created only here, so mSearch and addressSearch stay null
        // without a destination, and onDestroy checks for that.
        if (s != null && s.length() >= 2) {
            destination = new LatLng(StringTool.getLatitude(s), StringTool.getLongitude(s));
            // 初始化搜索模块，注册事件监听
            mSearch = RoutePlanSearch.newInstance();
            //设置地址路径规划监听
            mSearch.setOnGetRoutePlanResultListener(this);
            // 初始化搜索模块，注册事件监听
            addressSearch = GeoCoder.newInstance();
            addressSearch.setOnGetGeoCodeResultListener(this);
            // Reverse geocoding runs asynchronously; the address arrives in
            // onGetReverseGeoCodeResult and is shown as a pop-up.
            addressSearch.reverseGeoCode(new ReverseGeoCodeOption().location(destination));
        }
        initAddress();
    }

    //初始化地址
    private void initAddress() {
        // 获取地图控件引用
        mBaiduMap = mapView.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        // Fixes go to the inner MyLocationListener rather than to the activity.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");//设置返回定位结果包含地址信息
        mLocClient.setLocOption(option);
        mLocClient.start();

        //定位到预设点
        //定义地图状态
        MapStatus sta = new MapStatus.Builder()
                .target(destination)
                .zoom(16)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(sta);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && mapView != null) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                System.out.println(longitude + "," + latitude);
                // Without a destination, the fix is shown as the own-position dot and the camera
                // follows it once.
                if (destination == null) {
                    //开始定位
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
                } else {
                    //地址规划
                    if (isFirstLoc) {
                        isFirstLoc = false;
                        LatLng currentLocation = new LatLng(latitude, longitude);
                        PlanNode startNode = PlanNode.withLocation(currentLocation);
                        PlanNode endNode = PlanNode.withLocation(destination);
                        mSearch.drivingSearch((new DrivingRoutePlanOption()).from(startNode).to(endNode));
                    }
                }
            }
        }

        public void onReceivePoi(BDLocation location) {
        }
    }

    private void initRecycleView() {
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        // Three columns fit the at most three routes that onGetDrivingRouteResult passes to the
        // adapter.
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts empty until a route result arrives; tapping a route redraws it on the
        // map.
        adapter = new MapPathAdapter(new ArrayList<DrivingRouteLine>(), new OnItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                DrivingRouteLine line = (DrivingRouteLine) o;
                addDrivingOverlay(line);
            }
        });
        recycleView.setAdapter(adapter);
    }

    /**
     * Stays null when no destination was given.
     */
    RoutePlanSearch mSearch = null;//地址路径规划


    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    //从当前位置到目标点的规划路径结果
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result, any error, or no route lines shows a toast and draws nothing.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
                || result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
            ToastUtils.showToast(this, "抱歉，未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<DrivingRouteLine> lines = new ArrayList<>();
            // Keeps at most the first three routes: five lines keep indices 0, 1 and 2, while two
            // lines are used as they are.
            if (result.getRouteLines().size() > 3) {
                for (int i = 0; i < result.getRouteLines().size(); i++) {
                    if (i < 3) {
                        lines.add(result.getRouteLines().get(i));
                    }
                }
            } else if (result.getRouteLines().size() >= 1) {
                lines = result.getRouteLines();
            }
            adapter.setData(lines);
            // The earlier check guarantees at least one line, so the first route is drawn by
            // default.
            addDrivingOverlay(lines.get(0));
        }
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * 反地理编码查询结果回调函数
     *
     * @param result 反地理编码查询结果对象
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // The address pop-up is anchored at the destination.
        addPop(destination, result.getAddress());
    }

    public void addDrivingOverlay(DrivingRouteLine line) {
        // Clearing removes the previous route and the destination address pop-up, so only the
        // chosen route is shown.
        mBaiduMap.clear();
        DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
        overlay.setData(line);
        overlay.addToMap();
        // Moves and zooms the camera so the whole route is visible.
        overlay.zoomToSpan();

        // 响应航线点击
        mBaiduMap.setOnMarkerClickListener(overlay);
        // 响应航线线段点击
        mBaiduMap.setOnPolylineClickListener(overlay);//这一行很重要
    }

    // 响应DLg中的List item 点击
    interface OnItemInDlgClickListener {
        public void onItemClick(int position);
    }

    // 定制RouteOverly
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.current_point);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.end_point);
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            // Delegates unchanged to the base overlay.
            return super.onPolylineClick(polyline);
        }
    }

    @Override
    public void onDestroy() {
        // The location client, both searches if they were created, the location layer and the map
        // view are released before the activity is destroyed.
        mLocClient.stop();
        // 释放资源
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (addressSearch != null) {
            addressSearch.destroy();
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the activity lifecycle so the map view pauses and resumes along with the
        // activity.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    // 用于显示弹窗
    private void addPop(LatLng point, String text) {
        // The pop-up is a plain TextView built in code, with black text on a drawable background.
        TextView location = new TextView(this);
        location.setBackgroundResource(R.drawable.pop_background);
        location.setTextColor(Color.BLACK);
        location.setText(text);

        InfoWindow mInfoWindow = new InfoWindow(location, point, -47);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Stays null when no destination was given.
     */
    GeoCoder addressSearch = null;//逆地址编码

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

}
