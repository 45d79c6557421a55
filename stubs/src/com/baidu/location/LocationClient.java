// Stand-in for com.baidu.location.LocationClient of the Baidu location SDK (a device service).
// Fixes come from android.location.LocationManager's last known location: GPS first (when
// setOpenGps(true)), then network; network first with NetWorkFirst. A fix reaches the listeners on
// the main thread right after start() and then every scanSpan ms when scanSpan is 1000 or more,
// until stop(). No known location, no callback. With setAddrType("all") the fix carries the
// address that android.location.Geocoder has for it.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = lastKnown();
            // When no provider has a fix, the listeners get no callback at all. The Baidu SDK
            // differs: it also calls back on failure, with a location whose getLocType() holds an
            // error code.
            if (location != null) {
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private BDLocation lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        List<String> providers = new ArrayList<>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(option.priority == LocationClientOption.NetWorkFirst ? 0 : providers.size(),
                LocationManager.NETWORK_PROVIDER);
        for (String provider : providers) {
            Location fix;
            try {
                // Only each provider's cached last fix is read, and it may be stale. No fresh fix
                // is requested, unlike the Baidu SDK, which runs its own positioning.
                fix = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                // 没有定位权限或没有该定位源
                fix = null;
            }
            if (fix != null) {
                return new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(),
                        option.needAddress ? address(fix) : null);
            }
        }
        return null;
    }

    private String address(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> list = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (list == null || list.isEmpty()) {
                return null;
            }
            Address a = list.get(0);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                sb.append(a.getAddressLine(i));
            }
            return sb.length() > 0 ? sb.toString() : null;
        } catch (Exception e) {
            // 无网络或无地理编码服务
            return null;
        }
    }
}
