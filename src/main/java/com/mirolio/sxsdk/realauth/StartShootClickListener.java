/*
 * Click handler that starts front-side capture. When SxUtils reports the camera usable, it opens
 * CameraActivity with ocrflag 001 for a result under request code 110. Otherwise it shows a
 * dialog.
 */
package com.mirolio.sxsdk.realauth;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.ocr.CameraActivity;
import com.mirolio.sxsdk.utils.SxUtils;

final class StartShootClickListener implements View.OnClickListener {
    final NewRealauthStartShootActivity activity;

    StartShootClickListener(NewRealauthStartShootActivity newRealauthStartShootActivity) {
        this.activity = newRealauthStartShootActivity;
    }

    public void onClick(View v) {
        if (SxUtils.isCameraCanUse()) {
            Intent intent = new Intent(this.activity.mActviity, CameraActivity.class);
            intent.putExtra("ocrflag", "001");
            this.activity.startActivityForResult(intent, 110);
            return;
        }
        // Without camera access, no activity starts; only a dialog tagged 111 appears, so a second
        // tap repeats the check.
        SxUtils.ToastshowDialogView(this.activity.mActviity, "温馨提示", "相机权限已被禁用，请在示例钱包应用管理中启用相机权限。", "111");
    }
}
