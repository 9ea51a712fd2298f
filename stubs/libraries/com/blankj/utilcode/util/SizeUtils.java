package com.blankj.utilcode.util;

/**
 * Stand-in for blankj utilcode (its pre-AndroidX line is not served by any registry): 
 * dp to px with the application's density.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
