/*
 * Adds no behaviour to FrameLayout: each constructor passes its arguments straight to the matching
 * super constructor, so children are laid out exactly as by FrameLayout.
 */
package com.torroren.networklib.widget.percentsupport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout used by the app's layouts as a plain container.
 */
public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
