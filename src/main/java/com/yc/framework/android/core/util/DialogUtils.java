/*
 * Builds QMUI tip dialogs with the loading icon and can show them at once. The overloads resolve
 * string resources and fill in defaults, then all funnel into createTipDialog(Context, String,
 * boolean). So every dialog here shares the same icon and cancel handling, and by default a dialog
 * cannot be cancelled.
 */
package com.yc.framework.android.core.util;

import android.content.Context;
import android.support.annotation.StringRes;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yc.framework.android.core.R;

public class DialogUtils {
    private DialogUtils() {
    }

    /**
     * 创建文本对话框
     *
     * @param context
     * @param tip
     * @return
     */
    public static QMUITipDialog createTipDialog(Context context, @StringRes int tip) {
        return createTipDialog(context, context.getString(tip));
    }

    /**
     * 创建文本对话框
     *
     * @param context
     * @param tip
     * @return
     */
    public static QMUITipDialog createTipDialog(Context context, String tip) {
        return createTipDialog(context, tip, false);
    }

    /**
     * 创建文本对话框
     *
     * @param context
     * @param tip
     * @param cancelAble 是否可取消
     * @return
     */
    public static QMUITipDialog createTipDialog(Context context, String tip, boolean cancelAble) {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(context).setTipWord(tip)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create();
        // One flag drives both the back key and touches outside the dialog, so the two cannot be
        // set apart here.
        tipDialog.setCancelable(cancelAble);
        tipDialog.setCanceledOnTouchOutside(cancelAble);
        return tipDialog;
    }

    /**
     * 显示加载中提示框
     *
     * @param context
     * @param message
     * @return
     */
    public static QMUITipDialog showTipDialogForLoading(Context context, final String message, boolean cancelAble) {
        // The message is placed into the R.string.format_loading template before the dialog is
        // built. The dialog is shown right away and returned so the caller can dismiss it.
        final QMUITipDialog tipDialog = DialogUtils.createTipDialog(context, context.getString(R.string.format_loading, message), cancelAble);
        tipDialog.show();
        return tipDialog;
    }

    /**
     * 显示加载中提示框
     *
     * @param context
     * @param message
     * @return
     */
    public static QMUITipDialog showTipDialogForLoading(Context context, @StringRes int message, boolean cancelAble) {
        // The resource is resolved here and then still passes through the format_loading template
        // in the String overload.
        return DialogUtils.showTipDialogForLoading(context, context.getString(message), cancelAble);
    }

    /**
     * 显示加载中提示框
     *
     * @param context
     * @param message
     * @return
     */
    public static QMUITipDialog showTipDialogForLoading(Context context, final String message) {
        return DialogUtils.showTipDialogForLoading(context, message, false);
    }

    /**
     * 显示加载中提示框
     *
     * @param context
     * @param message
     * @return
     */
    public static QMUITipDialog showTipDialogForLoading(Context context, @StringRes int message) {
        return DialogUtils.showTipDialogForLoading(context, message, false);
    }
}
