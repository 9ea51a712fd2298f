package com.yc.framework.android.core.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 头部拦截器: the common headers of every request (JSON answers, the client's platform).
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("osType", "ANDROID")
                .build());
    }
}
