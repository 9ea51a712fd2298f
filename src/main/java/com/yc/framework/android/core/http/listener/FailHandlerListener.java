package com.yc.framework.android.core.http.listener;

import com.yc.framework.android.core.enums.ErrorType;

/**
 * 请求失败回调: the tag given to the handler, the kind of failure, its code, the message to show,
 * and the extra object given to the handler (or null).
 */
public interface FailHandlerListener {

    void onFailHandler(int tag, ErrorType errorType, String code, String message, Object extra);
}
