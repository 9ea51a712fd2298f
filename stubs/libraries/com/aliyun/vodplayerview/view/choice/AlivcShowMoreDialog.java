package com.aliyun.vodplayerview.view.choice;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the Aliyun player UI module (a demo source module, never released as an artifact):
 * the "more" dialog of the full-screen player.
 */
public class AlivcShowMoreDialog extends Dialog {

    public AlivcShowMoreDialog(Context context) {
        super(context);
    }
}
