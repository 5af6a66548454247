/*
 * Relays a ScrollView's scroll changes and touch gestures to any number of registered callbacks. A
 * finger going down records the starting offset and marks a drag. That down is usually seen first
 * in onInterceptTouchEvent, and otherwise in onTouchEvent. Each scroll change is then passed on
 * together with whether it is the first one since that down. On up or cancel, the last offset is
 * compared with the starting one to report the gesture's direction, so prevScrollY and downScrollY
 * carry state from the down to the up.
 */
package com.torroren.android.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home pages' ScrollView. It implements {@link Scrollable}: registered
 * {@link ObservableScrollViewCallbacks} hear each scroll change, the finger going down, and the
 * direction of the gesture when it ends.
 */
public class MyScrollView2 extends ScrollView implements Scrollable {

    /**
     * Kept free of nulls and duplicates by addScrollViewCallbacks; callbacks are notified in the
     * order they were added.
     */
    private final List<ObservableScrollViewCallbacks> callbacks = new ArrayList<>();
    /**
     * Only checked against null, in the ACTION_MOVE case of onTouchEvent.
     */
    private ViewGroup touchInterceptionViewGroup;
    private int prevScrollY;
    private int downScrollY;
    private boolean firstScroll;
    private boolean dragging;

    public MyScrollView2(Context context) {
        super(context);
    }

    public MyScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (ObservableScrollViewCallbacks c : callbacks) {
            c.onScrollChanged(t, firstScroll, dragging);
        }
        // firstScroll is cleared only after the callbacks ran, so just the first change after a
        // down reports true; prevScrollY keeps the latest offset for the direction test on up.
        if (firstScroll) {
            firstScroll = false;
        }
        prevScrollY = t;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onDown();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // onInterceptTouchEvent normally sees the down first and has already set dragging,
                // so this guard keeps onDown and its callbacks from running twice for one gesture.
                if (!dragging) {
                    onDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                boolean handled = super.onTouchEvent(ev);
                // At the top the parents (up to the given group) may take the gesture again.
                if (touchInterceptionViewGroup != null && getScrollY() == 0 && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return handled;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                ScrollState state = ScrollState.STOP;
                // Starting at 300 and ending at 120 gives DOWN, and ending at 450 gives UP. With
                // no scroll change since the down, both offsets are equal and the result is STOP.
                if (prevScrollY > downScrollY) {
                    state = ScrollState.UP;
                } else if (prevScrollY < downScrollY) {
                    state = ScrollState.DOWN;
                }
                for (ObservableScrollViewCallbacks c : callbacks) {
                    c.onUpOrCancelMotionEvent(state);
                }
                break;
            default:
                break;
        }
        // Down, up, cancel and other actions still reach ScrollView after the bookkeeping above;
        // only ACTION_MOVE returns early with the result it already got.
        return super.onTouchEvent(ev);
    }

    private void onDown() {
        dragging = true;
        firstScroll = true;
        downScrollY = getScrollY();
        prevScrollY = downScrollY;
        for (ObservableScrollViewCallbacks c : callbacks) {
            c.onDownMotionEvent();
        }
    }

    @Override
    public int getCurrentScrollY() {
        return getScrollY();
    }

    @Override
    @Deprecated
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        callbacks.clear();
        if (listener != null) {
            callbacks.add(listener);
        }
    }

    @Override
    public void addScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        if (listener != null && !callbacks.contains(listener)) {
            callbacks.add(listener);
        }
    }

    @Override
    public void clearScrollViewCallbacks() {
        callbacks.clear();
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        touchInterceptionViewGroup = viewGroup;
    }

    @Override
    public void removeScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        callbacks.remove(listener);
    }

    @Override
    public void scrollVerticallyTo(int y) {
        scrollTo(0, y);
    }
}
