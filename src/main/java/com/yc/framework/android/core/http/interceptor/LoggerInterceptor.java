/*
 * When debug is on, logs each request's method and URL, then the response code with the elapsed
 * milliseconds; otherwise the request passes straight through.
 */
package com.yc.framework.android.core.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 日志拦截器: logs each request and its answer, only in debug mode.
 */
public class LoggerInterceptor implements Interceptor {

    private static final String TAG = "Http";
    /**
     * Off by default until setDebug(true); setDebug returns this so it can be chained.
     */
    private boolean debug;

    public LoggerInterceptor setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!debug) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // Nanoseconds are divided by 1,000,000 with truncation, so 2,700,000 ns logs as 2ms.
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
