/*
 * Converts density-independent pixels to screen pixels.
 */
package com.alberen.app.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Size helpers.
 */
public class Utils {

    /**
     * Scales by the display density; at density 2.0, 10 dp gives 20 px.
     */
    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
