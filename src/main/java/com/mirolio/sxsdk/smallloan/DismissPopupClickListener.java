/*
 * Click listener that dismisses the GetPicPopupWindow given at construction, whichever view it is
 * set on.
 */
package com.mirolio.sxsdk.smallloan;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {
    final GetPicPopupWindow window;

    DismissPopupClickListener(GetPicPopupWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        this.window.dismiss();
    }
}
