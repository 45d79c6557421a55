/*
 * Shows one elevator's details in fixed, ButterKnife-bound text fields together with inspection
 * dates, a pass/fail icon and a map marker. onCreate binds the views and sends the detail request
 * through ServiceManager. The success callback keeps the first returned row, fills the fields and
 * wires the top bar in initView, then clears and redraws the map in initMapView. The request is
 * repeated on every onResume, so both steps rerun each time the screen comes back. The top bar's
 * right button opens a menu whose location and switch rows are hidden when userKind is 0.
 * onDestroy cancels tagged requests and releases the map view and the bindings.
 */
package com.zalberia.ElevatorManagerWZ.repairRecord;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.ElevatorListBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.examine_warning.MapPathActivity;
import com.zalberia.ElevatorManagerWZ.internetOfThingsSwitch.InternetSwitchActivity;
import com.zalberia.ElevatorManagerWZ.manager.ServiceManager;
import com.zalberia.ElevatorManagerWZ.util.StringTool;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;
import com.zalberia.ElevatorManagerWZ.util.permission.PermissionActivity;
import com.zalberia.ElevatorManagerWZ.widget.TopBar;

/**
 * 电梯详情
 */
public class ElevatorDetailActivityNew extends PermissionActivity implements View.OnClickListener,
        ServiceManager.ElevatorDetailCallBack {
    /**
     * Serves both as the ServiceManager tag and as the tag cancelled in onDestroy.
     */
    public static final String TAG = ElevatorDetailActivityNew.class
            .getSimpleName();
    /**
     * Intent extra key for the CheckedElevatorBean that onCreate reads.
     */
    public static final String ELEVATOR_DETAIL = "elevator_detail";


    /**
     * Its back and menu buttons get listeners only in initView, so they do nothing until the first
     * successful response.
     */
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.useOfUnitTV)
    TextView useOfUnitTV;
    @BindView(R.id.deviceNumTV)
    TextView deviceNumTV;
    @BindView(R.id.deviceSortTV)
    TextView deviceSortTV;
    @BindView(R.id.insideAddressTV)
    TextView insideAddressTV;
    @BindView(R.id.checkTV)
    TextView checkTV;
    @BindView(R.id.nextCheckTV)
    TextView nextCheckTV;
    @BindView(R.id.isPassIV)
    ImageView isPassIV;
    /**
     * Bound by ButterKnife; onDestroy forwards the destroy call to it.
     */
    @BindView(R.id.mapView)
    MapView mMapView;


    // 百度地图
    private BaiduMap mBaiduMap;


    /**
     * Replaced on each successful response and null before the first one, so initView, initMapView
     * and the map click handler depend on the callback having run.
     */
    private ElevatorListBean elevatorListBean;
    /**
     * The elevator passed in, used as the request argument, read for userKind and forwarded to the
     * screens opened from the menu.
     */
    private CheckedElevatorBean checkedElevatorBean;
    private ServiceManager serviceManager;

    boolean isFirstLoc = true; // 是否首次定位
    private Marker mMarkerA;
    private LatLng destination;
    /**
     * Recreated on each menu tap; onClick dismisses the latest one.
     */
    private PopupWindow popupWindow;

    /**
     * Rows of the current popup, reassigned on each tap so onClick can match the tapped view by
     * identity.
     */
    private TextView recordTV;
    private TextView locationTV;
    private TextView switchTV;
    /**
     * The detail fields below are rewritten from the latest response each time initView runs.
     */
    @BindView(R.id.elevatorCodeTV)
    TextView elevatorCodeTV;
    @BindView(R.id.elevatorLongitudeTV)
    TextView elevatorLongitudeTV;
    @BindView(R.id.elevatorTypeTV)
    TextView elevatorTypeTV;
    @BindView(R.id.elevatorType2TV)
    TextView elevatorType2TV;
    @BindView(R.id.elevatorAddressTV)
    TextView elevatorAddressTV;
    @BindView(R.id.elevatorInsideAddressTV)
    TextView elevatorInsideAddressTV;
    @BindView(R.id.elevatorInsideCodeTV)
    TextView elevatorInsideCodeTV;
    @BindView(R.id.elevatorUseUnitTV)
    TextView elevatorUseUnitTV;
    @BindView(R.id.elevatorMaintainUnitTV)
    TextView elevatorMaintainUnitTV;
    @BindView(R.id.elevatorMaintainManTV)
    TextView elevatorMaintainManTV;
    @BindView(R.id.elevatorMaintainManPhoneTV)
    TextView elevatorMaintainManPhoneTV;
    @BindView(R.id.elevatorMaintainMan2TV)
    TextView elevatorMaintainMan2TV;
    @BindView(R.id.elevatorMaintainPhoneTV)
    TextView elevatorMaintainPhoneTV;
    @BindView(R.id.elevatorDefaultCodeTV)
    TextView elevatorDefaultCodeTV;
    @BindView(R.id.elevatorProduceDateTV)
    TextView elevatorProduceDateTV;
    @BindView(R.id.registerCodeTV)
    TextView registerCodeTV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elevator_detail);
        // Must follow setContentView so the @BindView ids resolve in the inflated layout.
        ButterKnife.bind(this);
        // Null if the caller did not put the extra.
        checkedElevatorBean = (CheckedElevatorBean) getIntent().getSerializableExtra(ELEVATOR_DETAIL);
        serviceManager = new ServiceManager(this, TAG);
        serviceManager.setElevatorDetailCallBack(this);
        // The views are filled only when the response arrives, through
        // elevatorDetailCallBackSuccess.
        serviceManager.getElevatorDetail(checkedElevatorBean);
    }

    /**
     * Called from the success callback on every response, so listeners and texts are reassigned
     * each time.
     */
    private void initView() {

        topBar.getLeftImageBt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.getRightImageBt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });


        // Summary block: deviceSortTV shows the equipment name (equname), not the category.
        useOfUnitTV.setText(elevatorListBean.getUseunit());
        deviceNumTV.setText(elevatorListBean.getElevatorno());
        deviceSortTV.setText(elevatorListBean.getEquname());
        insideAddressTV.setText(elevatorListBean.getEquaddressint());

        // A missing or empty inspection date leaves only the label prefix shown.
        String checkDate = "";
        if (elevatorListBean.getInsdate() != null && !elevatorListBean.getInsdate().isEmpty()) {
            // The date is cut at the first space, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". A
            // value with no space is kept whole.
            checkDate = elevatorListBean.getInsdate().split(" ")[0];
        }
        String nextCheckDate = "";
        if (elevatorListBean.getNextinsdate() != null && !elevatorListBean.getNextinsdate().isEmpty()) {
            // Cut at the first space in the same way as the inspection date.
            nextCheckDate = elevatorListBean.getNextinsdate().split(" ")[0];
        }

        checkTV.setText("检验日期：" + checkDate);
        nextCheckTV.setText("下次检验日期：" + nextCheckDate);
        // Any verdict containing 不合格 shows the fail icon. Every other value, including an empty
        // or missing one, shows the pass icon.
        if (elevatorListBean.getInsverdict() != null && elevatorListBean.getInsverdict().contains("不合格")) {
            isPassIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.elevator_info_detail_un_pass));
        } else {
            isPassIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.elevator_info_detail_pass));
        }


        // The detail block repeats some summary values; elevatorLongitudeTV shows the raw jwd
        // string.
        elevatorCodeTV.setText(elevatorListBean.getElevatorno());
        elevatorLongitudeTV.setText(elevatorListBean.getJwd());
        elevatorTypeTV.setText(elevatorListBean.getEquname());
        elevatorType2TV.setText(elevatorListBean.getEqusortname());
        elevatorAddressTV.setText(elevatorListBean.getEquaddress());
        elevatorInsideAddressTV.setText(elevatorListBean.getEquaddressint());

        elevatorInsideCodeTV.setText(elevatorListBean.getEquintcode());
        elevatorUseUnitTV.setText(elevatorListBean.getUseunit());
        elevatorMaintainUnitTV.setText(elevatorListBean.getWbdw());
        // elevatorMaintainManTV and its phone field show aqglry and aqglrytel, while
        // elevatorMaintainMan2TV shows contact and elevatorMaintainPhoneTV shows cellphone.
        elevatorMaintainManTV.setText(elevatorListBean.getAqglry());
        elevatorMaintainManPhoneTV.setText(elevatorListBean.getAqglrytel());
        elevatorMaintainMan2TV.setText(elevatorListBean.getContact());
        elevatorMaintainPhoneTV.setText(elevatorListBean.getCellphone());
        elevatorDefaultCodeTV.setText(elevatorListBean.getProcode());
        elevatorProduceDateTV.setText(elevatorListBean.getProdate());
        registerCodeTV.setText(elevatorListBean.getElevatorid());

        // initMapView fetches the map again right after this, so both methods work on the same
        // BaiduMap.
        mBaiduMap = mMapView.getMap();

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Opens MapPathActivity only when a coordinate string exists, passing that string
                // under MapPathActivity.TAG.
                if (elevatorListBean.getJwd() != null && elevatorListBean.getJwd().length() >= 1) {
                    Intent intent = new Intent(ElevatorDetailActivityNew.this, MapPathActivity.class);
                    intent.putExtra(MapPathActivity.TAG, elevatorListBean.getJwd());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

    }

    /**
     * Public so the top bar's right-button listener in initView can call it with the tapped view
     * as anchor.
     */
    public void onRightClick(View view) {
        final View popupWindowView = getLayoutInflater().inflate(R.layout.right_pulldown_list, null, false);

        recordTV = (TextView) popupWindowView.findViewById(R.id.recordTV);
        recordTV.setOnClickListener(this);
        locationTV = (TextView) popupWindowView.findViewById(R.id.locationTV);
        locationTV.setOnClickListener(this);
        switchTV = (TextView) popupWindowView.findViewById(R.id.switchTV);
        switchTV.setOnClickListener(this);

        // For userKind 0 only the repair record row stays visible.
        if (checkedElevatorBean.getUserKind() == 0) {
            locationTV.setVisibility(View.GONE);
            switchTV.setVisibility(View.GONE);
        }


        // The true argument makes the popup focusable, so it takes touches and key events while
        // shown.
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

        // Anchored below the tapped top-bar button.
        popupWindow.showAsDropDown(view);

    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Repair record and switch screens get the elevator under "checked_elevator", the map
        // screen under "location_elevator".
        if (v == recordTV) {
            intent = new Intent(this, RepairRecordActivity.class);
            intent.putExtra("checked_elevator", checkedElevatorBean);
        } else if (v == locationTV) {
            intent = new Intent(this, MapActivity.class);
            intent.putExtra("location_elevator", checkedElevatorBean);
        } else if (v == switchTV) {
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
        initView();
        // initView runs first, so the fields and map click handler are set before the marker is
        // drawn.
        initMapView();

    }

    private void initMapView() {
        mBaiduMap = mMapView.getMap();
        // 每次回到本页都重新取详情：先去掉上次的标记，地图只显示电梯现在的位置
        mBaiduMap.clear();
        // A null or empty coordinate string shows the toast again on every resume, and the map
        // stays cleared.
        if (elevatorListBean.getJwd() == null || elevatorListBean.getJwd().length() < 1) {
            ToastUtils.showToast(ElevatorDetailActivityNew.this, "当前电梯未定位！");
        } else {
            BitmapDescriptor locationIcon = BitmapDescriptorFactory
                    .fromResource(R.drawable.location80);
            String s = elevatorListBean.getJwd();
            // StringTool reads latitude and longitude out of the same jwd string.
            destination = new LatLng(StringTool.getLatitude(s), StringTool.getLongitude(s));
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
        // Refetches each time the screen returns, including right after onCreate, which redraws
        // the map through initMapView.
        serviceManager.getElevatorDetail(checkedElevatorBean);
    }

    /**
     * Failures are ignored: no message, and the fields keep the last response's values.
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
        // Cancels queued requests tagged with TAG before the views are released.
        serviceManager.getmQueue().cancelAll(TAG);
        // Releases the map view's resources along with the activity.
        mMapView.onDestroy();
        // Binding again returns an Unbinder, and unbind clears the bound view fields.
        ButterKnife.bind(this).unbind();
        super.onDestroy();
    }
}
