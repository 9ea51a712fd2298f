package com.aliyun.vodplayerview.view.speed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;

/**
 * Stand-in for the Aliyun player UI module (a demo source module, never released as an artifact):
 * the speed panel: one row per speed, the chosen one marked; choosing one hands it to the
 * listener and hides the panel.
 */
public class SpeedView extends LinearLayout {

    public interface OnSpeedChangeListener {
        void onSpeedChanged(float speed);
    }

    private static final float[] SPEEDS = {0.75f, 1f, 1.25f, 1.5f, 2f};

    private OnSpeedChangeListener listener;
    private float speed = 1f;

    public SpeedView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
        for (float value : SPEEDS) {
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 16, 0, 16);
            row.setText(value + "X");
            row.setTag(value);
            row.setOnClickListener(v -> {
                speed = (Float) v.getTag();
                mark();
                hide();
                if (listener != null) {
                    listener.onSpeedChanged(speed);
                }
            });
            addView(row);
        }
        mark();
        setVisibility(GONE);
    }

    private void mark() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView row = (TextView) getChildAt(i);
            row.setTextColor(((Float) row.getTag()) == speed ? 0xFF00A0E9 : Color.WHITE);
        }
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener listener) {
        this.listener = listener;
    }

    public void show(AliyunScreenMode mode) {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
