/*
 * Base view model that holds its failure listener only through a weak reference and builds
 * OnFailHandler error consumers for RxJava subscriptions. The listener can be collected once
 * nothing else references it, after which the lookup gives null.
 */
package com.alberen.app.service;

import android.app.Application;

import com.yc.framework.android.core.http.listener.FailHandlerListener;
import com.yc.framework.android.core.http.response.OnFailHandler;
import com.yc.framework.android.core.service.BaseService;
import com.yc.framework.android.core.vm.BaseViewModel;

import io.reactivex.functions.Consumer;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseAppViewModel<T extends BaseService> extends BaseViewModel<T> {

    private Reference<FailHandlerListener> mReference;

    public BaseAppViewModel(Application app) {
        super(app);
    }


    @Override
    public void setFailHandlerListener(FailHandlerListener listener) {
        // A null argument is ignored, so the previously stored listener stays in effect.
        if (listener != null) {
            // 用弱引用持有监听
            mReference = new WeakReference<>(listener);
        }
    }

    protected FailHandlerListener getFailHandlerListener() {
        return mReference != null ? mReference.get() : null;
    }

    /**
     * Reads the listener once at creation, so a listener set afterwards is not seen by this
     * handler. The handler can also receive null if the listener was never set or was already
     * collected.
     */
    protected Consumer<? super Throwable> createFailHandler(int flag) {
        return new OnFailHandler(flag, getFailHandlerListener());
    }

    protected Consumer<? super Throwable> createFailHandler(int flag, Object anyObject) {
        return new OnFailHandler(flag, getFailHandlerListener(), anyObject);
    }

    /**
     * Uses the given listener directly instead of the weakly held one.
     */
    protected Consumer<? super Throwable> createFailHandler(int flag, FailHandlerListener listener) {
        return new OnFailHandler(flag, listener);
    }

    protected Consumer<? super Throwable> createFailHandler(int flag, FailHandlerListener listener, Object anyObject) {
        return new OnFailHandler(flag, listener, anyObject);
    }

}
