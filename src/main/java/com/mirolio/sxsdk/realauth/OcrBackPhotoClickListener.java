/*
 * Click handler for the back-side ID photo. It sets the activity's flag to 002 and opens
 * CameraActivity with ocrflag 002 for a result under request code 110.
 */
package com.mirolio.sxsdk.realauth;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.ocr.CameraActivity;

final class OcrBackPhotoClickListener implements View.OnClickListener {
    final NewRealauthShowPhotoActivity activity;

    OcrBackPhotoClickListener(NewRealauthShowPhotoActivity newRealauthShowPhotoActivity) {
        this.activity = newRealauthShowPhotoActivity;
    }

    public void onClick(View v) {
        // The front listener uses the same request code 110 but clears flag, so flag is the only
        // value on the activity that tells the two captures apart.
        this.activity.flag = "002";
        Intent intent = new Intent(this.activity.mActivity, CameraActivity.class);
        intent.putExtra("ocrflag", "002");
        this.activity.startActivityForResult(intent, 110);
    }
}
