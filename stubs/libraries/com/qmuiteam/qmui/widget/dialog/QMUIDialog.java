package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for QMUI's QMUIDialog (QMUI 1.x is not served by any registry): the dialog whose
 * actions report clicks through QMUIDialogAction.ActionListener.
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
    }
}
