package com.vise.xsnow.http.interceptor;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for XSnow's NoCacheInterceptor (XSnow is not served by any registry): every request
 * goes to the network, and no response is stored in the HTTP cache.
 */
public class NoCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request().newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build());
        return response.newBuilder().header("Cache-Control", "no-store").removeHeader("Pragma").build();
    }
}
