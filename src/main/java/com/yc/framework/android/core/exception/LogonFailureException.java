/*
 * Defines the logon failure exception, a BusinessException built from an error number and message.
 */
package com.yc.framework.android.core.exception;

/**
 * 登录失效异常
 */
public class LogonFailureException extends BusinessException {

	private static final long serialVersionUID = 1L;

	public LogonFailureException(String errorNo, String errorMsg) {
		super(errorNo, errorMsg);
	}
}
