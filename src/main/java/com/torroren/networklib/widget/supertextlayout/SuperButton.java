package com.torroren.networklib.widget.supertextlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button used by the app's layouts (text, background and clicks as set on it).
 */
public class SuperButton extends Button {

    public SuperButton(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor; without it, XML layouts cannot create
     * the button.
     */
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
