package com.vise.xsnow.http.request;

import com.vise.xsnow.http.config.HttpGlobalConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for XSnow's RetrofitRequest (XSnow is not served by any registry): builds a Retrofit
 * proxy on the global OkHttpClient and converter, with RxJava 2 call adapters, for the base URL
 * set on this request or else the global one.
 */
public class RetrofitRequest {

    private final HttpGlobalConfig config;
    private String baseUrl;

    public RetrofitRequest(HttpGlobalConfig config) {
        this.config = config;
    }

    public RetrofitRequest baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * A request that sets no base URL uses the global one; Retrofit refuses to build without
     * either, so a request with none throws IllegalStateException.
     */
    public <T> T create(Class<T> service) {
        String baseUrl = this.baseUrl != null ? this.baseUrl : config.getBaseUrl();
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(config.getClient())
                .addConverterFactory(config.getConverterFactory() != null
                        ? config.getConverterFactory() : GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        if (baseUrl != null) {
            builder.baseUrl(baseUrl);
        }
        return builder.build().create(service);
    }
}
