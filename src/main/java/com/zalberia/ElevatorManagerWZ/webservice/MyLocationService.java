/*
 * Runs as a started service that reports the device position. It only sets up when the application
 * already holds a non-empty username and password: it then starts a location client that asks for
 * a fix every 60 seconds, with GPS on and network positioning preferred. Each fix is rounded by
 * StringTool.getSixDouble into a "longitude,latitude" string. That string is stored in a
 * CheckedElevatorBean that also carries the credentials, and the bean is passed to
 * PollingManager.pushCurrentLocation. Without credentials at creation, nothing is started and
 * onDestroy has nothing to stop.
 */
package com.zalberia.ElevatorManagerWZ.webservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.manager.PollingManager;
import com.zalberia.ElevatorManagerWZ.util.StringTool;

public class MyLocationService extends Service {

    private LocationClient mLocClient;
    /**
     * Created with the service, but registered only when onCreate finds credentials.
     */
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * One bean is reused for every fix: only its location string changes between pushes.
     */
    private CheckedElevatorBean checkedElevatorBean;
    private PollingManager pollingManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // getUsername() and getPassword() must not return null here, because length() is called on
        // them directly.
        if (ElevatorApplication.getInstance().getUsername().length()>0
                &&ElevatorApplication.getInstance().getPassword().length()>0){
            checkedElevatorBean=new CheckedElevatorBean();
            checkedElevatorBean.setUsername(((ElevatorApplication) this.getApplication()).getUsername());
            checkedElevatorBean.setPassword(((ElevatorApplication) this.getApplication()).getPassword());
            pollingManager=new PollingManager(MyLocationService.this);
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener); //注册监听函数

            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setAddrType("all"); //返回的定位结果包含地址信息
            option.setScanSpan(60000); //设置发起定位请求的间隔时间为1分钟(60000ms）
            option.setPriority(LocationClientOption.NetWorkFirst);  //网络定位优先
            mLocClient.setLocOption(option);
            mLocClient.start();
        }
    }

    @Override
    public void onDestroy() {
        //停止定位，不再上报位置
        if (mLocClient != null) {
            // mLocClient is null when onCreate skipped setup, hence the check.
            mLocClient.stop();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven by start and stop only.
        return null;
    }


    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double jd=location.getLongitude();
            double wd=location.getLatitude();
            // Longitude comes first, then latitude, joined by a comma, each taken from
            // getSixDouble's rounded value.
            String jwd=String.valueOf(StringTool.getSixDouble(jd))+","+String.valueOf(StringTool.getSixDouble(wd));
            Log.e("jwd",jwd);
            // checkedElevatorBean and pollingManager are set in the same branch that registers
            // this listener, so they exist whenever a fix arrives.
            checkedElevatorBean.setLongitudeAndLatitude(jwd);
            pollingManager.pushCurrentLocation(checkedElevatorBean);
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }


    }




}
