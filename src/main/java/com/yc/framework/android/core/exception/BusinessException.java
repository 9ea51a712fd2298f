/*
 * An unchecked exception carrying an error code and its message; the message also reaches
 * getMessage() through the superclass constructor.
 */
package com.yc.framework.android.core.exception;

import com.yc.framework.android.core.system.ErrorCode;

/**
 * 业务异常: an error code with its message. getMessage() returns the message.
 */
public class BusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String errorNo;
    private final String errorMsg;

    public BusinessException(String errorNo, String errorMsg) {
        super(errorMsg);
        this.errorNo = errorNo;
        this.errorMsg = errorMsg;
    }

    public BusinessException(String message) {
        // Without a code, the error is filed under ErrorCode.SYSTEM.
        this(ErrorCode.SYSTEM, message);
    }

    public String getErrorNo() {
        return errorNo;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
