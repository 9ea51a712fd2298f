/*
 * A FrameLayout that keeps a width-to-height ratio. It first measures normally, then measures
 * again with the width unchanged and the height forced to width divided by the ratio when the
 * measured ratio differs from it by more than the threshold. The ratio comes from the layout
 * attribute or setAspectRatio and defaults to 1. For example, a width of 1080 with a ratio of 16/9
 * gives a height of (int)(1080 / 1.7778) = 607.
 */
package com.alberen.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alberen.app.R;

public final class AspectRatioFrameLayout extends FrameLayout {
    float mAspectRatio = 1.f;
    private static final float ASPECT_RATIO_CHANGE_THRESHOLD = 0.01f;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioFrameLayout);
            // Index 0 is the first attribute of the AspectRatioFrameLayout styleable; a missing
            // value gives a square.
            mAspectRatio = a.getFloat(0, 1.f);
            a.recycle();
        }
    }
    public void setAspectRatio(float aspectRatio) {
        // Only stores the ratio; nothing asks for a new layout, so the change appears on the next
        // measure pass.
        mAspectRatio = aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // Returning here also avoids dividing by a zero height below.
        if (measuredWidth == 0 || measuredHeight == 0) {
            // No need to proceed futher if there's no size to scale.
            return;
        }

        int width = measuredWidth;
        int height = measuredHeight;

        // The tolerance lets sizes that are close enough keep the first measure and skips the
        // second pass.
        if (Math.abs(mAspectRatio - (float)width / height) > ASPECT_RATIO_CHANGE_THRESHOLD) {
            height = (int)(width / mAspectRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
