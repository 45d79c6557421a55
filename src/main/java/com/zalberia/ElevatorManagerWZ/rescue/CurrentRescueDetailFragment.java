/*
 * Shows the progress of one rescue as a vertical timeline of up to six stage rows, driven by a
 * stage number fetched from the server through RescueManager. onCreate requests the state, and
 * each successful reply stores it, copies the stage into RescueActivity.checkedElevatorBean and
 * calls initData. initData replays every stage handler from 0 up to the current one, so earlier
 * rows exist before later handlers use their views. The shared submit button posts the next state,
 * and a successful submit fetches the state again, so the timeline grows one step per press. From
 * stage 2 on, a Baidu map marks the elevator's position and follows the fragment's resume, pause
 * and destroy.
 */
package com.zalberia.ElevatorManagerWZ.rescue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.RescueMapActivity;
import com.zalberia.ElevatorManagerWZ.bean.RescueStateBean;
import com.zalberia.ElevatorManagerWZ.manager.RescueManager;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.util.StringTool;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前救援详情页面
 */
public class CurrentRescueDetailFragment extends BaseFragment implements
        RescueManager.SubmitRescueStateCallBack,
        RescueManager.GetRescueStateCallBack {

    public static final String TAG = CurrentRescueDetailFragment.class.getSimpleName();
    /**
     * Key under which newInstance stores the event bean and onCreate reads it back.
     */
    public static final String EVENT_INFO = "event_info";
    //百度地图
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private Marker mMarkerA;
    // 定位图层显示方式
    private MyLocationConfiguration.LocationMode mCurrentMode;
    // 定位相关
    LocationClient mLocClient;
    /**
     * Feeds device fixes into the map's location layer; isFirstLoc limits the camera move to the
     * first fix received.
     */
    public MyLocationListener myListener = new MyLocationListener();
    boolean isFirstLoc = true; // 是否首次定位
    //目的坐标
    private LatLng destination;

    /**
     * eventInfo supplies the fixed address, type and phone texts, while rescueStateBean holds the
     * latest server state and stays null until the first successful reply, so initData may only
     * run from that callback.
     */
    private RescueStateBean eventInfo;
    private RescueStateBean rescueStateBean;//当前详情
    private RescueManager rescueManager;
    //UI
    private TextView rescueStateTV1,
            rescueStateTV2,
            rescueStateTV3,
            rescueStateTV4,
            rescueStateDate1,
            rescueStateDate2,
            rescueStateDate3,
            rescueStateDate4,
            rescueStateDate5,
            rescueStateDate6,
            rescueStateTime1,
            rescueStateTime2,
            rescueStateTime3,
            rescueStateTime4,
            rescueStateTime5,
            rescueStateTime6,
            rescueResultTV,
            rescueAddressTV,
            rescueNumTV,
            rescuePhoneTV;
    private View rescueStateLine1,
            rescueStateLine2,
            rescueStateLine3;
    private ImageView roundImg1,
            roundImg2,
            roundImg3,
            roundImg4;
    private View verticalLine1,
            verticalLine2,
            verticalLine3,
            verticalLine4,
            verticalLine5;
    /**
     * Stubs for stage rows 2 to 6 and for the submit button; each is inflated through inflate()
     * the first time its stage is reached.
     */
    private ViewStub rescueStateViewStub2,
            rescueStateViewStub3,
            rescueStateViewStub4,
            rescueStateViewStub5,
            rescueStateViewStub6,
            rescueStateSubVS;
    private Button rescueStateSubBt;
    // The layout each stub became, for the passes of initData after the first.
    private final Map<ViewStub, View> inflated = new HashMap<>();

    /**
     * The event bean travels as a Serializable argument so it is restored with the fragment;
     * onCreate reads it through getArguments, which is null for a fragment built without this
     * factory.
     */
    public static CurrentRescueDetailFragment newInstance(RescueStateBean _eventInfo) {
        CurrentRescueDetailFragment fragment = new CurrentRescueDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(EVENT_INFO, _eventInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The state request goes out here, and its reply is what draws the timeline, through
        // getRescueStateCallBackSuccess.
        eventInfo = (RescueStateBean) getArguments().getSerializable(EVENT_INFO);
        rescueManager = new RescueManager(getActivity(), TAG);
        rescueManager.setSubmitRescueStateCallBack(this);
        rescueManager.setGetRescueStateCallBack(this);
        rescueManager.getRescueState(RescueActivity.checkedElevatorBean);
    }


    /**
     * Needs mMapView already set, which initRescueState2 does just before calling this. A map tap
     * opens the full map only when the destination string is longer than one character, otherwise
     * it shows a toast. The marker is placed when the string has at least one character:
     * StringTool splits it into latitude and longitude, and the map centres there at zoom 16.
     */
    private void initMapView() {
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //打开最大地图
                if (RescueActivity.checkedElevatorBean.getDestination() != null
                        && RescueActivity.checkedElevatorBean.getDestination().length() > 1) {
                    startActivity(new Intent(mActivity, RescueMapActivity.class));
                } else {
                    ToastUtils.showToast(mActivity, "当前电梯未定位");
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves point-of-interest taps unhandled by this listener.
                return false;
            }
        });
        //判断电梯目的坐标是否存在
        if (RescueActivity.checkedElevatorBean.getDestination() != null
                && RescueActivity.checkedElevatorBean.getDestination().length() >= 1) {
            //地图上标记电梯的位置
            BitmapDescriptor bitmapA = BitmapDescriptorFactory.fromResource(R.drawable.mark80);
            //记录目的坐标
            String elevatorLonLat = RescueActivity.checkedElevatorBean.getDestination();
            destination = new LatLng(StringTool.getLatitude(elevatorLonLat), StringTool.getLongitude(elevatorLonLat));
            //地图居中显示目的位置
            MapStatus status = new MapStatus.Builder().target(destination).zoom(16.0f).build();
            OverlayOptions optionA = new MarkerOptions().position(destination).icon(bitmapA).zIndex(9).draggable(true);
            // The marker sits above lower overlays at zIndex 9 and can be dragged by the user.
            mMarkerA = (Marker) mBaiduMap.addOverlay(optionA);
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(status);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
        }
    }


    /**
     * 定位SDK监听函数
     */
    private class MyLocationListener implements BDLocationListener {

        /**
         * Skips null fixes and fixes that arrive while mMapView is null. Each fix sets the
         * location dot with its accuracy radius and a fixed direction of 100. Only the first fix
         * animates the camera to zoom 18; later fixes move the dot but not the camera.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rescue_detail;
    }

    /**
     * Binds only the views in the base layout; views inside stubs are looked up by each stage
     * handler once its stub is inflated.
     */
    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        rescueStateTV1 = (TextView) v.findViewById(R.id.rescueStateTV1);
        rescueStateTV2 = (TextView) v.findViewById(R.id.rescueStateTV2);
        rescueStateTV3 = (TextView) v.findViewById(R.id.rescueStateTV3);
        rescueStateTV4 = (TextView) v.findViewById(R.id.rescueStateTV4);
        roundImg1 = (ImageView) v.findViewById(R.id.roundImg1);
        roundImg2 = (ImageView) v.findViewById(R.id.roundImg2);
        roundImg3 = (ImageView) v.findViewById(R.id.roundImg3);
        roundImg4 = (ImageView) v.findViewById(R.id.roundImg4);
        rescueStateLine1 = v.findViewById(R.id.rescueStateLine1);
        rescueStateLine2 = v.findViewById(R.id.rescueStateLine2);
        rescueStateLine3 = v.findViewById(R.id.rescueStateLine3);
        rescueStateViewStub2 = (ViewStub) v.findViewById(R.id.rescueStateViewStub2);
        rescueStateViewStub3 = (ViewStub) v.findViewById(R.id.rescueStateViewStub3);
        rescueStateViewStub4 = (ViewStub) v.findViewById(R.id.rescueStateViewStub4);
        rescueStateViewStub5 = (ViewStub) v.findViewById(R.id.rescueStateViewStub5);
        rescueStateViewStub6 = (ViewStub) v.findViewById(R.id.rescueStateViewStub6);
        rescueStateSubVS = (ViewStub) v.findViewById(R.id.rescueStateSubVS);
        verticalLine1 = v.findViewById(R.id.verticalLine1);
        rescueStateTime1 = (TextView) v.findViewById(R.id.rescueStateTime1);
        rescueStateDate1 = (TextView) v.findViewById(R.id.rescueStateDate1);
        rescueAddressTV = (TextView) v.findViewById(R.id.rescueAddressTV);
        rescueNumTV = (TextView) v.findViewById(R.id.rescueNumTV);
        rescuePhoneTV = (TextView) v.findViewById(R.id.rescuePhoneTV);
    }

    /**
     * 根据后台状态显示不同UI
     */
    private void initData() {
        // Stages are cumulative: stage n runs handlers 0 to n in order, so stage 3 runs 0, 1, 2
        // and 3. The order matters because handler k shows the vertical line that handler k-1
        // looked up, and each handler overwrites the button text, so the last one's label wins. A
        // stage outside 0 to 5 leaves the screen unchanged.
        switch (rescueStateBean.getPhonekind()) {
            case 0:
                initRescueState0();
                break;
            case 1:
                initRescueState0();
                initRescueState1();
                break;
            case 2:
                initRescueState0();
                initRescueState1();
                initRescueState2();
                break;
            case 3:
                initRescueState0();
                initRescueState1();
                initRescueState2();
                initRescueState3();
                break;
            case 4:
                initRescueState0();
                initRescueState1();
                initRescueState2();
                initRescueState3();
                initRescueState4();
                break;
            case 5:
                initRescueState0();
                initRescueState1();
                initRescueState2();
                initRescueState3();
                initRescueState4();
                initRescueState5();
                break;
            default:
                break;
        }
    }

    /**
     * A stub inflates only once. initData runs again after every submit, so later passes get back
     * the layout the stub became.
     */
    private View inflate(ViewStub stub) {
        // Keyed by the stub instance. ViewStub.inflate removes the stub from its parent and cannot
        // run a second time, so the map keeps the inflated layout for later passes.
        if (!inflated.containsKey(stub)) {
            inflated.put(stub, stub.inflate());
        }
        return inflated.get(stub);
    }

    /**
     * 物业上报救援，等待维保单位接警
     */
    private void initRescueState0() {
        //填充按钮
        View v = inflate(rescueStateSubVS);
        // The listener is set again on every pass and reads rescueStateBean only at click time, so
        // it acts on the newest stage: stage 4 opens the upload screen, and every other stage
        // submits the next state.
        rescueStateSubBt = (Button) v.findViewById(R.id.rescueStateSubBt);
        rescueStateSubBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rescueStateBean.getPhonekind() == 4) {
                    startActivity(new Intent(mActivity,UploadRescueResultActivity.class));
                } else {
                    rescueManager.submitRescueState(RescueActivity.checkedElevatorBean);
                }
            }
        });
        // Starting label; each later stage handler in the same pass replaces it.
        rescueStateSubBt.setText("接警");
        //赋值
        rescueAddressTV.setText(eventInfo.getAdress());//地址
        rescueNumTV.setText(eventInfo.getEventType());
        rescuePhoneTV.setText(eventInfo.getPhone());
        //时间
        rescueStateTime1.setText(rescueStateBean.getStardatetime().substring(11, rescueStateBean.getStardatetime().length()));
        rescueStateDate1.setText(rescueStateBean.getStardatetime().substring(0, 10));
    }

    /**
     * 已接警，等待维保员出动
     */
    private void initRescueState1() {
        View v = inflate(rescueStateViewStub2);
        verticalLine2 = v.findViewById(R.id.verticalLine2);
        rescueStateTime2 = (TextView) v.findViewById(R.id.rescueStateTime2);
        rescueStateDate2 = (TextView) v.findViewById(R.id.rescueStateDate2);

        // verticalLine1 comes from the base layout and joins row 1 to the row 2 just inflated.
        verticalLine1.setVisibility(View.VISIBLE);
        // time1 is split on spaces instead: index 0 is the part before the first space and index 1
        // the part after. A value without a space throws ArrayIndexOutOfBoundsException.
        rescueStateTime2.setText(rescueStateBean.getTime1().split(" ")[1]);
        rescueStateDate2.setText(rescueStateBean.getTime1().split(" ")[0]);
        rescueStateTV1.setTextColor(ContextCompat.getColor(mActivity, R.color.light_blue));
        roundImg1.setImageResource(R.drawable.round_light_blue);
        rescueStateLine1.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.light_blue));
        rescueStateSubBt.setText("出动");
    }

    /**
     * 已出动，等待到达现场
     */
    private void initRescueState2() {
        View v = inflate(rescueStateViewStub3);
        verticalLine3 = v.findViewById(R.id.verticalLine3);
        rescueStateTime3 = (TextView) v.findViewById(R.id.rescueStateTime3);
        rescueStateDate3 = (TextView) v.findViewById(R.id.rescueStateDate3);
        //填充地图
        //百度地图
        mMapView = (MapView) v.findViewById(R.id.bMapView);
        initMapView();

        // verticalLine2 was looked up by initRescueState1 earlier in the same pass, which initData
        // guarantees.
        verticalLine2.setVisibility(View.VISIBLE);
        rescueStateTime3.setText(rescueStateBean.getTime2().substring(11, rescueStateBean.getTime2().length()));
        rescueStateDate3.setText(rescueStateBean.getTime2().substring(0, 10));
        rescueStateTV2.setTextColor(ContextCompat.getColor(mActivity, R.color.light_blue));
        roundImg2.setImageResource(R.drawable.round_light_blue);
        rescueStateLine2.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.light_blue));
        rescueStateSubBt.setText("到达");
    }

    /**
     * 维保员已到达现场，等待维保员救援完毕
     */
    private void initRescueState3() {
        View v = inflate(rescueStateViewStub4);
        verticalLine4 = v.findViewById(R.id.verticalLine4);
        rescueStateTime4 = (TextView) v.findViewById(R.id.rescueStateTime4);
        rescueStateDate4 = (TextView) v.findViewById(R.id.rescueStateDate4);

        // Like the other stage handlers, this recolours the previous step's title, dot and
        // connector to light blue to mark it done.
        verticalLine3.setVisibility(View.VISIBLE);
        rescueStateTime4.setText(rescueStateBean.getTime3().substring(11, rescueStateBean.getTime3().length()));
        rescueStateDate4.setText(rescueStateBean.getTime3().substring(0, 10));
        rescueStateTV3.setTextColor(ContextCompat.getColor(mActivity, R.color.light_blue));
        roundImg3.setImageResource(R.drawable.round_light_blue);
        rescueStateLine3.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.light_blue));
        rescueStateSubBt.setText("完成");
    }

    /**
     * 维保员已救援完毕，等待维保员上传救援详情
     */
    private void initRescueState4() {
        View v = inflate(rescueStateViewStub5);
        verticalLine5 = v.findViewById(R.id.verticalLine5);
        rescueStateTime5 = (TextView) v.findViewById(R.id.rescueStateTime5);
        rescueStateDate5 = (TextView) v.findViewById(R.id.rescueStateDate5);

        verticalLine4.setVisibility(View.VISIBLE);
        rescueStateTime5.setText(rescueStateBean.getTime4().substring(11, rescueStateBean.getTime4().length()));
        rescueStateDate5.setText(rescueStateBean.getTime4().substring(0, 10));
        rescueStateTV4.setTextColor(ContextCompat.getColor(mActivity, R.color.light_blue));
        roundImg4.setImageResource(R.drawable.round_light_blue);
        rescueStateSubBt.setText("添加救援内容");
    }

    /**
     * 维保员已上传救援详情，救援流程结束
     */
    private void initRescueState5() {
        // The stub is already inflated by stage 0, so ViewStub.setVisibility applies to the
        // inflated button layout; the button itself is hidden as well.
        rescueStateSubVS.setVisibility(View.GONE);
        View v = inflate(rescueStateViewStub6);
        rescueStateTime6 = (TextView) v.findViewById(R.id.rescueStateTime6);
        rescueStateDate6 = (TextView) v.findViewById(R.id.rescueStateDate6);
        rescueResultTV = (TextView) v.findViewById(R.id.rescueResultTV);

        // verticalLine5 was looked up by initRescueState4 in the same pass.
        verticalLine5.setVisibility(View.VISIBLE);
        rescueStateSubBt.setVisibility(View.GONE);

        rescueStateTime6.setText(rescueStateBean.getTime5().substring(11, rescueStateBean.getTime5().length()));
        rescueStateDate6.setText(rescueStateBean.getTime5().substring(0, 10));
        // Shows remark5 from the server after a fixed label.
        rescueResultTV.setText("救援结果提交：" + rescueStateBean.getRemark5());
    }

    @Override
    public void submitRescueStateCallBackSuccess() {
        // Fetches the state again rather than advancing locally, so the screen shows the stage the
        // server now holds.
        rescueManager.getRescueState(RescueActivity.checkedElevatorBean);
    }

    @Override
    public void submitRescueStateCallBackFail(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getRescueStateCallBackSuccess(RescueStateBean stateBean) {
        rescueStateBean = stateBean;
        // Keeps the shared RescueActivity.checkedElevatorBean at the stage just received before
        // redrawing.
        RescueActivity.checkedElevatorBean.setPhonekind(stateBean.getPhonekind());
        initData();
    }

    @Override
    public void getRescueStateCallBackFail(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    // The map exists from stage 2 on and follows the fragment's resume, pause and destroy.
    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * The map is paused before super.onPause, mirroring onResume, which resumes it after super.
     */
    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancels the queued requests tagged with TAG, the tag given to RescueManager in onCreate,
        // then tears down the map if it was created.
        rescueManager.getmQueue().cancelAll(TAG);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }


}
