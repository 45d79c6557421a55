/*
 * Stores long values in the private preferences file "SP" through one shared static handle. Only
 * getLong assigns that handle, so getLong must run before putLong or removeSharedPreferenceByKey,
 * or they fail on a null handle.
 */
package com.zalberia.ElevatorManagerWZ.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    private static SharedPreferences sp;
    /** 根据key得到long */
    public static long getLong(Context context, String key) {
        sp = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        return sp.getLong(key, 0);
    }
    /** 清除所有保存的数据 */
    public static void removeSharedPreferenceByKey(Context context, String key) {
        // The key argument is not used; the whole file is cleared, and commit writes it
        // synchronously.
        sp.edit().clear().commit();
    }
    /** 根据key存入long */
    public static void putLong(Context context, String key, long value) {
        // 获取到一个Editor对象
        SharedPreferences.Editor editor = sp.edit();
        // 添加数据
        editor.putLong(key, value);
        editor.commit();
    }
}
