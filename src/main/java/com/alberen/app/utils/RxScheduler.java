/*
 * Supplies a reusable RxJava transformer that runs work in the background and delivers results on
 * the UI thread.
 */
package com.alberen.app.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxScheduler {

    /**
     * Subscription and map work run on the io scheduler, while results and errors reach the
     * subscriber on the Android main thread.
     */
    public static <U> ObservableTransformer<U, U> toUiThread() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
