package com.vise.xsnow.http;

import android.content.Context;

import com.vise.xsnow.http.config.HttpGlobalConfig;
import com.vise.xsnow.http.request.RetrofitRequest;

/**
 * Stand-in for XSnow's ViseHttp (XSnow is not served by any registry): holds the application
 * context and the global configuration, and hands out Retrofit requests built on it.
 */
public class ViseHttp {

    private static Context context;
    private static final HttpGlobalConfig CONFIG = new HttpGlobalConfig();

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("ViseHttp.init(context) has not been called");
        }
        return context;
    }

    public static HttpGlobalConfig CONFIG() {
        return CONFIG;
    }

    public static RetrofitRequest RETROFIT() {
        return new RetrofitRequest(CONFIG);
    }
}
