/*
 * Shows maintenance staff on a map, and lists online or offline staff in a dialog. One shared
 * CheckedElevatorBean query is sent through WarningManager when the view is created, whenever the
 * search text changes, and when either count label is tapped. Every result comes back in
 * getDataSuccess, which uses isDialogData to choose between repainting markers and opening a
 * dialog. Marker taps and dialog item taps both end in showInfoWindow. The location client
 * recentres the map on the device once, at the first fix.
 */
package com.zalberia.ElevatorManagerWZ.examine_warning;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.MaintenanceManBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.manager.WarningManager;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.util.TimeUtil;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;
import com.zalberia.ElevatorManagerWZ.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看维保人员的位置信息
 */

public class ManLocationListFragment extends BaseFragment implements WarningManager.GetWBManListCallBack, BDLocationListener,OnItemClickListener {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.onlineTV)
    TextView onlineTV;
    @BindView(R.id.offlineTV)
    TextView offlineTV;
    private Unbinder unbinder;
    private WarningManager manager;
    private BaiduMap map;
    private LocationClient mLocClient;
    /**
     * Only the first location fix moves the camera; later fixes just update the own-position dot.
     */
    boolean isFirstLoc = true;// 是否首次定位
    /**
     * A single mutable query object; each request sends whatever sqlWhere and linekind it holds at
     * that moment, so the search filter carries over into online and offline list requests.
     */
    private CheckedElevatorBean checkedBean;
    /**
     * Decides how the next successful result is shown. The count labels set it to true, the search
     * box sets it to false, and the initial load runs with false.
     */
    private boolean isDialogData=false;
    /**
     * Passed as the fragment tag when the list dialog is shown.
     */
    private String dialogTag="";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_man_location;
    }

    private String tag = ManLocationListFragment.class.getSimpleName();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Views must be bound first, because initData registers a listener on searchView and
        // initMapView uses mapView and both count labels.
        unbinder = ButterKnife.bind(this, view);
        initData();
        initMapView();
    }

    private void initData() {
        manager = new WarningManager(mActivity, tag);
        manager.setManListCallBack(this);
        checkedBean = new CheckedElevatorBean();
        checkedBean.setUsername(((ElevatorApplication) mActivity.getApplication()).getUsername());
        checkedBean.setPassword(((ElevatorApplication) mActivity.getApplication()).getPassword());
        checkedBean.setSqlWhere("");
        checkedBean.setPageIndex(1);
        // Requests page 1 with top set to 200 rows. The marker counts come from whatever this one
        // page returns.
        checkedBean.setTop(200);
        // linekind 0 is used for map loads; the label handlers below use 1 for the online list and
        // 2 for the offline list.
        checkedBean.setLinekind(0);
        manager.getWBManList(checkedBean);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering is
                // driven only by text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text that contains an apostrophe sends no request, but the change is still
                // reported as handled.
                if (newText.indexOf("'") == -1) {
                    checkedBean.setSqlWhere(newText.trim());
                    // Resetting linekind and isDialogData makes a search after a label tap repaint
                    // the markers instead of opening another dialog.
                    checkedBean.setLinekind(0);
                    Log.e("search", newText);
                    isDialogData=false;
                    manager.getWBManList(checkedBean);
                }
                return true;
            }
        });
    }

    private void initMapView() {
        map = mapView.getMap();
        //开启定位图层
        map.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(mActivity);
        // The fragment itself receives fixes through onReceiveLocation.
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");//设置返回定位结果包含地址信息
        mLocClient.setLocOption(option);
        mLocClient.start();

        onlineTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This matches the exact text paintMarkers writes for a zero count, so an empty
                // list is never requested.
                if(onlineTV.getText().equals("当前在线：0人")){
                    ToastUtils.showToast(mActivity,"当前无在线人员！");
                    return;
                }
                checkedBean.setLinekind(1);
                isDialogData=true;
                dialogTag="当前在线人员";
                manager.getWBManList(checkedBean);
            }
        });
        offlineTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(offlineTV.getText().equals("当前离线：0人")){
                    ToastUtils.showToast(mActivity,"当前无离线人员！");
                    return;
                }
                checkedBean.setLinekind(2);
                isDialogData=true;
                dialogTag="当前离线人员";
                manager.getWBManList(checkedBean);
            }
        });
    }

    @Override
    public void getDataSuccess(NewsBean<MaintenanceManBean, PageBean> newsBean) {
        // An empty result only shows a toast; existing markers and any open dialog stay as they
        // are.
        if (newsBean.getPage().getRecordcount() == 0) {
            ToastUtils.showToast(mActivity, "暂无该数据！");
        } else {
            if(!isDialogData){
                paintMarkers(newsBean.getColumnrow());
            }else{
                ManLocationListDialogFragment fragment=ManLocationListDialogFragment.newInstance(newsBean.getColumnrow());
                fragment.setItemClickListener(this);
                fragment.show(mActivity.getSupportFragmentManager(),dialogTag);
            }
        }
    }

    @Override
    public void getDataFailed(String message) {
        ToastUtils.showToast(mActivity, message);
    }

    //在线离线区分依据：离线1天后的
    private void paintMarkers(List<MaintenanceManBean> columnrow) {
        // Clearing removes the previous markers and any open info window before the new set is
        // drawn.
        map.clear();//每次网络请求返回后先清楚图层
        List<OverlayOptions> options = new ArrayList<>();
        BitmapDescriptor bitmapOnline=BitmapDescriptorFactory.fromResource(R.drawable.person_point_online);
        BitmapDescriptor bitmapOffline=BitmapDescriptorFactory.fromResource(R.drawable.person_point_offline1);
        int onlineNum=0;
        int offlineNum=0;
        String curDate=TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
        // Each row is counted as exactly one online or offline person, whether or not it gets a
        // marker.
        for (int i = 0; i < columnrow.size(); i++) {
            MaintenanceManBean manBean = columnrow.get(i);
            // A row with no usable position (shorter than 2 characters or without a comma) counts
            // as offline and gets no marker.
            if(manBean.getWbry_lastip().length()<2||manBean.getWbry_lastip().indexOf(",")==-1){
                offlineNum++;
                continue;
            }
            BitmapDescriptor bitmap;
            // Expects lastdate to hold a date, a space, then a time; only the date part before the
            // first space is compared.
            String recordDate=manBean.getWbry_lastdate().substring(0,manBean.getWbry_lastdate().indexOf(" "));
            // When compareDate reports 1 for today against the record's day, the person is drawn
            // as offline; any other result draws them as online.
            if(TimeUtil.compareDate(TimeUtil.dateFormatYMD,curDate,recordDate)==1){
                //离线
                offlineNum++;
                bitmap=bitmapOffline;
            }else {
                onlineNum++;
                bitmap=bitmapOnline;
            }
            Bundle bundle=new Bundle();
            // The bean rides on the marker so the marker click handler can read it back under the
            // key "data".
            bundle.putParcelable("data",manBean);
            String[] pointArray = manBean.getWbry_lastip().split(",");
            // Positions are stored longitude first: "120.6,28.0" splits to ["120.6","28.0"] and
            // becomes LatLng(28.0, 120.6).
            LatLng point = new LatLng(Double.parseDouble(pointArray[1]),
                    Double.parseDouble(pointArray[0]));
            OverlayOptions overlayOptions = new MarkerOptions().position(point)
                    .visible(true).draggable(false).icon(bitmap).extraInfo(bundle);
            options.add(overlayOptions);
        }
        map.addOverlays(options);
        // The labels are still empty only after the first paint, so later filtered searches never
        // overwrite the counts from the initial load.
        if(onlineTV.getText().length()<2) {
            onlineTV.setText("当前在线：" + onlineNum + "人");
            offlineTV.setText("当前离线：" + offlineNum + "人");
        }
        // Listeners are registered again on every paint, and each one replaces the one before.
        map.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param point 触发单击事件的地理坐标
             */
            @Override
            public void onMapClick(LatLng point) {
                map.hideInfoWindow();//隐藏气泡
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param poi 触发单击事件的poi
             * @return true--<strong>已处理</strong>该事件，false--有<strong>地图默认UI</strong>处理该事件
             */
            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });

        map.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Reads back the bean attached at marker creation. Returning false keeps the map's
                // default marker handling.
                MaintenanceManBean manBean=marker.getExtraInfo().getParcelable("data");
                showInfoWindow(manBean);
                // Returning false leaves the map's own marker click behaviour in place after the
                // window is shown.
                return false;
            }
        });
    }

    private void showInfoWindow(MaintenanceManBean bean) {
        // A null bean does nothing.
        if (bean != null) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.window_man, null);
            TextView nameTV = (TextView) view.findViewById(R.id.nameTV);
            TextView phoneTV = (TextView) view.findViewById(R.id.phoneTV);
            TextView unitTV = (TextView) view.findViewById(R.id.unitTV);
            TextView loginTimeTV = (TextView) view.findViewById(R.id.loginTimeTV);
            nameTV.setText("姓名：" + bean.getWbry_name());
            phoneTV.setText("电话：" + bean.getWbry_phone());
            unitTV.setText("单位：" + bean.getWbry_maxdz());
            loginTimeTV.setText("上次登录时间：" + bean.getWbry_lastdate());
            // Dialog items can reach this method for people with no stored position, so the comma
            // check is repeated here and closes any window already open.
            if (bean.getWbry_lastip().indexOf(",") == -1) {
                ToastUtils.showToast(mActivity, "当前人员无在线记录！");
                map.hideInfoWindow();
                //当前人员没有最后登录地址，只有不为空且含有","的情况下才会出现弹窗
                return;
            }
            String[] pointArray = bean.getWbry_lastip().split(",");
            LatLng point = new LatLng(Double.parseDouble(pointArray[1]), Double.parseDouble(pointArray[0]));
            // The window is anchored at the person's position, shifted 47 on the vertical offset.
            InfoWindow infoWindow = new InfoWindow(view, point, -47);
            // Hiding first ensures only one person's window is visible at a time.
            map.hideInfoWindow();
            map.showInfoWindow(infoWindow);
        }
    }

    @Override
    public void onDestroyView() {
        // Location updates, view bindings and pending requests are all released before the base
        // class tears down the view.
        mLocClient.stop();
        unbinder.unbind();
        manager.cancelQueue();
        super.onDestroyView();
    }

    /**
     * 定位SDK监听函数
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix that arrives before initMapView has assigned map is ignored.
        if (map != null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(1).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            map.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                map.animateMapStatus(u);
            }
        }
    }

    @Override
    public void onItemClick(Object o) {
        // The dialog is built from MaintenanceManBean rows, so each clicked item is one of those.
        MaintenanceManBean bean=(MaintenanceManBean)o;
        showInfoWindow(bean);
    }
}
