package com.torroren.android.main.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off, so that only the tabs or the bottom bar change
 * the page (setCurrentItem still works).
 */
public class CustomViewPaper extends ViewPager {

    /**
     * Off by default, so the pager swipes like a plain ViewPager until setNoScroll(true) is
     * called.
     */
    private boolean noScroll = false;

    public CustomViewPaper(Context context) {
        super(context);
    }

    public CustomViewPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true stops the pager from following the finger; false lets it swipe again.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines the gesture, so a swipe never moves the page while
        // setCurrentItem still does.
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the touch to the page's own children.
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
