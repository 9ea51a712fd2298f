/*
 * Abstract ConstraintLayout base for empty-state views that only passes the standard view
 * constructors through, leaving show, hide and showFailed from IEmptyView to subclasses.
 */
package com.yc.framework.android.core.widget.refresh;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

/**
 * 空布局，
 */

public abstract class AbstractEmptyView extends ConstraintLayout implements IEmptyView {
    public AbstractEmptyView(Context context) {
        super(context);
    }

    public AbstractEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
