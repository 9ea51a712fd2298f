/*
 * Lazily builds a single Retrofit-backed CommonApi against CommonApi.HOST, using Gson for bodies.
 */
package com.alberen.app.service;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {

    private CommonApi api;

    /**
     * volatile makes the fully built instance visible to other threads before the double-checked
     * init can return early.
     */
    private volatile static HttpClient instance;

    private HttpClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CommonApi.HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(CommonApi.class);
    }

    /**
     * Repeated calls do nothing once the instance exists.
     */
    public static void init() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
    }
}
