package com.aliyun.svideo.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Aliyun demo module's ThreadUtils (never released as an artifact): runs a task
 * on the main thread, at once when already there.
 */
public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
