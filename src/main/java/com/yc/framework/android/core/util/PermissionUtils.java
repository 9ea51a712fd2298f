/*
 * Requests runtime permissions through AndPermission, then runs onGranted or onDenied with the
 * list of permissions once the user has answered.
 */
package com.yc.framework.android.core.util;

import android.content.Context;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class PermissionUtils {

    private PermissionUtils() {
    }

    public static void permission(Context context, Action<List<String>> onGranted, Action<List<String>> onDenied, String... permissions) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(onGranted)
                .onDenied(onDenied)
                .start();
    }

    public static void permission(Context context, Action<List<String>> onGranted, String... permissions) {
        // Passes null as the onDenied action.
        permission(context, onGranted, null, permissions);
    }
}
