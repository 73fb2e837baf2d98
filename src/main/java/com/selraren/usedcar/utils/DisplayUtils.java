/*
 * Converts between dp, px and sp with the display density, rounding to the nearest int by adding
 * 0.5 before the cast truncates.
 */
package com.selraren.usedcar.utils;

import android.content.Context;

/**
 * 屏幕尺寸单位换算
 */
public class DisplayUtils {

    /** dp 转 px */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // With density 2.75, 10dp gives 27.5 + 0.5 = 28.0, so 28px.
        return (int) (dpValue * density + 0.5f);
    }

    /** px 转 dp */
    public static int px2dip(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }

    /** px 转 sp */
    public static int px2sp(Context context, float pxValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scaledDensity + 0.5f);
    }
}
