/*
 * Keeps the session id in step between SPHelper storage and the SID header: it is sent on each
 * request when one is stored, and replaced when a response carries a different one.
 */
package com.yc.framework.android.core.http.interceptor;

import android.text.TextUtils;

import com.yc.framework.android.core.system.Cache;
import com.yc.framework.android.core.util.SPHelperUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 头部标识拦截器: sends the stored session id in the SID header, and stores the one a response
 * hands back.
 */
public class HeadSidInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String sid = SPHelperUtils.getSid();
        // With no stored id the request goes out unchanged.
        if (!TextUtils.isEmpty(sid)) {
            request = request.newBuilder().header(Cache.SID, sid).build();
        }
        Response response = chain.proceed(request);
        String newSid = response.header(Cache.SID);
        // Writes only on a change: with abc stored, an answer of abc skips the write, while xyz is
        // stored for the next request.
        if (!TextUtils.isEmpty(newSid) && !newSid.equals(sid)) {
            SPHelperUtils.putSid(newSid);
        }
        return response;
    }
}
