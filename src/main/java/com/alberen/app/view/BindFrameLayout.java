/*
 * An abstract FrameLayout that inflates its subclass's layout into itself during construction,
 * binds ButterKnife fields, then calls initView. Because this happens in the superclass
 * constructor, subclass field initializers haven't run yet when getLayoutResId and initView are
 * called.
 */
package com.alberen.app.view;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public abstract class BindFrameLayout extends FrameLayout implements LifecycleObserver {

    public BindFrameLayout(Context context) {
        this(context, null);
    }

    public BindFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflateView(context);
        ButterKnife.bind(view);
        initView(context, view);
    }

    private View inflateView(Context context) {
        // With attachToRoot true, the returned view is this layout.
        return LayoutInflater.from(context).inflate(
                getLayoutResId(), this, true);
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(Context context, View view);
}
