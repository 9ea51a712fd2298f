/*
 * Reports whether the app is exempt from battery optimisation, and opens the system prompt that
 * asks the user for that exemption.
 */
package com.alberen.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * The battery-optimisation exemption that keeps the class room running in the background.
 */
public class PowerUtils {

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // Before Android 6.0 (API 23) the system has no such optimisation, so the app counts as
        // exempt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing power service counts as not exempt.
        return power != null && power.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void requestIgnoreBatteryOptimizations(Activity activity) {
        try {
            // The package URI makes the prompt name this app; startActivity returns at once, so
            // the user's answer is seen only by checking again later.
            activity.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:" + activity.getPackageName())));
        } catch (RuntimeException e) {
            // the settings screen is missing on some devices
        }
    }
}
