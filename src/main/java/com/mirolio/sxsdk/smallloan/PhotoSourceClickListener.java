/*
 * Handles the buttons of the picture-source popup. It always dismisses the popup first, then opens
 * the system gallery picker for images or asks SmallLoanOneActivity.openCamera for a photo.
 */
package com.mirolio.sxsdk.smallloan;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.mirolio.sxsdk.R;

final class PhotoSourceClickListener implements View.OnClickListener {
    final SmallLoanOneActivity activity;

    PhotoSourceClickListener(SmallLoanOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.getpicpop.dismiss();
        // Any other view id only closes the popup.
        int id = v.getId();
        if (id == R.id.get_pic_photo) {
            Intent picPhoto = new Intent("android.intent.action.PICK", null);
            picPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // The picked image comes back to SmallLoanOneActivity.onActivityResult under request
            // code 102.
            this.activity.startActivityForResult(picPhoto, 102);
        } else if (id == R.id.get_pic_take) {
            this.activity.openCamera();
        }
    }
}
