package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

/**
 * Stand-in for blankj utilcode (its pre-AndroidX line is not served by any registry): 
 * the application's version name.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppVersionName() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
