// Stand-in for com.baidu.mapapi.SDKInitializer of the Baidu map SDK. There is no key to check here,
// so initialize() answers the SDK's key check with the "permission check ok" broadcast, on the main
// thread after the caller returns, as the real check answers later.
package com.baidu.mapapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class SDKInitializer {
    public static void initialize(Context context) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                app.sendBroadcast(new Intent("permission check ok")
                        .setPackage(app.getPackageName()));
            }
        });
    }
}
