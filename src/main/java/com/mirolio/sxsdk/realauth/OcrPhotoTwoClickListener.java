/*
 * Click handler that opens CameraActivity with ocrflag 002 for a result under request code 110.
 * Unlike the back-photo listener of the other screen, it sets no flag on its activity.
 */
package com.mirolio.sxsdk.realauth;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.ocr.CameraActivity;

final class OcrPhotoTwoClickListener implements View.OnClickListener {
    final NewRealauthShowPhotoTwoActivity activity;

    OcrPhotoTwoClickListener(NewRealauthShowPhotoTwoActivity newRealauthShowPhotoTwoActivity) {
        this.activity = newRealauthShowPhotoTwoActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity.mActivity, CameraActivity.class);
        intent.putExtra("ocrflag", "002");
        this.activity.startActivityForResult(intent, 110);
    }
}
