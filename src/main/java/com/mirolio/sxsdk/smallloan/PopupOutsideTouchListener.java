/*
 * Closes the GetPicPopupWindow when a finger is lifted above the top edge of the popu_lay panel
 * inside its mMenuView.
 */
package com.mirolio.sxsdk.smallloan;

import android.view.MotionEvent;
import android.view.View;

import com.mirolio.sxsdk.R;

final class PopupOutsideTouchListener implements View.OnTouchListener {
    final GetPicPopupWindow window;

    PopupOutsideTouchListener(GetPicPopupWindow window) {
        this.window = window;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The panel top is read on every touch, so it follows the current layout of the menu.
        int height = this.window.mMenuView.findViewById(R.id.popu_lay).getTop();
        int y = (int) event.getY();
        // Returning true consumes every touch, including those inside the menu.
        if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
            this.window.dismiss();
        }
        return true;
    }
}
