/*
 * Opens the system location settings screen and computes the great-circle distance between two
 * coordinates with the haversine formula.
 */
package com.yc.framework.android.core.util;

import android.content.Intent;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

public class LocationUtils {

    private LocationUtils() {
    }

    //地球半径(单位：千米)
    private static double EARTH_RADIUS = 6378.137;

    //打开GPS设置界面
    public static void openGpsSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The application context has no task of its own, so NEW_TASK is required to start an
        // activity from it.
        Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 通过经纬度获取距离(单位：米)
     *
     * @param lat1 纬度1
     * @param lng1 经度1
     * @param lat2 纬度2
     * @param lng2 经度2
     * @return 距离，单位为米
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = radians(lat1);
        double radLat2 = radians(lat2);
        double a = radLat1 - radLat2;
        double b = radians(lng1) - radians(lng2);

        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimals of a kilometre (0.1 m) before converting: 1.23456789 km becomes
        // 1.2346, then 1234.6 m.
        s = Math.round(s * 10000) / 10000.0;
        s = s * 1000;
        return s;
    }

    private static double radians(double d) {
        return d * Math.PI / 180.0;
    }
}
