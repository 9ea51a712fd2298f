package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for QMUI's QMUITipDialog (QMUI 1.x is not served by any registry): a small dark tip
 * with a loading spinner and its text.
 */
public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;

        private final Context context;
        private CharSequence tipWord;
        private int iconType = ICON_TYPE_NOTHING;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            content.setBackgroundColor(0xCC000000);
            // Only the loading type draws an icon here; QMUI also draws success, fail and info
            // icons for its other types.
            if (iconType == ICON_TYPE_LOADING) {
                content.addView(new ProgressBar(context));
            }
            if (tipWord != null) {
                TextView text = new TextView(context);
                text.setTextColor(Color.WHITE);
                text.setText(tipWord);
                content.addView(text);
            }
            dialog.setContentView(content);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
