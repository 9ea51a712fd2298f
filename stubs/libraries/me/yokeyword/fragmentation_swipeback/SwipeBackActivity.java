package me.yokeyword.fragmentation_swipeback;

import android.view.MotionEvent;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Stand-in for fragmentation_swipeback's SwipeBackActivity (Fragmentation is not served by any
 * registry): with swipe-back on, a swipe from the left edge across a third of the width finishes
 * the activity.
 */
public class SwipeBackActivity extends SupportActivity {

    private static final int EDGE_DP = 20;

    private boolean swipeBackEnable = true;
    private float swipeStartX = -1;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            float edge = EDGE_DP * getResources().getDisplayMetrics().density;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                swipeStartX = ev.getX() <= edge ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && swipeStartX >= 0) {
                boolean across = ev.getX() - swipeStartX > getWindow().getDecorView().getWidth() / 3f;
                swipeStartX = -1;
                if (across) {
                    finish();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
