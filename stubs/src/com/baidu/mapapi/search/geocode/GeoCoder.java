// Stand-in for com.baidu.mapapi.search.geocode.GeoCoder of the Baidu search SDK (its reverse
// geocoding server). reverseGeoCode answers through android.location.Geocoder when it has an
// address for the point, else with the coordinates as text ("longitude,latitude"); a request
// without a point gets RESULT_NOT_FOUND. The answer reaches the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.location;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ReverseGeoCodeResult result;
                if (point == null) {
                    result = new ReverseGeoCodeResult(null, null);
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    // Unlike the Baidu SDK, which asks Baidu's reverse geocoding service, this
                    // stub gets the address from Android's Geocoder, or gives the coordinates as
                    // text when that finds nothing.
                    result = new ReverseGeoCodeResult(point, addressOf(point));
                }
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private static String addressOf(LatLng point) {
        Context context = application();
        if (context != null && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context).getFromLocation(point.latitude, point.longitude, 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                        sb.append(a.getAddressLine(i));
                    }
                    if (sb.length() > 0) {
                        return sb.toString();
                    }
                }
            } catch (Exception e) {
                // 无网络或无地理编码服务：退回坐标文字
            }
        }
        return point.longitude + "," + point.latitude;
    }

    /** GeoCoder.newInstance() takes no Context: the running application is used. */
    private static Context application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
