/*
 * Lays out a rescue's state log as a vertical timeline, with connector images hidden at the two
 * ends. The first entry whose appsgzt is 2 gets a row with a Baidu map, and every other entry gets
 * a plain row. Each map row creates its own location client, which runs only while the row is
 * attached and writes every fix into RescueActivity.checkedElevatorBean. The map either shows the
 * stored destination or follows the device.
 */
package com.zalberia.ElevatorManagerWZ.rescue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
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
import com.zalberia.ElevatorManagerWZ.bean.RescueEventBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueResultBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueStateBean;
import com.zalberia.ElevatorManagerWZ.util.StringTool;

import java.util.List;

public class RescueDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MAP_VIEW_TYPE = 1;
    public static final int COMMON_VIEW_TYPE = 2;
    private Context context;
    private List<RescueStateBean> rescueStateBeanList;
    private RescueEventBean rescueEventBean;

    /**
     * The state log drives every row. Only the first detail entry is kept, so an empty sgxxdetail
     * list makes get(0) throw IndexOutOfBoundsException.
     */
    public RescueDetailAdapter(Context context, RescueResultBean<RescueEventBean, RescueStateBean> rescueResultBean) {
        this.rescueStateBeanList = rescueResultBean.getSgxxjylog();
        this.rescueEventBean = rescueResultBean.getSgxxdetail().get(0);
        this.context = context;
    }

    /**
     * Rescans the log on every call for the first entry with appsgzt 2, and only that position
     * gets the map row. With appsgzt values [1, 2, 3], the loop stops at i = 1, so position 1 is a
     * map row. With no 2 at all, i ends at size(), matches no position, and every row is plain.
     */
    @Override
    public int getItemViewType(int position) {
        int i = 0;
        for (; i < rescueStateBeanList.size(); i++) {
            if (rescueStateBeanList.get(i).getAppsgzt() == 2) break;
        }
        return position == i ? MAP_VIEW_TYPE : COMMON_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two layouts share the progress and text view ids, so both holders find the same
        // child views.
        return viewType == MAP_VIEW_TYPE ?
                new MapViewHolder(LayoutInflater.from(context).inflate(R.layout.rescue_detail_listview_map, parent, false)) :
                new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rescue_detail_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Top and bottom connectors are hidden on the first and last entries so the timeline
            // line starts and ends at the outer rows. Both branches set visibility explicitly
            // because recycled holders keep whatever an earlier position left.
            if (position == 0) {
                ((ViewHolder) holder).progressTopImg.setVisibility(View.INVISIBLE);
            } else {
                ((ViewHolder) holder).progressTopImg.setVisibility(View.VISIBLE);
            }
            if (position == rescueStateBeanList.size() - 1) {
                ((ViewHolder) holder).progressBottomImg.setVisibility(View.INVISIBLE);
            } else {
                ((ViewHolder) holder).progressBottomImg.setVisibility(View.VISIBLE);
            }
            ((ViewHolder) holder).rescueStateTV.setText(rescueStateBeanList.get(position).getShiyin());
            ((ViewHolder) holder).rescueTimeTV.setText(rescueStateBeanList.get(position).getZtsj());
        } else if (holder instanceof MapViewHolder) {
            // The map row only changes its bottom connector, and only when it is the last entry.
            if (position == rescueStateBeanList.size() - 1) {
                ((MapViewHolder) holder).progressBottomImg.setVisibility(View.INVISIBLE);
            }
            ((MapViewHolder) holder).rescueStateTV.setText(rescueStateBeanList.get(position).getShiyin());
            ((MapViewHolder) holder).rescueTimeTV.setText(rescueStateBeanList.get(position).getZtsj());
        }
    }

    @Override
    public int getItemCount() {
        return rescueStateBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView progressTopImg;
        ImageView progressBottomImg;
        TextView rescueStateTV;
        TextView rescueTimeTV;

        public ViewHolder(View itemView) {
            super(itemView);
            progressTopImg = (ImageView) itemView.findViewById(R.id.progressTopImg);
            progressBottomImg = (ImageView) itemView.findViewById(R.id.progressBottomImg);
            rescueStateTV = (TextView) itemView.findViewById(R.id.rescueStateTV);
            rescueTimeTV = (TextView) itemView.findViewById(R.id.rescueTimeTV);
        }
    }

    /**
     * The map, touch handler, location client and marker are set up once, in the constructor.
     * Binding only refreshes the two text fields, so a recycled map row keeps its map state.
     */
    public class MapViewHolder extends RecyclerView.ViewHolder {
        private MapView mMapView;
        ImageView progressTopImg;
        ImageView progressBottomImg;
        TextView rescueStateTV;
        TextView rescueTimeTV;

        /**
         * 目的地坐标
         */
        private LatLng destination;
        private BaiduMap mBaiduMap;
        LocationClient mLocClient;
        boolean isFirstLoc = true;// 是否首次定位
        public MyLocationListener myListener = new MyLocationListener();
        private MyLocationConfiguration.LocationMode mCurrentMode;
        private Marker mMarkerA;

        public MapViewHolder(View itemView) {
            super(itemView);
            progressTopImg = (ImageView) itemView.findViewById(R.id.progressTopImg);
            progressBottomImg = (ImageView) itemView.findViewById(R.id.progressBottomImg);
            rescueStateTV = (TextView) itemView.findViewById(R.id.rescueStateTV);
            rescueTimeTV = (TextView) itemView.findViewById(R.id.rescueTimeTV);
            mMapView = (MapView) itemView.findViewById(R.id.bMapView);
            initMapView();
        }


        /**
         * 初始化地图
         */
        public void initMapView() {
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            mBaiduMap = mMapView.getMap();
            // Any touch-down on the embedded map opens RescueMapActivity, so the small map acts as
            // a button rather than being panned in place.
            mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        context.startActivity(new Intent(context, RescueMapActivity.class));
                    }
                }
            });
            // The device's fixes keep the shared bean's own position current while this row is
            // attached, for the detail's 5 s posts at stage 2. With no stored destination the map
            // also tracks the device's own location. Otherwise it shows a fixed marker at the
            // destination, centred at zoom 16, and the fixes leave the camera there.
            mLocClient = new LocationClient(context);
            mLocClient.registerLocationListener(myListener); // 注册监听函数
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // A scan span of 1000 ms asks for a fix about every second, and each fix runs
            // MyLocationListener.
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
            // Stopped when the row leaves the window: a new answer replaces it, or the detail goes.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    mLocClient.start();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    mLocClient.stop();
                }
            });
            // This branch reads checkedElevatorBean without a null check, so RescueActivity must
            // have received the checked elevator in its intent before this adapter builds a map
            // row.
            if (RescueActivity.checkedElevatorBean.getDestination() == null || RescueActivity.checkedElevatorBean.getDestination().length() < 1) {
                mBaiduMap.setMyLocationEnabled(true);
            } else {
                // Clearing the flag here is what stops onReceiveLocation from animating the camera
                // to the device on its first fix.
                isFirstLoc = false;
                BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.end_point);
                String s = RescueActivity.checkedElevatorBean.getDestination();
                // StringTool turns the stored destination string into latitude and longitude. The
                // same string then supplies the marker position and the camera target.
                destination = new LatLng(StringTool.getLatitude(s), StringTool.getLongitude(s));
                MapStatus sta = new MapStatus.Builder().target(destination).zoom(16).build();
                OverlayOptions ooA = new MarkerOptions().position(destination)
                        .icon(bdA).zIndex(9).draggable(true);
                // The marker is drawn at zIndex 9 and can be dragged. The drag only moves the
                // overlay and is not written back to destination.
                mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(sta);
                mBaiduMap.setMapStatus(mMapStatusUpdate);
            }
        }

        public class MyLocationListener implements BDLocationListener {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // map view 销毁后不在处理新接收的位置
                if (location == null || mMapView == null)
                    return;
                // Accuracy comes from the fix radius, but the heading is always 100 degrees rather
                // than taken from the device.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                mBaiduMap.setMyLocationData(locData);
                // On the first fix without a destination, the camera animates to the device at
                // zoom 18. Later fixes only move the location dot.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newMapStatus(builder.build()));
                }
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                // Stored as "longitude,latitude", longitude first. For example, a fix at latitude
                // 30.0 and longitude 120.5 becomes "120.5,30.0". This runs on every fix, whether
                // or not a destination is shown.
                RescueActivity.checkedElevatorBean.setLongitudeAndLatitude(longitude + "," + latitude);
            }

            /**
             * POI results are ignored, and only onReceiveLocation updates the map or the shared
             * bean.
             */
            public void onReceivePoi(BDLocation poiLocation) {
            }
        }
    }
}
