/*
 * Stores and reads string, int and boolean values in one private SharedPreferences file, looked up
 * again on each call. Writes use apply(), which updates memory at once and reaches disk
 * asynchronously, so a read right after a save already sees the new value.
 */
package com.selraren.usedcar.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 全局字段存取（SharedPreferences）
 */
public class GlobalField {

    /** 偏好文件名 */
    private static final String SP_NAME = "global_field";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** 保存字符串，null 即删除该字段 */
    public static void saveField(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /** 保存整数 */
    public static void saveField(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    /** 保存布尔值 */
    public static void saveField(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    /** 读取字符串 */
    public static String restoreFieldString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    /** 读取整数 */
    public static int restoreFieldInt(Context context, String key, int defValue) {
        // Reading a key saved under a different type throws ClassCastException instead of
        // returning the default.
        return getSp(context).getInt(key, defValue);
    }

    /** 读取布尔值 */
    public static boolean restoreFieldBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }
}
