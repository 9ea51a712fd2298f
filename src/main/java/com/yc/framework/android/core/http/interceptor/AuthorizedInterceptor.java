package com.yc.framework.android.core.http.interceptor;

import com.yc.framework.android.core.event.BusUtil;
import com.yc.framework.android.core.event.Event;
import com.yc.framework.android.core.exception.LogonFailureException;
import com.yc.framework.android.core.system.ErrorCode;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * token拦截器: an HTTP 401 answer means the login is no longer valid; it is posted as
 * LogonFailureEvent and the call fails with LogonFailureException.
 */
public class AuthorizedInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401) {
            response.close();
            String message = "登录失效";
            BusUtil.post(new Event.LogonFailureEvent(message));
            throw new LogonFailureException(ErrorCode.LOGON_FAILURE, message);
        }
        return response;
    }
}
