package com.mirolio.sxsdk.ocr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Scan frame of the bank card camera; a bank card has the same 1.58 aspect as the frame that
 * ViewfinderView draws, so it draws and maps the frame the same way.
 */
public class BankViewfinderView extends ViewfinderView {

    /**
     * Only constructors: drawing and frame mapping are all inherited, so a change to
     * ViewfinderView changes this view too.
     */
    public BankViewfinderView(Context context) {
        super(context);
    }

    public BankViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BankViewfinderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
