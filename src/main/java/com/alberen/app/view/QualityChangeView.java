/*
 * A hidden, dark translucent column of three quality rows, SD, LD and FD from top to bottom, with
 * the current quality in blue; AUTO has no row. Tapping a row reports that quality and then hides
 * the panel, so the listener receives onQualityClick followed by onHide.
 */
package com.alberen.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberen.app.R;

/**
 * The quality panel inside the player: one row per quality, the current one marked. A tap hands
 * the quality to the listener; hide() hides the panel and reports it.
 */
public class QualityChangeView extends LinearLayout {

    public enum QualityValue {
        AUTO, FD, LD, SD
    }

    public interface OnQualityClickListener {
        void onQualityClick(QualityValue value);

        void onHide();
    }

    private OnQualityClickListener listener;
    /**
     * AUTO matches no row, so by default and after setQuality(AUTO) no row is highlighted.
     */
    private QualityValue current = QualityValue.AUTO;

    public QualityChangeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 0xCC000000 is black at about 80% opacity.
        setBackgroundColor(0xCC000000);
        addRow(QualityValue.SD, R.string.quality_sd);
        addRow(QualityValue.LD, R.string.quality_ld);
        addRow(QualityValue.FD, R.string.quality_fd);
        setVisibility(GONE);
    }

    private void addRow(QualityValue value, int label) {
        TextView row = new TextView(getContext());
        row.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        row.setPadding(0, 16, 0, 16);
        row.setText(label);
        // The tag carries the quality so mark() can find the matching row.
        row.setTag(value);
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onQualityClick(value);
            }
            hide();
        });
        addView(row);
        // Recolours every row added so far on each call, so after the third row all three are
        // correct.
        mark();
    }

    private void mark() {
        for (int i = 0; i < getChildCount(); i++) {
            // Comparing with == is enough for enum constants.
            TextView row = (TextView) getChildAt(i);
            row.setTextColor(row.getTag() == current ? 0xFF00A0E9 : Color.WHITE);
        }
    }

    public void setOnQualityClickListener(OnQualityClickListener listener) {
        this.listener = listener;
    }

    public void setQuality(QualityValue value) {
        current = value;
        mark();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * onHide fires on every hide, whether from a row tap or from any other caller.
     */
    public void hide() {
        setVisibility(GONE);
        if (listener != null) {
            listener.onHide();
        }
    }
}
