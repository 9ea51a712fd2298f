package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for blankj utilcode (its pre-AndroidX line is not served by any registry): 
 * a short toast on the main thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(int resId) {
        showShort(Utils.getApp().getString(resId));
    }

    public static void showShort(final CharSequence text) {
        Runnable show = () -> Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
