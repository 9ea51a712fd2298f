package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for blankj utilcode (its pre-AndroidX line is not served by any registry): 
 * starting and finishing activities over the list that Utils keeps.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Activity activity, Intent intent, int enterAnim, int exitAnim) {
        activity.startActivity(intent);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    public static void finishOtherActivities(Class<? extends Activity> clz) {
        for (Activity activity : getActivityList()) {
            if (!activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }

    public static List<Activity> getActivityList() {
        return new ArrayList<>(Utils.ACTIVITIES);
    }
}
