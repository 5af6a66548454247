/*
 * Adds no behaviour to LinearLayout: each constructor passes its arguments straight to the
 * matching super constructor, so children are laid out exactly as by LinearLayout.
 */
package com.torroren.networklib.widget.percentsupport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout used by the app's layouts as a plain container.
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
