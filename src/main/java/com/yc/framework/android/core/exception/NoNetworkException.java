package com.yc.framework.android.core.exception;

/**
 * 无网络异常
 */
public class NoNetworkException extends BusinessException {

	private static final long serialVersionUID = 1L;
	
	public NoNetworkException(String message) {
        // The error number is always "-2" for this exception.
        super("-2", message);
    }
}
