/*
 * Asks Android for runtime permissions through AndPermission and, when the user has permanently
 * refused some of them, shows a dialog that leads to the app's settings page. The deny path of
 * request reuses showSetting, which PhotoHelper also calls directly after its own permission
 * requests.
 */
package com.alberen.app.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alberen.app.R;
import com.alberen.app.listener.PermissionListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.util.List;

public class PermissionHelper {

    private Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * A grant is reported only through listener.onGranted; a denial that is not permanent ends
     * with no callback, so the caller is never told about it.
     */
    public void request(PermissionListener listener, String... permissions) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(p -> {
                    if (listener != null) {
                        listener.onGranted();
                    }
                })
                .onDenied(p -> {
                    // The settings dialog appears only for permissions blocked with "don't ask
                    // again", because for those a new request would no longer prompt the user.
                    if (AndPermission.hasAlwaysDeniedPermission(context, p)) {
                        showSetting(p);
                    }
                })
                .start();
    }

    /**
     * 提示用户开启权限
     */
    public void showSetting(List<String> p) {

        List<String> permissionNames = Permission.transformText(context, p);
        // Readable permission names, one per line, are inserted into the string resource to form
        // the dialog message.
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));
        final Setting setting = AndPermission.with(context).runtime().setting();

        AlertDialog.Builder dialogBuiler = new AlertDialog.Builder(context);
        dialogBuiler.setTitle("温馨提示");
        dialogBuiler.setMessage(message);
        dialogBuiler.setPositiveButton("去设置", (dialog, which) -> {
            setting.start();
            dialog.dismiss();
        });

        dialogBuiler.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        // Not cancelable, so the dialog closes only through one of its two buttons; the positive
        // one opens the system settings page before dismissing.
        dialogBuiler.setCancelable(false);
        dialogBuiler.show();
    }
}
