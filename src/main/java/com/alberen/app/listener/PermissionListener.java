/*
 * Callback run once a requested permission has been granted.
 */
package com.alberen.app.listener;

/**
 * 处理权限的回调接口
 */
public interface PermissionListener {

    void onGranted();    //权限授予
}
