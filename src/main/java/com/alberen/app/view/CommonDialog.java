/*
 * A dialog on the dialog_common layout showing a message with a positive and a negative button;
 * single mode hides the negative button and the button divider. The setters chain and only fill
 * fields that onCreate reads.
 */
package com.alberen.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alberen.app.R;

/**
 * A message with a positive and, unless single, a negative button. Either button dismisses the
 * dialog, then tells the listener.
 */
public class CommonDialog extends Dialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * These are read once in onCreate, when the dialog is first shown, so later setter calls do
     * not change the views.
     */
    private String message;
    private boolean single;
    private OnClickBottomListener listener;

    public CommonDialog(Context context) {
        super(context, R.style.live_customDialog);
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.message)).setText(message);
        // dismiss runs first, so the dialog is already closing when the listener is told; with a
        // null listener a tap just closes the dialog.
        findViewById(R.id.positive).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onPositiveClick();
            }
        });
        View negative = findViewById(R.id.negative);
        // Single mode hides both the negative button and the divider, leaving only the positive
        // button.
        negative.setVisibility(single ? View.GONE : View.VISIBLE);
        findViewById(R.id.button_divider).setVisibility(single ? View.GONE : View.VISIBLE);
        // The listener is attached even in single mode, though a GONE view receives no taps.
        negative.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onNegativeClick();
            }
        });
    }
}
