/*
 * Adds no behaviour to RelativeLayout: each constructor passes its arguments straight to the
 * matching super constructor, so children are positioned exactly as by RelativeLayout.
 */
package com.torroren.networklib.widget.percentsupport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout used by the app's layouts as a plain container.
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
