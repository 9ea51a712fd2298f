package com.vise.xsnow.http.config;

import com.vise.xsnow.http.core.ApiCookie;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;

/**
 * Stand-in for XSnow's HttpGlobalConfig (XSnow is not served by any registry): the chained
 * settings the project calls, turned into one shared OkHttpClient.
 */
public class HttpGlobalConfig {

    private String baseUrl;
    private int connectTimeout = 60;
    private int readTimeout = 60;
    private int writeTimeout = 60;
    private boolean cookie;
    private ApiCookie apiCookie;
    private boolean httpCache;
    private File httpCacheDirectory;
    private Cache cache;
    private Converter.Factory converterFactory;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private OkHttpClient client;

    public HttpGlobalConfig baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HttpGlobalConfig connectTimeout(int seconds) {
        connectTimeout = seconds;
        return changed();
    }

    public HttpGlobalConfig readTimeout(int seconds) {
        readTimeout = seconds;
        return changed();
    }

    public HttpGlobalConfig writeTimeout(int seconds) {
        writeTimeout = seconds;
        return changed();
    }

    public HttpGlobalConfig setCookie(boolean cookie) {
        this.cookie = cookie;
        return changed();
    }

    public HttpGlobalConfig apiCookie(ApiCookie apiCookie) {
        this.apiCookie = apiCookie;
        return changed();
    }

    public HttpGlobalConfig setHttpCache(boolean httpCache) {
        this.httpCache = httpCache;
        return changed();
    }

    public HttpGlobalConfig setHttpCacheDirectory(File directory) {
        httpCacheDirectory = directory;
        return changed();
    }

    public HttpGlobalConfig httpCache(Cache cache) {
        this.cache = cache;
        return changed();
    }

    public HttpGlobalConfig converterFactory(Converter.Factory factory) {
        converterFactory = factory;
        return changed();
    }

    public HttpGlobalConfig interceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return changed();
    }

    public Converter.Factory getConverterFactory() {
        return converterFactory;
    }

    /**
     * The client for the current settings; a setter called later makes the next call build anew.
     */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS);
            if (cookie && apiCookie != null) {
                builder.cookieJar(apiCookie);
            }
            if (httpCache) {
                builder.cache(cache != null ? cache : new Cache(httpCacheDirectory, 10 * 1024 * 1024));
            }
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            client = builder.build();
        }
        return client;
    }

    private synchronized HttpGlobalConfig changed() {
        client = null;
        return this;
    }
}
