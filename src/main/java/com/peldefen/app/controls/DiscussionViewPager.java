package com.peldefen.app.controls;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Simple ViewPager descendant that has some extra
 * functionality but enable / disable the swiping.
 */
public class DiscussionViewPager extends ViewPager {
    /**
     * Swiping starts enabled, and only setEnabled changes it.
     */
    private boolean swipeEnabled = true;

    public DiscussionViewPager(Context context) {
        super(context);
    }

    public DiscussionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Enable or disable swipe.
     *
     * @param enabled true to enable, false to disable
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Super is not called, so the view's own enabled state stays as it is and only swiping is
        // toggled.
        this.swipeEnabled = enabled;
    }

    /**
     * Intercepts a touch evet if it's enabled.
     *
     * @param ev the motion event to be dispatched.
     * @return true if the event can be interpreted as a Swipe. False otherwise
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while disabled leaves the touches to the child views instead of the
        // pager.
        return (swipeEnabled) ? super.onInterceptTouchEvent(ev) : false;
    }

    /**
     * Reacts to the touch event.
     *
     * @param ev the event to be evalueated
     * @return true if the event was reacted to.
     * False if the pager is disabled, or the event was not handled by
     * any of the views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return (swipeEnabled) ? super.onTouchEvent(ev) : false;
    }
}
