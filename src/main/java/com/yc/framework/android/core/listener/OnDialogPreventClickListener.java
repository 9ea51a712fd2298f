/*
 * Adapts QMUI dialog action clicks: the default onClick forwards the dialog and index to
 * onDialogPreventClick only when DoubleClickUtils.isValidClick() returns true, and drops the click
 * otherwise.
 */
package com.yc.framework.android.core.listener;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.yc.framework.android.core.util.DoubleClickUtils;

/**
 * 防止点击事件
 */
public interface OnDialogPreventClickListener extends QMUIDialogAction.ActionListener {

    @Override
    default void onClick(QMUIDialog dialog, int index) {

        if (DoubleClickUtils.isValidClick()) {
            onDialogPreventClick(dialog, index);
        }
    }

    /**
     * 点击事件
     * @param dialog
     * @param index
     */
    void onDialogPreventClick(QMUIDialog dialog, int index);
}
