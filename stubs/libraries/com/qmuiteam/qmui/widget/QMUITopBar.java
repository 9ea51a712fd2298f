package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for QMUI's QMUITopBar (QMUI 1.x is not served by any registry): a bar with a centred
 * title and an optional back button on the left.
 */
public class QMUITopBar extends RelativeLayout {

    private final TextView title;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        // Title size is fixed at 17sp here, whereas QMUITopBar takes its title style from theme
        // attributes.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(title, params);
    }

    public View addLeftBackImageButton() {
        ImageButton back = new ImageButton(getContext());
        // QMUI uses its own back arrow; this stub shows a platform icon.
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setBackground(null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_START);
        addView(back, params);
        return back;
    }

    public TextView setTitle(int resId) {
        title.setText(resId);
        return title;
    }

    public TextView setTitle(String text) {
        title.setText(text);
        return title;
    }
}
