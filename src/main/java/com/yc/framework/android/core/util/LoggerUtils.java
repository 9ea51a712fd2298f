/*
 * Writes a Throwable to Logcat at a chosen level. getMessage formats the message and every stack
 * frame itself instead of using the platform's trace printing. Overloads without a tag use the
 * exception's class name as the tag. logActivity logs the activity stack that utilcode tracks.
 */
package com.yc.framework.android.core.util;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.common.collect.Lists;

import java.util.List;

public class LoggerUtils {

    private LoggerUtils() {
    }

    private static String getMessage(Throwable t) {
        StackTraceElement[] elements = t.getStackTrace();
        StringBuilder str = new StringBuilder();
        // A null message is appended as the text null; causes and suppressed exceptions are not
        // included.
        str.append(t.getMessage()).append("\n");
        for (StackTraceElement element : elements) {
            str.append("file:").append(element.getFileName()).append(" ")
                    .append("class:").append(element.getClassName()).append(" ")
                    .append("method:").append(element.getMethodName()).append(" ")
                    .append("line:").append(element.getLineNumber()).append("\n");
        }
        return str.toString();
    }

    public static void v(Throwable t) {
        v(t.getClass().getName(), t);
    }

    public static void d(Throwable t) {
        d(t.getClass().getName(), t);
    }

    public static void i(Throwable t) {
        i(t.getClass().getName(), t);
    }

    public static void w(Throwable t) {
        w(t.getClass().getName(), t);
    }

    public static void e(Throwable t) {
        e(t.getClass().getName(), t);
    }

    public static void v(String tag, Throwable t) {
        Log.v(tag, getMessage(t));
    }

    public static void d(String tag, Throwable t) {
        Log.d(tag, getMessage(t));
    }

    public static void i(String tag, Throwable t) {
        Log.i(tag, getMessage(t));
    }

    public static void w(String tag, Throwable t) {
        Log.w(tag, getMessage(t));
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, getMessage(t));
    }

    public static void logActivity() {
        // The count comes from this copy, but the loop below asks utilcode for the list again, so
        // the two can differ if activities change in between.
        List<Activity> activities = Lists.newArrayList(ActivityUtils.getActivityList());

        StringBuilder builder = new StringBuilder("Activity数量：" + activities.size());
        for (Activity activity : ActivityUtils.getActivityList()) {
            builder.append("\n").append(activity.getClass().getName());
        }
        LogUtils.d(builder.toString());
    }
}
