/*
 * An Android Handler that holds its BaseActivity only through a weak reference, so the handler
 * does not keep the activity reachable.
 */
package com.zalberia.ElevatorManagerWZ.handler;

import android.os.Handler;

import com.zalberia.ElevatorManagerWZ.news.BaseActivity;

import java.lang.ref.WeakReference;

public class MyHandle extends Handler {
    WeakReference<BaseActivity> activityWeakReference;
    public MyHandle(BaseActivity activity){
        activityWeakReference = new WeakReference<BaseActivity>(activity);
    }

}
