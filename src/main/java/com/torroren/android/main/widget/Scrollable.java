package com.torroren.android.main.widget;

import android.view.ViewGroup;

/**
 * Scrollable View which contains an internal {@link android.view.View} with any height and can be scrolled any position as pixel unit.
 */
public interface Scrollable {

    /**
     * @return Current vertical scroll origin.
     */
    int getCurrentScrollY();

    /**
     * @deprecated Replaced by {@link #addScrollViewCallbacks(ObservableScrollViewCallbacks)} to correspond to
     * multiple callbacks.
     */
    @Deprecated
    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    /**
     * Listeners accumulate, so each registered one must later be removed or cleared.
     */
    void addScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    void clearScrollViewCallbacks();

    /**
     * Lets the given parent group take over touch events while this view scrolls.
     */
    void setTouchInterceptionViewGroup(ViewGroup viewGroup);

    void removeScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    /**
     * y is an absolute pixel offset, not a delta from the current position.
     */
    void scrollVerticallyTo(int y);

}
