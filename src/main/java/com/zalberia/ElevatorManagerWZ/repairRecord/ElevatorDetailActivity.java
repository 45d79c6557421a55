/*
 * Shows one elevator's details fetched from the server. The caller passes the selected elevator as
 * a serialized extra, and onCreate hands it to ServiceManager to request the detail. The success
 * callback keeps the first returned row, fills a title/value list with it and puts a marker and
 * info window on the Baidu map. The request is sent again on every onResume, so the callback can
 * run many times. Tapping the first two list rows or the map opens MapActivity for the same
 * elevator, and the title bar's right button opens a menu of three related screens.
 */
package com.zalberia.ElevatorManagerWZ.repairRecord;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.zalberia.ElevatorManagerWZ.MapActivity;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.base.BaseActivity;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.ElevatorListBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.internetOfThingsSwitch.InternetSwitchActivity;
import com.zalberia.ElevatorManagerWZ.manager.ServiceManager;
import com.zalberia.ElevatorManagerWZ.util.StringTool;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电梯详情
 */
public class ElevatorDetailActivity extends BaseActivity implements View.OnClickListener,
        ServiceManager.ElevatorDetailCallBack {
    /**
     * Serves both as the ServiceManager tag and as the tag whose pending requests onDestroy
     * cancels.
     */
    public static final String TAG = ElevatorDetailActivity.class
            .getSimpleName();
    /**
     * Intent extra key under which the caller puts the CheckedElevatorBean that onCreate reads.
     */
    public static final String ELEVATOR_DETAIL = "elevator_detail";


    // 百度地图
    private BaiduMap mBaiduMap;
    private MapView mMapView;


    /**
     * Set from the first row of each successful response and null until then, so initElevatorLV
     * and initMapView may only run from the success callback.
     */
    private ElevatorListBean elevatorListBean;
    /**
     * The elevator passed in, used as the request argument and forwarded to every screen this
     * activity starts.
     */
    private CheckedElevatorBean checkedElevatorBean;
    private ServiceManager serviceManager;
    private ListView elevatorLV;

    boolean isFirstLoc = true; // 是否首次定位
    private Marker mMarkerA;
    private LatLng destination;
    /**
     * Built anew on each right-button tap; onClick dismisses whichever one was shown last.
     */
    private PopupWindow popupWindow;

    private MapView baiduMap;

    /**
     * Menu rows of the current popup, kept so onClick can match the tapped view by identity.
     */
    private View recordLL;
    private View locationLL;
    private View switchLL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elevator_detail);
        // Null if the caller did not put the extra.
        checkedElevatorBean = (CheckedElevatorBean) getIntent().getSerializableExtra(ELEVATOR_DETAIL);
        serviceManager = new ServiceManager(this, TAG);
        serviceManager.setElevatorDetailCallBack(this);
        // The response comes back through elevatorDetailCallBackSuccess, which uses the list and
        // map views looked up in initView.
        serviceManager.getElevatorDetail(checkedElevatorBean);
        initView();
    }

    private void initView() {


        setTitle(getResources().getString(R.string.elevator_detail));
        setTitleLeftImg(R.drawable.back);
        setTitleRightText(getResources().getString(R.string.more), getResources().getColor(R.color.white));

        elevatorLV = (ListView) findViewById(R.id.elevatorDetailLV);
        mMapView = (MapView) findViewById(R.id.baiduMap);

        elevatorLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are the registration code and device number rows built in
                // initElevatorLV; every other row ignores taps.
                if (position == 0 || position == 1) {
                    Intent intent = new Intent(ElevatorDetailActivity.this, MapActivity.class);
                    intent.putExtra("location_elevator", checkedElevatorBean);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onRightClick(View view) {
        // Inflated without a parent, so the popup's size is set explicitly below instead of coming
        // from the layout root.
        final View popupWindowView = getLayoutInflater().inflate(R.layout.right_pulldown_list, null, false);
        (recordLL = popupWindowView.findViewById(R.id.recordTV)).setOnClickListener(this);
        (locationLL = popupWindowView.findViewById(R.id.locationTV)).setOnClickListener(this);
        (switchLL = popupWindowView.findViewById(R.id.switchTV)).setOnClickListener(this);

        // The true argument makes the popup focusable, so it takes touches and key events away
        // from the activity while shown.
        popupWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // 不设置这个达不到想要的效果
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // Anchored below the title-bar view that was tapped.
        popupWindow.showAsDropDown(view);

    }

    // 显示电梯列表数据
    private void initElevatorLV() {

        // Titles and values are paired by index, so both arrays must keep the same order and 18
        // entries; the loop runs over titleArray.length, and a shorter valueArray would throw
        // ArrayIndexOutOfBoundsException.
        String[] titleArray = {
                "注册代码：", "设备编号：", "出厂编号：", "经纬度：", "设备名称：",
                "设备类别：", "电梯地址：", "内部地址：", "内部编号：", "使用单位：",
                "维保单位：", "安全管理人员：", "安管人员电话：", "安管人员手机：", "维保应急负责人：",
                "维保24小时固定电话：", "维保24小时手机：", "制造日期："
        };

        String[] valueArray = {
                elevatorListBean.getElevatorid(),
                elevatorListBean.getElevatorno(),
                elevatorListBean.getProcode(),
                elevatorListBean.getJwd(),
                elevatorListBean.getEquname(),
                elevatorListBean.getEqusortname(),
                elevatorListBean.getEquaddress(),
                elevatorListBean.getEquaddressint(),
                elevatorListBean.getEquintcode(),
                elevatorListBean.getUseunit(),
                elevatorListBean.getWbdw(),
                elevatorListBean.getAqglry(),
                elevatorListBean.getAqglrytel(),
                elevatorListBean.getAqglrymt(),
                elevatorListBean.getContact(),
                elevatorListBean.getTelephone(),
                elevatorListBean.getCellphone(),
                elevatorListBean.getProdate()
        };


        // Each row is a map with the keys "title" and "value", handed to ElevatorDetailAdapter2.
        List<Map<String, String>> elevatorDetailList = new ArrayList<Map<String, String>>();
        for (int i = 0; i < titleArray.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("title", titleArray[i]);
            map.put("value", valueArray[i]);
            elevatorDetailList.add(map);
        }

        // A new adapter is set on each response, so a refetch replaces the list rather than
        // appending to it.
        ElevatorDetailAdapter2 elevatorDetailAdapter = new ElevatorDetailAdapter2(
                ElevatorDetailActivity.this, elevatorDetailList);
        elevatorLV.setAdapter(elevatorDetailAdapter);

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Repair record and switch screens get the elevator under "checked_elevator", the map
        // screen under "location_elevator".
        if (v == recordLL) {
            intent = new Intent(this, RepairRecordActivity.class);
            intent.putExtra("checked_elevator", checkedElevatorBean);
        } else if (v == locationLL) {
            intent = new Intent(this, MapActivity.class);
            intent.putExtra("location_elevator", checkedElevatorBean);
        } else if (v == switchLL) {
            intent = new Intent(this, InternetSwitchActivity.class);
            intent.putExtra("checked_elevator", checkedElevatorBean);
        }
        startActivity(intent);
        // The menu closes after the new screen is started.
        popupWindow.dismiss();
    }


    @Override
    public void elevatorDetailCallBackSuccess(NewsBean newsBean) {
        // Only the first row is used; an empty columnrow throws IndexOutOfBoundsException here.
        elevatorListBean = (ElevatorListBean) newsBean.getColumnrow().get(0);
        initElevatorLV();
        initMapView();

    }

    private void initMapView() {
        // The map click opens MapActivity even when the elevator has no coordinates.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(ElevatorDetailActivity.this, MapActivity.class);
                intent.putExtra("location_elevator", checkedElevatorBean);
                startActivity(intent);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        // With a null or empty coordinate string only a toast is shown; no marker is added and the
        // map keeps its current view.
        if (elevatorListBean.getJwd() == null || elevatorListBean.getJwd().length() < 1) {
            ToastUtils.showToast(ElevatorDetailActivity.this,"当前电梯未定位！");
        } else {
            BitmapDescriptor locationIcon = BitmapDescriptorFactory
                    .fromResource(R.drawable.location80);
            String s = elevatorListBean.getJwd();
            // StringTool reads latitude and longitude out of the same jwd string.
            destination = new LatLng(StringTool.getLatitude(s),StringTool.getLongitude(s));
            addPop(destination, elevatorListBean.getEquaddress());
            // Centres the map on the elevator at zoom level 16.
            MapStatus sta = new MapStatus.Builder().target(destination).zoom(16).build();
            OverlayOptions ooA = new MarkerOptions().position(destination)
                    .icon(locationIcon).zIndex(9).draggable(true);
            // addOverlay returns an Overlay, cast to Marker because marker options were passed.
            mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(sta);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the screen returns to the foreground, including right after
        // onCreate.
        serviceManager.getElevatorDetail(checkedElevatorBean);
    }

    /**
     * Failures are ignored: no message, and the list and map keep whatever was shown last.
     */
    @Override
    public void elevatorDetailCallBackFail(String error) {
    }

    // 添加弹窗
    private void addPop(LatLng point, String message) {
        //创建InfoWindow展示的view
        TextView view = new TextView(getApplicationContext());
        // The info window shows the elevator address as black text on the pop background.
        view.setBackgroundResource(R.drawable.pop_background);
        view.setTextColor(Color.BLACK);
        view.setText(message);
        //创建InfoWindow , 传入view， 地理坐标， y 轴偏移量
        InfoWindow mInfoWindow = new InfoWindow(view, point, -47);
        //显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
    }


    @Override
    protected void onDestroy() {
        // Cancels the queued requests tagged with TAG before the activity goes away.
        serviceManager.getmQueue().cancelAll(TAG);
        super.onDestroy();
    }
}
