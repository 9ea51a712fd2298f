/*
 * Turns an RxJava error into the arguments of a FailHandlerListener call. It logs the throwable,
 * then picks an ErrorType from the first instanceof test that matches. It takes the code and
 * message from a BusinessException, or else from codeOf and the type's own value. It passes the
 * tag and the extra object given at construction through unchanged. Without a listener it only
 * logs.
 */
package com.yc.framework.android.core.http.response;

import com.google.gson.JsonParseException;
import com.yc.framework.android.core.enums.ErrorType;
import com.yc.framework.android.core.exception.BusinessException;
import com.yc.framework.android.core.exception.LogonFailureException;
import com.yc.framework.android.core.exception.NoNetworkException;
import com.yc.framework.android.core.exception.WebServiceException;
import com.yc.framework.android.core.http.listener.FailHandlerListener;
import com.yc.framework.android.core.system.ErrorCode;
import com.yc.framework.android.core.util.LoggerUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.functions.Consumer;
import retrofit2.HttpException;

/**
 * 请求失败处理: sorts a failure into an ErrorType with its ErrorCode and hands it to the listener.
 */
public class OnFailHandler implements Consumer<Throwable> {

    /**
     * Both tag and param are fixed per handler and are returned to the listener exactly as given,
     * so one listener can serve several calls; param is null when the two-argument constructor is
     * used.
     */
    private final int tag;
    private final FailHandlerListener listener;
    private final Object param;

    public OnFailHandler(int tag, FailHandlerListener listener) {
        this(tag, listener, null);
    }

    public OnFailHandler(int tag, FailHandlerListener listener, Object param) {
        this.tag = tag;
        this.listener = listener;
        this.param = param;
    }

    @Override
    public void accept(Throwable t) {
        LoggerUtils.e(t);
        if (listener == null) {
            return;
        }
        ErrorType type;
        String code;
        String message = null;
        // The order of the checks matters. SocketTimeoutException, ConnectException and
        // UnknownHostException are all IOExceptions, so they must be tested before the IOException
        // fallback. For example, a socket timeout lands on SOCKET_TIMEOUT, not IO_EXCEPTION.
        if (t instanceof LogonFailureException) {
            type = ErrorType.LOGON_FAILURE;
        } else if (t instanceof WebServiceException) {
            type = ErrorType.WEB_SERVICE;
        } else if (t instanceof NoNetworkException) {
            type = ErrorType.NO_NETWORK;
        } else if (t instanceof SocketTimeoutException) {
            type = ErrorType.SOCKET_TIMEOUT;
        } else if (t instanceof ConnectException || t instanceof UnknownHostException || t instanceof HttpException) {
            type = ErrorType.HTTP_CONNECT;
        } else if (t instanceof JsonParseException) {
            type = ErrorType.JSON_SYNTAX;
        } else if (t instanceof IOException) {
            type = ErrorType.IO_EXCEPTION;
        } else {
            type = ErrorType.SYSTEM;
        }
        // The code is chosen apart from the type. A BusinessException supplies its own errorNo and
        // errorMsg, whatever type it was sorted into. When its errorMsg is null, or for any other
        // throwable, the type's getValue text is shown instead.
        if (t instanceof BusinessException) {
            code = ((BusinessException) t).getErrorNo();
            message = ((BusinessException) t).getErrorMsg();
        } else {
            code = codeOf(type);
        }
        listener.onFailHandler(tag, type, code, message != null ? message : type.getValue(), param);
    }

    /**
     * Only the timeout, connect, JSON and IO types have codes of their own. Every other type,
     * LOGON_FAILURE, WEB_SERVICE, NO_NETWORK and SYSTEM included, falls to ErrorCode.SYSTEM unless
     * a BusinessException gave a code.
     */
    private static String codeOf(ErrorType type) {
        switch (type) {
            case SOCKET_TIMEOUT:
                return ErrorCode.SOCKET_TIMEOUT;
            case HTTP_CONNECT:
                return ErrorCode.HTTP_CONNECT;
            case JSON_SYNTAX:
                return ErrorCode.JSON_SYNTAX;
            case IO_EXCEPTION:
                return ErrorCode.IO_EXCEPTION;
            default:
                return ErrorCode.SYSTEM;
        }
    }
}
