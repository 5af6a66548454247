/*
 * Click handler that reopens SmallloanRealauthActivity and passes along the current mBundle under
 * the extra key mBundle. It then finishes this photo screen so that Back does not return to it.
 */
package com.mirolio.sxsdk.realauth;

import android.content.Intent;
import android.view.View;

final class ReturnToRealauthListener implements View.OnClickListener {
    final NewRealauthShowPhotoTwoActivity activity;

    ReturnToRealauthListener(NewRealauthShowPhotoTwoActivity newRealauthShowPhotoTwoActivity) {
        this.activity = newRealauthShowPhotoTwoActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity.mActivity, SmallloanRealauthActivity.class);
        intent.putExtra("mBundle", this.activity.mBundle);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
