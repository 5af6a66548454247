/*
 * Click handler that finishes the activity stored on the bind-card fragment, which closes that
 * screen.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final RealNameBindCardFragment fragment;

    CloseClickListener(RealNameBindCardFragment realNameBindCardFragment) {
        this.fragment = realNameBindCardFragment;
    }

    public void onClick(View arg0) {
        // Uses the fragment's activity field, not the clicked view's context.
        this.fragment.activity.finish();
    }
}
