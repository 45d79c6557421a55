/*
 * Shows the timeline of one rescue event: the address, the cause, the caller's phone and the time
 * of each stage, from the event's creation to the submitted result. onCreate requests the detail
 * for the event held in RescueActivity.checkedElevatorBean. The success callback keeps the first
 * returned row, and initData then fills the stages in order. Each stage inflates its ViewStub,
 * reveals the connector line below the previous entry and highlights the previous progress marker,
 * so the stages depend on running in sequence. The third stage also sets up a Baidu map whose
 * location client feeds MyLocationListenner.
 */
package com.zalberia.ElevatorManagerWZ.rescue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zalberia.ElevatorManagerWZ.MapActivity;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueEventBean;
import com.zalberia.ElevatorManagerWZ.manager.RescueManager;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

/**
 * 救援详情
 */
public class HavenRescueDetailFragment extends BaseFragment implements RescueManager.RescueEventDetailCallBack{

    /**
     * Also the tag for this fragment's network requests, which onDestroy cancels.
     */
    public static final String TAG = HavenRescueDetailFragment.class.getSimpleName();
    public static final String EVENT_INFO = "event_info";


    /**
     * Step labels, markers and connectors of the progress bar; stages 1 to 4 turn them light blue
     * one step at a time.
     */
    private TextView rescueStateTV1;
    private TextView rescueStateTV2;
    private TextView rescueStateTV3;
    private TextView rescueStateTV4;
    private ImageView roundImg1;
    private ImageView roundImg2;
    private ImageView roundImg3;
    private ImageView roundImg4;
    private View rescueStateLine1;
    private View rescueStateLine2;
    private View rescueStateLine3;

    /**
     * Placeholders inflated one per stage. ViewStub.inflate works only once because the stub
     * removes itself from its parent, so each stage method must run only once per view.
     */
    private ViewStub rescueStateViewStub2;
    private ViewStub rescueStateViewStub3;
    private ViewStub rescueStateViewStub4;
    private ViewStub rescueStateViewStub5;
    private ViewStub rescueStateViewStub6;
    private ViewStub rescueStateSubVS;

    /**
     * Time and date text for the six timeline entries; only entry 1 is in the base layout, and the
     * rest come from the stubs.
     */
    private TextView rescueStateTime1;
    private TextView rescueStateTime2;
    private TextView rescueStateTime3;
    private TextView rescueStateTime4;
    private TextView rescueStateTime5;
    private TextView rescueStateTime6;
    private TextView rescueStateDate1;
    private TextView rescueStateDate2;
    private TextView rescueStateDate3;
    private TextView rescueStateDate4;
    private TextView rescueStateDate5;
    private TextView rescueStateDate6;
    private TextView rescueAddressTV;
    private TextView rescueNumTV;
    private TextView rescuePhoneTV;
    private TextView rescueResultTV;
    /**
     * Connector below each entry, made visible when the next entry is inflated.
     */
    private View verticalLine1;
    private View verticalLine2;
    private View verticalLine3;
    private View verticalLine4;
    private View verticalLine5;

    private MapView mMapView;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private BaiduMap mBaiduMap;
    /**
     * Created in initMapView, so it stays null until the stage-2 map is inflated; onDestroy checks
     * for that.
     */
    LocationClient mLocClient;
    /**
     * Only the first fix recentres and zooms the map; later fixes just move the location marker.
     */
    boolean isFirstLoc = true;

    /**
     * Set from the first row of the detail response; every stage method reads it.
     */
    private RescueEventBean rescueEventBean;
    /**
     * Address text passed to newInstance and shown in the first entry.
     */
    private String address;
    private RescueManager rescueManager;

    public static HavenRescueDetailFragment newInstance(String address){
        HavenRescueDetailFragment havenRescueDetailFragment = new HavenRescueDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EVENT_INFO, address);
        havenRescueDetailFragment.setArguments(bundle);
        return havenRescueDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts here and targets whatever event the shared bean holds at this moment.
        address = getArguments().getString(EVENT_INFO);
        rescueManager = new RescueManager(getActivity(),TAG);
        rescueManager.setRescueEventDetailCallBack(this);
        rescueManager.getRescueEventDetail(RescueActivity.checkedElevatorBean);
    }

    // 初始化地图
    private void initMapView() {
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Opens MapActivity only when the shared bean holds a coordinate string longer
                // than one character; a null or one-character value shows the not-located toast.
                if(RescueActivity.checkedElevatorBean.getLongitudeAndLatitude()!=null&&RescueActivity.checkedElevatorBean.getLongitudeAndLatitude().length()>1) {
                    startActivity(new Intent(mActivity, MapActivity.class));
                }else {
                    ToastUtils.showToast(mActivity,"当前电梯未定位");
                }
            }
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps unhandled by this listener.
                return false;
            }
        });
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(mActivity);

        // myListener is a field initialised when the object is constructed, so it already exists
        // at this registration.
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for coordinates in Baidu's bd09ll latitude/longitude system, which the Baidu map
        // draws in, with a new fix every 1000 ms.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        // Starts the periodic fixes, which continue until onDestroy stops the client.
        mLocClient.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rescue_detail;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rescueStateTV1 = (TextView) view.findViewById(R.id.rescueStateTV1);
        rescueStateTV2 = (TextView) view.findViewById(R.id.rescueStateTV2);
        rescueStateTV3 = (TextView) view.findViewById(R.id.rescueStateTV3);
        rescueStateTV4 = (TextView) view.findViewById(R.id.rescueStateTV4);

        roundImg1 = (ImageView) view.findViewById(R.id.roundImg1);
        roundImg2 = (ImageView) view.findViewById(R.id.roundImg2);
        roundImg3 = (ImageView) view.findViewById(R.id.roundImg3);
        roundImg4 = (ImageView) view.findViewById(R.id.roundImg4);

        rescueStateLine1 = view.findViewById(R.id.rescueStateLine1);
        rescueStateLine2 = view.findViewById(R.id.rescueStateLine2);
        rescueStateLine3 = view.findViewById(R.id.rescueStateLine3);

        rescueStateViewStub2 = (ViewStub) view.findViewById(R.id.rescueStateViewStub2);
        rescueStateViewStub3 = (ViewStub) view.findViewById(R.id.rescueStateViewStub3);
        rescueStateViewStub4 = (ViewStub) view.findViewById(R.id.rescueStateViewStub4);
        rescueStateViewStub5 = (ViewStub) view.findViewById(R.id.rescueStateViewStub5);
        rescueStateViewStub6 = (ViewStub) view.findViewById(R.id.rescueStateViewStub6);
        rescueStateSubVS = (ViewStub) view.findViewById(R.id.rescueStateSubVS);

        verticalLine1 = view.findViewById(R.id.verticalLine1);
        rescueStateTime1 = (TextView) view.findViewById(R.id.rescueStateTime1);
        rescueStateDate1 = (TextView) view.findViewById(R.id.rescueStateDate1);
        rescueAddressTV = (TextView) view.findViewById(R.id.rescueAddressTV);
        rescueNumTV = (TextView) view.findViewById(R.id.rescueNumTV);
        rescuePhoneTV = (TextView) view.findViewById(R.id.rescuePhoneTV);
    }

    private void initData(){
        // The order matters: each stage reads the verticalLine field assigned by the stage before
        // it, so reordering would leave that field null when it is used.
        initRescueState0();
        initRescueState1();
        initRescueState2();
        initRescueState3();
        initRescueState4();
        initRescueState5();
    }

    //默认显示
    private void initRescueState0() {
        rescueAddressTV.setText(address);
        rescueNumTV.setText(rescueEventBean.getSgyy());
        rescuePhoneTV.setText(rescueEventBean.getHjdh());
        // The date is the first 10 characters and the time runs from index 11 to the end, so the
        // space at index 10 is skipped.
        rescueStateTime1.setText(rescueEventBean.getSysdatetime().substring(11,rescueEventBean.getSysdatetime().length()));
        // Both substring calls expect at least 11 characters; a shorter sysdatetime makes
        // substring(11, length) throw StringIndexOutOfBoundsException.
        rescueStateDate1.setText(rescueEventBean.getSysdatetime().substring(0,10));
    }

    //等待救援，显示时间
    private void initRescueState1() {
        // Stub 2 adds the entry for stardatetime and supplies verticalLine2, which the next stage
        // needs.
        View inflate=rescueStateViewStub2.inflate();
        verticalLine2=inflate.findViewById(R.id.verticalLine2);
        rescueStateTime2 = (TextView) inflate.findViewById(R.id.rescueStateTime2);
        rescueStateDate2 = (TextView) inflate.findViewById(R.id.rescueStateDate2);
        // The connector under entry 1 appears only now, when entry 2 exists below it.
        verticalLine1.setVisibility(View.VISIBLE);
        rescueStateTime2.setText(rescueEventBean.getStardatetime().substring(11,rescueEventBean.getStardatetime().length()));
        rescueStateDate2.setText(rescueEventBean.getStardatetime().substring(0,10));
        // Highlights step 1 of the progress bar and its connector; the next stages do the same for
        // steps 2, 3 and 4.
        rescueStateTV1.setTextColor(ContextCompat.getColor(mActivity,R.color.light_blue));
        roundImg1.setImageResource(R.drawable.round_light_blue);
        rescueStateLine1.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.light_blue));
    }

    //正在救援，显示地图
    private void initRescueState2() {
        View inflate=rescueStateViewStub3.inflate();
        verticalLine3=inflate.findViewById(R.id.verticalLine3);
        rescueStateTime3 = (TextView) inflate.findViewById(R.id.rescueStateTime3);
        rescueStateDate3 = (TextView) inflate.findViewById(R.id.rescueStateDate3);
        // The map view lives inside this stub, so the map and the location client can be set up
        // only after inflation.
        mMapView = (MapView) inflate.findViewById(R.id.bMapView);
        initMapView();

        verticalLine2.setVisibility(View.VISIBLE);
        // Same split into date and time as entry 1, applied to zt1date.
        rescueStateTime3.setText(rescueEventBean.getZt1date().substring(11,rescueEventBean.getZt1date().length()));
        rescueStateDate3.setText(rescueEventBean.getZt1date().substring(0,10));
        rescueStateTV2.setTextColor(ContextCompat.getColor(mActivity,R.color.light_blue));
        roundImg2.setImageResource(R.drawable.round_light_blue);
        rescueStateLine2.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.light_blue));
    }

    //救援完毕
    private void initRescueState3() {
        View inflate=rescueStateViewStub4.inflate();
        verticalLine4=inflate.findViewById(R.id.verticalLine4);
        rescueStateTime4 = (TextView) inflate.findViewById(R.id.rescueStateTime4);
        rescueStateDate4 = (TextView) inflate.findViewById(R.id.rescueStateDate4);

        verticalLine3.setVisibility(View.VISIBLE);
        rescueStateTime4.setText(rescueEventBean.getZt2date().substring(11,rescueEventBean.getZt2date().length()));
        rescueStateDate4.setText(rescueEventBean.getZt2date().substring(0,10));
        rescueStateTV3.setTextColor(ContextCompat.getColor(mActivity,R.color.light_blue));
        roundImg3.setImageResource(R.drawable.round_light_blue);
        rescueStateLine3.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.light_blue));
    }

    //救援人员待命
    private void initRescueState4() {
        // Stage 4 highlights step 4 but colours no connector, because the bar has only three
        // lines.
        View inflate=rescueStateViewStub5.inflate();
        verticalLine5=inflate.findViewById(R.id.verticalLine5);
        rescueStateTime5 = (TextView) inflate.findViewById(R.id.rescueStateTime5);
        rescueStateDate5 = (TextView) inflate.findViewById(R.id.rescueStateDate5);

        verticalLine4.setVisibility(View.VISIBLE);
        rescueStateTime5.setText(rescueEventBean.getFinishtime().substring(11,rescueEventBean.getFinishtime().length()));
        rescueStateDate5.setText(rescueEventBean.getFinishtime().substring(0,10));
        rescueStateTV4.setTextColor(ContextCompat.getColor(mActivity,R.color.light_blue));
        roundImg4.setImageResource(R.drawable.round_light_blue);
    }

    //救援结果提交
    private void initRescueState5() {
        // Setting GONE on a ViewStub that is not inflated keeps its layout from being inflated;
        // the result entry from stub 6 is shown instead.
        rescueStateSubVS.setVisibility(View.GONE);
        View inflate=rescueStateViewStub6.inflate();
        rescueStateTime6 = (TextView) inflate.findViewById(R.id.rescueStateTime6);
        rescueStateDate6 = (TextView) inflate.findViewById(R.id.rescueStateDate6);
        rescueResultTV = (TextView) inflate.findViewById(R.id.rescueResultTV);

        verticalLine5.setVisibility(View.VISIBLE);
        rescueStateTime6.setText(rescueEventBean.getEnddatetime().substring(11,rescueEventBean.getEnddatetime().length()));
        rescueStateDate6.setText(rescueEventBean.getEnddatetime().substring(0,10));
        // The result line is a fixed label followed by sgbz as returned.
        rescueResultTV.setText("救援结果提交："+rescueEventBean.getSgbz());
    }

    @Override
    public void rescueEventDetailCallBackSuccess(NewsBean mNewsBean) {
        // Only the first row is used; an empty row list makes get(0) throw.
        rescueEventBean = (RescueEventBean) mNewsBean.getColumnrow().get(0);
        initData();
    }

    @Override
    public void rescueEventDetailCallBackFail(String error) {
        // On failure only a toast shows; no stage is inflated, so the timeline keeps its default
        // layout.
        Toast.makeText(mActivity,error,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Cancels this fragment's pending requests, so no detail callback runs after destruction.
        rescueManager.getmQueue().cancelAll(TAG);
        // The map and its location client exist once the stage-2 stub is inflated.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    ////////////////////////百度地图
    public MyLocationListenner myListener = new MyLocationListenner();

        /**
         * 定位SDK监听函数
         */
        private class MyLocationListenner implements BDLocationListener {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // map view 销毁后不在处理新接收的位置
                if (location == null || mMapView == null)
                    return;
                // The direction is fixed at 100 rather than taken from the fix; the accuracy uses
                // the fix radius.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                // isFirstLoc turns false on the first non-null fix, so the zoom-18 animation runs
                // once per fragment instance.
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
}
