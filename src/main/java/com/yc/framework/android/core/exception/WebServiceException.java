/*
 * Defines the server error exception, a BusinessException built from an error number and message.
 */
package com.yc.framework.android.core.exception;

/**
 * 服务器异常
 */
public class WebServiceException extends BusinessException {

    private static final long serialVersionUID = 1L;

    public WebServiceException(String errorNo, String errorMsg) {
        super(errorNo, errorMsg);
    }
}
