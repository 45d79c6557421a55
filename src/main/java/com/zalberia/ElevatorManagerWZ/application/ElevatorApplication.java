/*
 * Keeps the signed-in user's credentials and kind in memory for the life of the process, plus a
 * private preferences file for values that must outlive it. onCreate sets the static instance and
 * initializes the map SDK and the image loader. getInstance and getSp therefore return null until
 * onCreate has run.
 */
package com.zalberia.ElevatorManagerWZ.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 全局Application：保存登录用户的用户名、密码（已URL编码）和用户类型，
 * 以及上次填写的报警人（BJR）和报警电话（BJDH）
 */
public class ElevatorApplication extends Application {

    private static ElevatorApplication instance;

    /**
     * Starts empty rather than null, and the setters keep it that way, so callers can send these
     * values as request parameters without null checks.
     */
    private String username = "";
    private String password = "";
    private int userkind;
    private SharedPreferences sp;

    public static ElevatorApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // All callers of getSp share this single preferences file, ElevatorData.
        sp = getSharedPreferences("ElevatorData", Context.MODE_PRIVATE);
        //地图SDK初始化（首页监听它的 permission check 广播）
        SDKInitializer.initialize(getApplicationContext());
        //图片加载库的全局配置（巡检详情的图片）
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        // A null argument is stored as an empty string, so getUsername never returns null.
        this.username = username == null ? "" : username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password == null ? "" : password;
    }

    public int getUserkind() {
        return userkind;
    }

    public void setUserkind(int userkind) {
        this.userkind = userkind;
    }

    public SharedPreferences getSp() {
        return sp;
    }

    /**
     * 保存最近一次的报警人和报警电话
     */
    public void setData(String bjr, String bjdh) {
        // apply() writes in the background without blocking. Readers must use the same keys, BJR
        // and BJDH.
        sp.edit().putString("BJR", bjr).putString("BJDH", bjdh).apply();
    }
}
