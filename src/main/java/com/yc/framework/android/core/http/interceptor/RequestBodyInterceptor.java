package com.yc.framework.android.core.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 请求体拦截器: a POST without a body sends an empty JSON object, as the server reads every
 * request body as JSON.
 */
public class RequestBodyInterceptor implements Interceptor {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if ("POST".equals(request.method()) && (body == null || body.contentLength() == 0)) {
            request = request.newBuilder().post(RequestBody.create(JSON, "{}")).build();
        }
        return chain.proceed(request);
    }
}
