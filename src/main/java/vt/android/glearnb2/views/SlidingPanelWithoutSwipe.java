/*
 * A SlidingPaneLayout that ignores touch while canSlide is false, which is the default, so the
 * user cannot drag the pane open or closed. Calling setCanslide(true) hands events back to the
 * normal SlidingPaneLayout handling.
 */
package vt.android.glearnb2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public class SlidingPanelWithoutSwipe extends SlidingPaneLayout {

    public boolean canSlide = false;

    public SlidingPanelWithoutSwipe(Context context) {
        super(context);

    }

    public SlidingPanelWithoutSwipe(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingPanelWithoutSwipe(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Returning false here never intercepts, so touches go on to the child views.
        if (canSlide) {
            return super.onInterceptTouchEvent(ev);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Returning false leaves the event unconsumed, so drags never reach the sliding logic.
        if (canSlide) {
            return super.onTouchEvent(ev);
        }

        return false;
    }

    public void setCanslide(boolean isCanSlide) {
        canSlide = isCanSlide;
    }
}
