/*
 * Starts CameraActivity for the ID-card shot when SxUtils reports the camera usable; otherwise a
 * dialog says the camera permission is disabled.
 */
package com.mirolio.sxsdk.smallloan;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.ocr.CameraActivity;
import com.mirolio.sxsdk.utils.SxUtils;

final class CameraStartClickListener implements View.OnClickListener {
    final SmallloanStartShootActivity activity;

    CameraStartClickListener(SmallloanStartShootActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(SxUtils.isCameraCanUse()){

            Intent intent = new Intent(this.activity.mActviity, CameraActivity.class);
            intent.putExtra("ocrflag", "001");
            // The result returns to SmallloanStartShootActivity.onActivityResult, which checks
            // only for result code 200, not this request code.
            this.activity.startActivityForResult(intent, 110);

        }else {
            SxUtils.ToastshowDialogView(activity.mActviity,"温馨提示","相机权限已被禁用，请在星河钱包应用管理中启用相机权限。","111");
        }

    }
}
