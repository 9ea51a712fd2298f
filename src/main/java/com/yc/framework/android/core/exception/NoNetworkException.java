package com.yc.framework.android.core.exception;

import com.yc.framework.android.core.system.ErrorCode;

/**
 * 无网络异常
 */
public class NoNetworkException extends BusinessException {

	private static final long serialVersionUID = 1L;
	
	public NoNetworkException(String message) {
        // The error number is always NO_NETWORK for this exception.
        super(ErrorCode.NO_NETWORK, message);
    }
}
