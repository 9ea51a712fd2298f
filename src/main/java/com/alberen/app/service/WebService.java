/*
 * Builds a Retrofit client in init and offers a static call that posts a favourite toggle as form
 * fields with headers from the caller; the result arrives through the given callback. init must
 * run before collectVideo, which uses the api that init stored.
 */
package com.alberen.app.service;

import com.alberen.app.BuildConfig;
import com.alberen.app.bean.CollectBean;
import com.yc.framework.android.core.model.ResponseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Client of the lesson web API (favourites). Its base is BuildConfig.WebApiHost, or the
 * alberen.web.api.host system property as init() finds it.
 */
public class WebService {

    interface Api {
        @FormUrlEncoded
        @POST("video/collect")
        Call<ResponseBean<CollectBean>> collectVideo(@FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);
    }

    private static volatile Api api;

    public static void init() {
        // Retrofit's baseUrl throws unless the address, from the property or the build setting,
        // ends with a slash. The Gson converter maps the JSON body into ResponseBean<CollectBean>.
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("alberen.web.api.host", BuildConfig.WebApiHost))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    public static void collectVideo(Map<String, String> params, Map<String, String> headers,
                                    Callback<ResponseBean<CollectBean>> callback) {
        // enqueue sends the request asynchronously; on Android, Retrofit delivers the callback on
        // the main thread.
        api.collectVideo(params, headers).enqueue(callback);
    }
}
