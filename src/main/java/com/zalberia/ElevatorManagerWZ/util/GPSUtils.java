/*
 * Reads the device position through the platform LocationManager and formats decimal degrees as
 * degree-minute-second text. getGPSLocation returns a one-off map of latitude and longitude
 * strings, taken from the last GPS fix when GPS is on and otherwise from the last network fix.
 * getLocation chooses a low-power coarse provider, copies its last fix into the static latitude
 * and longitude fields, and registers a listener that keeps overwriting those fields on each new
 * fix. double2Time is the formatting step used by getGPSLocation.
 */
package com.zalberia.ElevatorManagerWZ.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class GPSUtils {
    public static final String TAG = GPSUtils.class.getSimpleName();
    private String locationProvider = "";      //LocationManager的获取类型

    /**
     * Written only by getLocation and its listener, and 0.0 until a fix arrives; the listener
     * writes them on the Looper thread it was registered on.
     */
    public static double longitude = 0.0d;
    public static double latitude = 0.0d;
    /**
     * Returns an empty map when no location permission is granted or when no last known fix
     * exists, so callers must check that the keys are present.
     */
    public static Map<String,String> getGPSLocation(Activity activity) {
        // Keys are "latitude" and "longitude", each holding a double2Time string such as
        // "26°1′24″".
        Map<String,String> mapLoation = new HashMap<>();
        //LocationManager 通过系统服务来获取
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The GPS branch reads only the cached GPS fix; if permission is missing here the network
        // branch is not tried and the map stays empty.
        if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            //有定位权限时才获取位置信息
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                //获取位置信息
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    //获取纬度
                    double latitude = location.getLatitude();
                    mapLoation.put("latitude",double2Time(latitude));
                    //获取经度
                    double longitude = location.getLongitude();
                    mapLoation.put("longitude",double2Time(longitude));
                }
            }
        } else if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //否则就用NETWORK_PROVIDER
            //监听回调函数
            LocationListener locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        Log.e("Map", "GPSUtils changed : Lat: " + location.getLatitude() + " Lng: " + location.getLongitude());
                    }
                }
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };

            // 请求1秒一次的网络位置更新，读完最近的位置即注销监听
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            locationManager.removeUpdates(locationListener);
            if (location != null) {
                //获取纬度
                double latitude = location.getLatitude();
                mapLoation.put("latitude",double2Time(latitude));
                //获取经度
                double longitude = location.getLongitude();
                mapLoation.put("longitude",double2Time(longitude));
            }
        }
        return mapLoation;
    }
    /**
     * Converts decimal degrees to truncated degree-minute-second text, for example 26.023456 gives
     * "26°1′24″".
     */
    public static String double2Time(double data) {
        String strRet = "";
        try {
            String strLatitude = "" + data ;
            // The whole degrees come from the text before the decimal point; for NaN or infinity
            // the text has no point, substring throws, and the exception message is returned
            // instead of a coordinate.
            int degree = Integer.parseInt(strLatitude.substring(0, strLatitude.indexOf(".")));
            double f_latitude = (data-degree); //                                26.023456                                                               0.023456
            f_latitude = f_latitude * 60;// (26.023456-26)*60=1.40736                                                                                      1.40736
            int minute = (int) f_latitude; //                                1                                                                                  1
            double second = (f_latitude - minute); //                                (1.40736-1)*60=24.4416                                                     0.40736*60=24.4416
            second=second*60;
            // A seconds value within 0.001 of 60 carries into the minutes, for example 59.9995
            // becomes 0 seconds and one more minute.
            if (Math.abs(second-60)<0.001)
            {
                second=0;
                minute=minute+1;
            }
            // A carry that makes 60 minutes is passed on to the degrees in the same way.
            if (minute==60)
            {
                minute=0;
                degree=degree+1;
            }
            // Seconds are truncated by the cast, so 24.4416 is printed as 24.
            strRet = degree + "°" + minute + "′" + (int)second + "″";
        }catch (Exception ex)
        {
            strRet = ex.getMessage();
        }
        return strRet;
    };

    /**
     *
     * 获取GPS信息
     */
    public static void getLocation(Context context){
        // 设定条件
        //LocationManager 提供系统定位方法,通过系统服务来获取
        Criteria criteria = new Criteria();
        // Coarse accuracy and low power let getBestProvider choose the network provider over GPS.
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);//设置定位的标准
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);//设置支持收费
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        context.getApplicationContext();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //返回最好的位置服务商
        String provider = locationManager.getBestProvider(criteria, true);
        // Without either location permission the method shows a toast and returns before reading a
        // fix or registering a listener.
        if (ActivityCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //如果没有位置权限
            ToastUtils.showToast(context,"没有定位权限！");
            return;
        }
        //所有位置服务商都关闭时没有可用的provider
        if (provider == null) {
            return;
        }
        //调用该方法获取地理位置
        Location location = locationManager.getLastKnownLocation(provider);
        //Location 对象存储的是一个地理位置
        Log.d(TAG, "onCreate: "+(location==null)+"..");
        if (location != null){
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.d(TAG, "onCreate: location");
            Log.d("location","定位成功------->location------>经度为："+location.getLatitude()+"\n纬度为"+location.getLongitude());
        }
        // 监视地理位置变化
        locationManager.requestLocationUpdates(provider, 0, 0, new LocationListener() {
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
            public void onProviderEnabled(String provider) {
                Log.d(TAG, "onProviderEnabled: "+provider +".."+ Thread.currentThread().getName());
            }
            public void onProviderDisabled(String provider) {
                Log.d(TAG, "onProviderDisabled: "+provider +".."+ Thread.currentThread().getName());
            }
            public void onLocationChanged(Location location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Log.d(TAG, "onLocationChanged: "+".."+ Thread.currentThread().getName());
                Log.d("location","定位成功------->location------>经度为："+location.getLatitude()+"\n纬度为"+location.getLongitude());
            }
        });
    }
}
