package com.gyf.immersionbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Stand-in for ImmersionBar's NotchUtils (its pre-AndroidX line is not served by any registry):
 * whether the screen has a cutout, from the window insets (Android 9 and later).
 */
public class NotchUtils {

    public static boolean hasNotchScreen(Activity activity) {
        return hasNotchScreen(activity.getWindow().getDecorView());
    }

    public static boolean hasNotchScreen(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = view.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
