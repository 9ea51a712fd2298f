package com.yc.framework.android.core.util;

import android.app.Activity;

/**
 * 关闭应用: finishes every open activity and ends the process (killing its own process ends it
 * at once).
 */
public class CloseUtils {

    public static void close() {
        for (Activity activity : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
