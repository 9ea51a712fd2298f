package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Stand-in for blankj utilcode (its pre-AndroidX line is not served by any registry): 
 * keeps the application and the list of live activities, oldest first.
 */
public final class Utils {

    private static Application app;
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // In this stub the list is reordered only when an activity is created, so it stays in
            // creation order. Utilcode also moves an activity to the end when it starts or
            // resumes.
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITIES.remove(activity);
        }
    };

    private Utils() {
    }

    public static void init(Application application) {
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(CALLBACKS);
        }
        ACTIVITIES.clear();
        app = application;
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static Application getApp() {
        if (app == null) {
            throw new IllegalStateException("Utils.init(application) has not been called");
        }
        return app;
    }
}
