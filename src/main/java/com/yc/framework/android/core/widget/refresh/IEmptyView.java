/*
 * Contract for empty-state views: show, hide, or show a failure with its error details.
 */
package com.yc.framework.android.core.widget.refresh;

import com.yc.framework.android.core.enums.ErrorType;

/**
 * 空布局，
 */

public interface IEmptyView {
    void showFailed(int responseCode, ErrorType errorType, String err, String errorDes, Object tag);

    void show();

    void hide();
}
