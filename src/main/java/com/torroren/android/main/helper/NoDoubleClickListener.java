/*
 * Passes a click to onNoDoubleClick only when 1000 ms have passed since the last forwarded one;
 * each instance keeps its own time.
 */
package com.torroren.android.main.helper;

import android.view.View;

/**
 * 防重复点击：距上次生效的点击不足 MIN_CLICK_DELAY_TIME 毫秒的点击被忽略。
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Ignored clicks leave lastClickTime alone, so clicks at 0, 600 and 1000 ms forward the
        // first and the last.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
