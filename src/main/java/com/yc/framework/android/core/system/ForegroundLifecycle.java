/*
 * Tracks whether the app is in the foreground from activity resume and pause callbacks. A resume
 * sets the flag at once, but a pause only schedules a check 500 ms later. A resume in between
 * cancels that check, so moving from one activity to the next does not flip the flag to
 * background. One shared instance is registered on the Application by init, and isForeground stays
 * false until the first resume.
 */
package com.yc.framework.android.core.system;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

public class ForegroundLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Built when the class is first loaded, and its no-argument Handler takes that thread's
     * Looper, so the first use of this class must be on a thread that has one.
     */
    private static ForegroundLifecycle INSTANCE = new ForegroundLifecycle();
    private static final int CHECK_DELAY = 500;

    private Handler mHandler;
    private boolean isForeground;
    private boolean isPaused = true;
    private Runnable mCheckRunnable;

    private ForegroundLifecycle() {
        mHandler = new Handler();
    }

    public static void init(Application application) {
        // Unregistering first keeps a second init call from registering the same callbacks twice.
        application.unregisterActivityLifecycleCallbacks(INSTANCE);
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public static ForegroundLifecycle getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        isPaused = false;
        isForeground = true;

        if (mCheckRunnable != null) {
            mHandler.removeCallbacks(mCheckRunnable);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

        isPaused = true;
        if (mCheckRunnable != null) {
            mHandler.removeCallbacks(mCheckRunnable);
        }
        // 延迟检查，避免 Activity 切换时误判为进入后台
        mHandler.postDelayed(mCheckRunnable = () -> {
            if (isForeground && isPaused) {
                isForeground = false;

            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public boolean isForeground() {
        return isForeground;
    }
}
