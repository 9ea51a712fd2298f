package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Stand-in for QMUI's QMUIBasePopup (QMUI 1.x is not served by any registry): a popup window
 * that can be asked whether it shows, and dismissed.
 */
public class QMUIBasePopup {

    protected final PopupWindow mWindow;

    public QMUIBasePopup(Context context) {
        mWindow = new PopupWindow(context);
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
