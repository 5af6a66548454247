/*
 * Click handler for the front-side ID photo. It clears the activity's flag and opens
 * CameraActivity with ocrflag 001 for a result under request code 110.
 */
package com.mirolio.sxsdk.realauth;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.ocr.CameraActivity;

final class OcrFrontPhotoClickListener implements View.OnClickListener {
    final NewRealauthShowPhotoActivity activity;

    OcrFrontPhotoClickListener(NewRealauthShowPhotoActivity newRealauthShowPhotoActivity) {
        this.activity = newRealauthShowPhotoActivity;
    }

    public void onClick(View v) {
        // An empty flag marks a front capture; the back listener sets 002 before using the same
        // request code.
        this.activity.flag = "";
        Intent intent = new Intent(this.activity.mActivity, CameraActivity.class);
        intent.putExtra("ocrflag", "001");
        this.activity.startActivityForResult(intent, 110);
    }
}
