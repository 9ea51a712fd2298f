package com.blankj.utilcode.util;

import android.content.res.Configuration;

/**
 * Stand-in for blankj utilcode (its pre-AndroidX line is not served by any registry): 
 * screen size and orientation of the application's resources.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static boolean isPortrait() {
        return Utils.getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getAppScreenWidth() {
        return getScreenWidth();
    }
}
