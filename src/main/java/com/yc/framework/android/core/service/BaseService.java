/*
 * Shared base for network services. It builds Retrofit service interfaces through ViseHttp,
 * optionally against a custom base URL. It collects subscriptions in a CompositeDisposable so they
 * can be cancelled together. It also builds OnFailHandler error consumers that report to a weakly
 * held FailHandlerListener. handleResult passes the observable and this service to HttpUtils.
 */
package com.yc.framework.android.core.service;

import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.request.RetrofitRequest;
import com.yc.framework.android.core.http.helper.HttpUtils;
import com.yc.framework.android.core.http.listener.FailHandlerListener;
import com.yc.framework.android.core.http.response.OnFailHandler;
import com.yc.framework.android.core.model.ResponseBean;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseService {
    private Reference<FailHandlerListener> mReference;
    private CompositeDisposable mCompositeDisposable;

    /**
     * 添加订阅
     *
     * @param disposable 订阅对象
     */
    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything later added to it. A fresh one is
        // therefore created after dispose() or before first use, so new subscriptions stay live.
        if (isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 取消订阅
     */
    public void dispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    public boolean isDisposed() {
        return mCompositeDisposable == null || mCompositeDisposable.isDisposed();
    }

    protected <T> T createService(Class<T> service) {
        return ViseHttp.RETROFIT().create(service);
    }

    protected <T> T createService(Class<T> service, String baseUrl) {
        return createRequest(baseUrl).create(service);
    }

    /**
     * The cast relies on ViseHttp.RETROFIT().baseUrl returning a RetrofitRequest.
     */
    protected RetrofitRequest createRequest(String baseUrl) {
        return (RetrofitRequest) ViseHttp.RETROFIT().baseUrl(baseUrl);
    }

    protected <T> Observable<ResponseBean<T>> handleResult(Observable<ResponseBean<T>> observable) {
        return HttpUtils.handleResult(observable, this);
    }

    public void setFailHandlerListener(FailHandlerListener listener) {
        // Null is ignored, so a previously set listener stays. The weak reference lets the
        // listener be garbage-collected, after which the getter returns null.
        if (listener != null) {
            mReference = new WeakReference<>(listener);
        }
    }

    public FailHandlerListener getFailHandlerListener() {
        return mReference != null ? mReference.get() : null;
    }

    /**
     * These overloads read the listener once, at creation time. A later setFailHandlerListener
     * call does not affect handlers already built.
     */
    protected Consumer<? super Throwable> createFailHandler(int tag) {
        return new OnFailHandler(tag, getFailHandlerListener());
    }

    protected Consumer<? super Throwable> createFailHandler(int tag, Object param) {
        return new OnFailHandler(tag, getFailHandlerListener(), param);
    }

    protected Consumer<? super Throwable> createFailHandler(int tag, FailHandlerListener listener) {
        return new OnFailHandler(tag, listener);
    }

    protected Consumer<? super Throwable> createFailHandler(int tag, FailHandlerListener listener, Object param) {
        return new OnFailHandler(tag, listener, param);
    }

}
