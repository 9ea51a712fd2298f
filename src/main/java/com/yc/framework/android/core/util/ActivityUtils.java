/*
 * Static helpers for activity navigation, theme choice, process lookup and delayed relaunch.
 * Navigation delegates to the utilcode library's ActivityUtils, which keeps its own record of open
 * activities. restart only schedules a launch through AlarmManager and leaves ending the current
 * process to the caller.
 */
package com.yc.framework.android.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.StyleRes;

import java.util.List;

public class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * 跳转页面,并关闭当前页面
     *
     * @param from
     * @param to
     */
    public static void startActivityWithPop(Activity from, Class to) {
        startActivityWithPop(from, new Intent(from, to));
    }

    /**
     * 跳转页面,并关闭当前页面
     *
     * @param from
     * @param intent
     */
    public static void startActivityWithPop(Activity from, Intent intent) {
        // Starts the target with 0 for both transition animation resources, then finishes the
        // caller once the start request has been issued.
        com.blankj.utilcode.util.ActivityUtils.startActivity(from, intent, 0, 0);
        com.blankj.utilcode.util.ActivityUtils.finishActivity(from);
    }

    /**
     * 跳转页面,并关闭其他页面
     *
     * @param from
     * @param to
     */
    public static void startActivityWithPopAll(Activity from, Class to) {
        startActivityWithPopAll(from, new Intent(from, to));
    }

    /**
     * 跳转页面,并关闭其他页面
     *
     * @param from
     * @param intent
     */
    public static void startActivityWithPopAll(Activity from, Intent intent) {
        // Clearing runs before the start, so the new activity is not among those finished.
        // utilcode keeps activities of from's own class, which is why from is finished explicitly
        // at the end.
        com.blankj.utilcode.util.ActivityUtils.finishOtherActivities(from.getClass());
        com.blankj.utilcode.util.ActivityUtils.startActivity(from, intent, 0, 0);
        com.blankj.utilcode.util.ActivityUtils.finishActivity(from);
    }

    /**
     * 设置启动页样式
     *
     * @param activity
     */
    public static void setTheme(Activity activity, @StyleRes int theme, @StyleRes int defaultTheme) {
        if (activity == null) {
            return;
        }
        // API 26 (Android O) and later get the first theme, and older releases get the fallback. A
        // null activity is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.setTheme(theme);
        } else {
            activity.setTheme(defaultTheme);
        }
    }

    /**
     * 获取进程的名称
     *
     * @param context
     * @param pid
     * @return
     */
    public static String getProcessName(Context context, int pid) {
        // 获取进程管理器
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        // 获取运行的进程的一个列表,运行于Android系统上的进程,它包含了所有进程的基本信息
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        // Scans the running processes in order and skips null entries. Null is returned when the
        // service, the list or a matching pid is missing.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process != null) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }


    /**
     * 应用重启
     *
     * @param context
     */
    public static void restart(Context context, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // RTC counts wall-clock time and does not wake a sleeping device. The launch fires
            // about 300 ms after this call.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 300, pendingIntent);
        }
    }

    /**
     * 应用重启
     *
     * @param context
     */
    public static void restart(Context context, String className) {
        // className must be a fully qualified activity in this app's package. Request code 1 with
        // FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent and replace its extras.
        restart(context, PendingIntent.getActivity(context, 1, new Intent().setClassName(context.getPackageName(), className), PendingIntent.FLAG_UPDATE_CURRENT));
    }

}
