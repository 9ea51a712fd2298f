/*
 * Posts and cancels notifications on one fixed channel. showNotify gets the NotificationManager,
 * registers the channel on Android 8 and later, and takes the base builder from
 * createNotificationBuilder. It then adds sound, lights, vibration, priority and auto-cancel
 * before posting under the caller's id. cancel and cancelAll go through the application context
 * from CoreApplication.
 */
package com.yc.framework.android.core.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.yc.framework.android.core.CoreApplication;

public class NotifyUtils {

    /**
     * The channel the notifications go to; Android 8 and later drop a notification without one.
     */
    private static final String CHANNEL_ID = "notify";

    private NotifyUtils() {
    }

    /**
     * Sets only the text, icon and tap intent and does not create the channel. A caller that posts
     * this builder itself on Android 8 or later must register CHANNEL_ID first, as showNotify
     * does.
     */
    public static NotificationCompat.Builder createNotificationBuilder(Context context, String title, String ticker, String content, int icon, PendingIntent resultPendingIntent) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

        mBuilder.setContentTitle(title);
        mBuilder.setTicker(ticker);
        mBuilder.setContentText(content);
        mBuilder.setSmallIcon(icon);
        mBuilder.setContentIntent(resultPendingIntent);
        return mBuilder;
    }

    /**
     * 显示通知
     *
     * @param id      通知ID
     * @param title   标题
     * @param ticker  提示
     * @param content 内容
     * @param icon    图标
     * @param intent  点击通知时的意图
     */
    public static void showNotify(Context context, int id, String title, String ticker, String content, int icon, PendingIntent intent) {
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notifyManager == null) {
            // Without a NotificationManager nothing is posted, and the caller gets no signal of
            // it.
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering an existing channel ID again doesn't change its importance, so doing it
            // for every notification is harmless.
            notifyManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder mBuilder = NotifyUtils.createNotificationBuilder(context, title, ticker, content, icon, intent);
        mBuilder.setDefaults(~0); //设置通知的提醒方式： 呼吸灯，振动，响铃等等
        // Yellow light with 0 ms on and 2000 ms off.
        mBuilder.setLights(Color.YELLOW, 0, 2000);
        // Pattern: wait 0 ms, vibrate 100 ms, pause 300 ms.
        mBuilder.setVibrate(new long[]{0L, 100, 300});//振动 ，需加入 android.permission.VIBRATE 权限
        // Priority matters only before Android 8; later versions use the channel's
        // IMPORTANCE_HIGH.
        mBuilder.setPriority(Notification.PRIORITY_MAX);//优先级
        mBuilder.setAutoCancel(true); // 点击后自动取消该通知

        // Posting again with the same id replaces the earlier notification instead of adding one.
        notifyManager.notify(id, mBuilder.build()); //开启notify
    }

    public static void cancel(int notifyId) {
        Context context = CoreApplication.getApplication();
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyManager != null) {
            notifyManager.cancel(notifyId); //根据通知的ID来取消通知
        }
    }

    public static void cancelAll() {
        Context context = CoreApplication.getApplication();
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyManager != null) {
            notifyManager.cancelAll();
        }
    }
}
