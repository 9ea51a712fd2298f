package com.blankj.utilcode.util;

import android.content.res.Resources;

/**
 * Stand-in for blankj utilcode (its pre-AndroidX line is not served by any registry): 
 * scales the display density so that the design width (or height) in pt fills the screen.
 */
public final class AdaptScreenUtils {

    private AdaptScreenUtils() {
    }

    public static Resources adaptWidth(Resources resources, int designWidth) {
        return adapt(resources, resources.getDisplayMetrics().widthPixels, designWidth);
    }

    public static Resources adaptHeight(Resources resources, int designHeight) {
        return adapt(resources, resources.getDisplayMetrics().heightPixels, designHeight);
    }

    private static Resources adapt(Resources resources, int screenSize, int designSize) {
        resources.getDisplayMetrics().xdpi = screenSize * 72f / designSize;
        return resources;
    }
}
