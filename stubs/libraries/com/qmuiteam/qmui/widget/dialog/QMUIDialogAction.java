package com.qmuiteam.qmui.widget.dialog;

/**
 * Stand-in for QMUI's QMUIDialogAction (QMUI 1.x is not served by any registry): the listener of
 * a dialog button, told the dialog and the button's index.
 */
public class QMUIDialogAction {

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
