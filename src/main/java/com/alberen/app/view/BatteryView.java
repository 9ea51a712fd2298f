/*
 * Draws a battery symbol in white: an outline, a small tip on the right and an inner bar whose
 * length follows the current charge. The charge is read again each time the view draws.
 */
package com.alberen.app.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The battery level in the landscape top bar: an outline filled to the level.
 */
public class BatteryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    private float level() {
        // Registering a null receiver for this sticky broadcast returns the last battery intent
        // without subscribing to later ones.
        Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 1f;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Example: level 45 of scale 100 gives 0.45; a missing or invalid extra draws the bar
        // full.
        return level >= 0 && scale > 0 ? (float) level / scale : 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All sizes follow the view height. For a 60×30 view the stroke is 3, the outline ends at
        // x 54, the tip spans heights 10 to 20 and a 0.45 charge fills from x 4.5 to 24.75.
        float stroke = getHeight() / 10f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        float body = getWidth() - stroke * 2;
        canvas.drawRect(stroke / 2, stroke / 2, body, getHeight() - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(body, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, paint);
        canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + (body - stroke * 3) * level(), getHeight() - stroke * 1.5f, paint);
    }
}
