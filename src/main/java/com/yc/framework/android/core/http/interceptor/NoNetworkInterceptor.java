/*
 * Checks the device's active network before each request goes down the OkHttp chain, and throws
 * NoNetworkException instead of sending when no network is connected.
 */
package com.yc.framework.android.core.http.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vise.xsnow.http.ViseHttp;
import com.yc.framework.android.core.exception.NoNetworkException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 无网络拦截器: with no connected network the request is not sent and fails with
 * NoNetworkException.
 */
public class NoNetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConnectivityManager cm = (ConnectivityManager) ViseHttp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager is handled like a missing active network, so both cases throw
        // the same exception; the request proceeds only when the active network reports itself
        // connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            throw new NoNetworkException("网络不可用");
        }
        return chain.proceed(chain.request());
    }
}
