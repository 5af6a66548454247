/*
 * Click handler on the face recognition finish screen. It starts BindingAtActivity, then finishes
 * the current screen so that it leaves the back stack.
 */
package com.mirolio.sxsdk.realauth;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.activity.BindingAtActivity;

final class BindingNavigateListener implements View.OnClickListener {
    final FaceRecotionfinishActviity activity;

    BindingNavigateListener(FaceRecotionfinishActviity faceRecotionfinishActviity) {
        this.activity = faceRecotionfinishActviity;
    }

    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.mActivity, BindingAtActivity.class));
        this.activity.finish();
    }
}
