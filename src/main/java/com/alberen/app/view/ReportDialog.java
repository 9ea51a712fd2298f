/*
 * Shows a reported chat message in the shared dialog_common layout; confirming closes the dialog
 * and shows a short toast, cancelling only closes it.
 */
package com.alberen.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.alberen.app.R;
import com.alberen.app.bean.LiveChatModel;

/**
 * Reporting another member's chat message: the message and a confirm. There is no report
 * endpoint, so the report is only acknowledged.
 */
public class ReportDialog extends Dialog {

    private final LiveChatModel message;

    public ReportDialog(Context context, LiveChatModel message) {
        super(context, R.style.live_customDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the common layout; the button divider stays visible because both buttons are
        // shown.
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.message)).setText(getContext().getString(R.string.report_confirm, message.content));
        // Nothing is sent anywhere; the toast is the only effect of confirming.
        findViewById(R.id.positive).setOnClickListener(v -> {
            dismiss();
            Toast.makeText(getContext(), R.string.report_taken, Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.negative).setOnClickListener(v -> dismiss());
    }
}
