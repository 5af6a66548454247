package com.torroren.android.main.widget;

/**
 * Callback interface that notifies changes of the scroll state.
 */
public interface ObservableScrollViewCallbacks {

    /**
     * scrollY is the current vertical offset; firstScroll and dragging describe the gesture it
     * belongs to.
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    /**
     * Reports the direction of the gesture that just ended.
     */
    void onUpOrCancelMotionEvent(ScrollState scrollState);

}
