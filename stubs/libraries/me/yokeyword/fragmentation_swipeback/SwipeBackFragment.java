package me.yokeyword.fragmentation_swipeback;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Stand-in for fragmentation_swipeback's SwipeBackFragment (Fragmentation is not served by any
 * registry): attachToSwipeBack wraps the fragment's view in a layout where a swipe from the left
 * edge across a third of the width pops the fragment. The stand-in draws no parallax.
 */
public class SwipeBackFragment extends SupportFragment {

    private static final int EDGE_DP = 20;


    public View attachToSwipeBack(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext()) {
            private float startX = -1;

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                float edge = EDGE_DP * getResources().getDisplayMetrics().density;
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startX = ev.getX() <= edge ? ev.getX() : -1;
                }
                return startX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && startX >= 0) {
                    boolean across = ev.getX() - startX > getWidth() / 3f;
                    startX = -1;
                    if (across) {
                        pop();
                    }
                }
                return startX >= 0 || super.onTouchEvent(ev);
            }
        };
        wrapper.addView(view);
        return wrapper;
    }

    /**
     * The stand-in does not move the page below while swiping.
     */
    public void setParallaxOffset(float offset) {
    }
}
