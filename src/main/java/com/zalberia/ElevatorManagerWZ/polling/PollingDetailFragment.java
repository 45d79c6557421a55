/*
 * Shows one patrol's detail and drives its state through the flag on the shared
 * PollingActivity.checkedElevatorBean, where 0, 2 and 1 select the button's arrival, return and
 * finished behaviour. The detail is fetched on creation and on every resume. Each reply copies
 * flag and wb_sid into the bean, then sets view visibility and the submit button's label. Each
 * location fix stores the rounded position in the bean and starts a 5-second loop that reports it
 * through submitPollingLocal while the flag is not 1. Pressing the button at flag 2 uploads the
 * finished state, and failed uploads restore flag 2.
 */
package com.zalberia.ElevatorManagerWZ.polling;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.PollingBean;
import com.zalberia.ElevatorManagerWZ.bean.SubmitResultBean;
import com.zalberia.ElevatorManagerWZ.bean.SubmitStateBean;
import com.zalberia.ElevatorManagerWZ.handler.MyHandle;
import com.zalberia.ElevatorManagerWZ.manager.PollingManager;
import com.zalberia.ElevatorManagerWZ.news.BaseActivity;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.util.StringTool;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

public class PollingDetailFragment extends BaseFragment implements PollingManager.PollingDetailCallBack,
        PollingManager.UploadPollingStateCallBack {
    private TextView pollingNameTV;
    private TextView pollingAddressTV;
    private TextView remarkTV;
    private LinearLayout remarkLL;
    private ImageView pollingMapView;
    private GridView gridView;
    private Button submitPolling;
    private PollingManager pollingManager;
    private DisplayImageOptions options;// 配置的实例
    private PollingBean pollingBean;
    private LocationClient mLocClient;// 定位相关
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * mHandler and mRunnable are replaced on every location fix; onDestroy cancels only the pair
     * held at that moment.
     */
    private Runnable mRunnable;
    private Handler mHandler;
    private View line1;

    @Override
    protected int getLayoutId() {
        return R.layout.polling_detail_finish;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        pollingNameTV = (TextView) view.findViewById(R.id.pollingNameTV);
        pollingAddressTV = (TextView) view.findViewById(R.id.pollingAddressTV);
        remarkTV = (TextView) view.findViewById(R.id.remarkTV);
        remarkLL = (LinearLayout) view.findViewById(R.id.remarkLL);
        pollingMapView = (ImageView) view.findViewById(R.id.pollingMapView);
        pollingMapView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // PollingMapFragment is not reachable at flag 1, because initVisibleView hides
                // this image then.
                mActivity.switchContent(PollingDetailFragment.this, new PollingMapFragment());
            }
        });
        line1 = view.findViewById(R.id.line1);
        gridView = (GridView) view.findViewById(R.id.photoGridView);
        submitPolling = (Button) view.findViewById(R.id.submitPolling);
        submitPolling.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the flag last written by a detail reply or an upload callback; flag 1 does
                // nothing, and the button is hidden in that state anyway.
                switch (PollingActivity.checkedElevatorBean.getFlag()) {
                    case 0:// 已到达
                        // The arrival result is sent from a separate activity; when it closes,
                        // onResume refetches the detail and takes whatever flag the server now
                        // reports.
                        startActivity(new Intent(mActivity, UploadPollingResultActivity.class));
                        break;
                    case 1:
                        break;
                    case 2:// 返回
                        // The flag is set to 1 before the upload, so the request carries the
                        // finished state and periodic reports stop at once. If the upload fails,
                        // the flag goes back to 2 and the button can send it again.
                        PollingActivity.checkedElevatorBean.setFlag(1);
                        pollingManager.uploadPollingState(PollingActivity.checkedElevatorBean);
                        break;
                }
            }
        });
        initData();
    }

    private void initVisibleView() {
        // Runs only after a detail reply has set pollingBean, which the remark and grid below
        // read.
        if (PollingActivity.checkedElevatorBean.getFlag() == 1) {// 巡查结束
            pollingMapView.setVisibility(View.GONE);
            submitPolling.setVisibility(View.GONE);
        }
        // Any flag other than 0 shows the remark and photo grid, so a finished patrol shows them
        // too while its map image and button are hidden.
        if (PollingActivity.checkedElevatorBean.getFlag() == 0) {// 行程中
            remarkLL.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        } else {
            remarkLL.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            options = builder.showImageOnLoading(R.drawable.loading_dialog_back) // resource上的图片
                    .showImageForEmptyUri(R.drawable.loading_dialog_back)// 网址为空时放的图片
                    .showImageOnFail(R.drawable.loading_dialog_back)// 加载失败时放的图片
                    .cacheInMemory(true)// 内存
                    .cacheOnDisk(true)// sd卡
                    .displayer(new RoundedBitmapDisplayer(20)) // 设置成圆角图片
                    .build();

            // A null remark leaves whatever text the view already had.
            if (pollingBean.getBz() != null) {
                remarkTV.setText(pollingBean.getBz());
            }

            initGridView();
        }
    }

    private void initGridView() {
        // Needs options, which initVisibleView builds just before calling this.
        PollingPhotoAdapter gridAdapter = new PollingPhotoAdapter(pollingBean.getImgurl(), mActivity, options);
        gridView.setAdapter(gridAdapter);
    }

    private void initData() {
        pollingManager = new PollingManager(mActivity);
        pollingManager.setPollingDetailCallBack(this);
        pollingManager.setUploadPollingStateCallBack(this);
        // The detail fetch and location start run together, so until a reply arrives the report
        // loop uses whatever flag PollingActivity put in the bean.
        pollingManager.getPollingDetail(PollingActivity.checkedElevatorBean);
        initAddress();
    }

    private void initAddress() {
        mLocClient = new LocationClient(mActivity);
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // Requests bd09ll coordinates, the same system AddDestinationMapFragment stores, so both
        // screens write comparable positions.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void pollingDetailCallBackSuccess(PollingBean pollingBean) {
        // initData and onResume both fetch the detail; a reply that comes after 返回 has removed
        // this screen would put the row's flag back into the list's search.
        if (!isAdded()) {
            return;
        }
        // Kept for initVisibleView and initGridView, which read the remark and image URLs from it.
        this.pollingBean = pollingBean;
        pollingNameTV.setText(pollingBean.getWbry());
        pollingAddressTV.setText(pollingBean.getXc_mdd());
        // The detail's wb_sid goes into destination, while the location listener keeps writing the
        // current position to longitudeAndLatitude.
        PollingActivity.checkedElevatorBean.setDestination(pollingBean.getWb_sid());
        // The server's flag replaces the local one before the views and button are set from it.
        PollingActivity.checkedElevatorBean.setFlag(pollingBean.getFlag());
        initVisibleView();
        initSubmitBut();
    }

    private void initSubmitBut() {
        // Flags 0 and 2 only change the label; flag 1 hides the button and shows a toast that the
        // patrol is closed.
        switch (PollingActivity.checkedElevatorBean.getFlag()) {
            case 0:// 行程中
                submitPolling.setText("已到达");
                break;
            case 1:
                submitPolling.setVisibility(View.GONE);
                ToastUtils.showToast(mActivity, "本次巡查已完结！");
                break;
            case 2:
                submitPolling.setText("返回");
                break;
        }
    }

    @Override
    public void uploadPollingStateCallBackSuccess(SubmitResultBean submitResultBean) {
        SubmitStateBean submitStateBean = (SubmitStateBean) submitResultBean.getColumnrow();
        // A server-side refusal restores flag 2, as the failure callback below does, so the return
        // button can be pressed again.
        if (!submitStateBean.isSuccess()) {// 提交失败
            PollingActivity.checkedElevatorBean.setFlag(2);
            ToastUtils.showToast(mActivity, "数据提交失败！");
        } else {
            // The click handler has usually set flag 1 already, so this case matters only if the
            // flag reads 2 when the reply arrives; initSubmitBut then hides the button for flag 1.
            switch (PollingActivity.checkedElevatorBean.getFlag()) {
                case 2:// 返回
                    PollingActivity.checkedElevatorBean.setFlag(1);
                    break;
            }
            initSubmitBut();
        }
    }

    @Override
    public void uploadPollingStateCallBackFail(String msg) {
        PollingActivity.checkedElevatorBean.setFlag(2);
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setTitle("巡查详情");
        mActivity.setRightImg(View.GONE, R.drawable.ok);
        // Refetching on each resume refreshes the flag after returning from
        // UploadPollingResultActivity or the map screen.
        pollingManager.getPollingDetail(PollingActivity.checkedElevatorBean);
    }

    @Override
    public void pollingDetailCallBackFail(String msg) {
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void onDestroy() {
        // Stopping the client ends new fixes, so no further report loops are started from here.
        mLocClient.stop();
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);// 停止定时上报位置
            Log.e("deStory", "销毁。");
        }

        super.onDestroy();
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Receive Location
            if (location != null) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                double longitudeDouble = StringTool.getSixDouble(longitude);
                double latitudeDouble = StringTool.getSixDouble(latitude);
                // Stored rounded, longitude first and comma-separated, the same form
                // AddDestinationMapFragment writes.
                PollingActivity.checkedElevatorBean.setLongitudeAndLatitude(longitudeDouble + "," + latitudeDouble);
                // Each fix builds a handler tied to the host activity and a runnable that re-posts
                // itself every 5000 ms.
                mHandler = new MyHandle((BaseActivity) getActivity());
                // 每5秒上报一次当前位置，巡查完结后不再上报
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The null check ends the loop once PollingActivity.onDestroy has cleared
                        // the bean; at flag 1 the loop keeps re-posting but sends nothing.
                        if (PollingActivity.checkedElevatorBean != null) {
                            if (PollingActivity.checkedElevatorBean.getFlag() != 1) {
                                pollingManager.submitPollingLocal(PollingActivity.checkedElevatorBean);
                            }
                            mHandler.postDelayed(this, 5000);
                        }
                    }
                };
                mHandler.postDelayed(mRunnable, 5000);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

}
