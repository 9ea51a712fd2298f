/*
 * Builds the app-wide ViseHttp configuration in one chain and returns it for the caller to apply
 * or extend. It sets timeouts, cookie handling through ApiCookie, a disk cache under the app cache
 * directory, a Gson converter from JsonUtils, and a fixed sequence of interceptors.
 */
package com.yc.framework.android.core.http.config;

import android.app.Application;

import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.config.HttpGlobalConfig;
import com.vise.xsnow.http.core.ApiCookie;
import com.vise.xsnow.http.interceptor.NoCacheInterceptor;
import com.yc.framework.android.core.http.interceptor.AuthorizedInterceptor;
import com.yc.framework.android.core.http.interceptor.HeadSidInterceptor;
import com.yc.framework.android.core.http.interceptor.HeaderInterceptor;
import com.yc.framework.android.core.http.interceptor.LoggerInterceptor;
import com.yc.framework.android.core.http.interceptor.NoNetworkInterceptor;
import com.yc.framework.android.core.http.interceptor.RequestBodyInterceptor;
import com.yc.framework.android.core.util.JsonUtils;

import java.io.File;

import okhttp3.Cache;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络配置工具类
 */
public class HttpConfig {

    /**
     * 创建默认配置,并将配置后的对象返回
     * @param application Application
     * @param isDebug 是否为调试模式
     * @return HttpGlobalConfig
     */
    public static HttpGlobalConfig createDefaultHttpConfig(Application application, boolean isDebug){
        // The cache directory comes from ViseHttp.getContext(), not from the application argument,
        // so ViseHttp must already hold a context before this runs. Interceptors are registered in
        // the order written, and isDebug reaches only the logger, which is added last. The cache
        // size is 10 * 1024 * 1024 = 10,485,760 bytes, and setHttpCacheDirectory and the Cache
        // both point at the same http_cache folder.
        return ViseHttp.CONFIG()
                //设置请求的连接超时时长
                .connectTimeout(5)
                //设置请求的读取超时时长
                .readTimeout(15)
                //设置请求的写入超时时长
                .writeTimeout(20)
                //可配置全局的cookie变化处理,自动缓存cookie,需要token校验时可以使用
                .setCookie(true)
                //配置自己的Cookie管理器,用于读取和保存cookie
                .apiCookie(new ApiCookie(application))
                //全局设置请求是否使用缓存
                .setHttpCache(true)
                //配置请求缓存目录
                .setHttpCacheDirectory(new File(ViseHttp.getContext().getCacheDir(), "http_cache"))
                //配置缓存大小,10M
                .httpCache(new Cache(new File(ViseHttp.getContext().getCacheDir(), "http_cache"), 10 * 1024 * 1024))
                //配置自定义转换工厂
                .converterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
                //添加请求拦截器，可以添加业务处理
                .interceptor(new NoNetworkInterceptor())
                // 忽略缓存拦截器
                .interceptor(new NoCacheInterceptor())
                // 头部拦截器
                .interceptor(new HeaderInterceptor())
                // 头部标识拦截器
                .interceptor(new HeadSidInterceptor())
                // 请求体拦截器
                .interceptor(new RequestBodyInterceptor())
                // token拦截器
                .interceptor(new AuthorizedInterceptor())
                //配置打印请求日志开关(严禁正式版打开)
                .interceptor(new LoggerInterceptor().setDebug(isDebug));
    }
}
