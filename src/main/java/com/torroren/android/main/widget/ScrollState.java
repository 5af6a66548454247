package com.torroren.android.main.widget;

/**
 * The enumeration used to indicate the state of the scroll whether it is scrolling in upward direction, downward direction or it isn't scrolling
 */
public enum ScrollState {
    /**
     * Used when no vertical movement was detected.
     */
    STOP,
    UP,
    DOWN
}
