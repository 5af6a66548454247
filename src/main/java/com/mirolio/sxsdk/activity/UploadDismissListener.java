/*
 * When the upload popup closes, any pending file-chooser callback is answered with null, which the
 * WebView treats as a cancelled pick, and is then cleared so it is not answered twice.
 */
package com.mirolio.sxsdk.activity;

import android.widget.PopupWindow;

final class UploadDismissListener implements PopupWindow.OnDismissListener {
    private final CommonWebViewMainActivity hostActivity;

    UploadDismissListener(CommonWebViewMainActivity activity) {
        hostActivity = activity;
    }

    @Override
    public final void onDismiss() {
        if (hostActivity.mUploadMessage != null) {
            hostActivity.mUploadMessage.onReceiveValue(null);
            hostActivity.mUploadMessage = null;
        }

        if (hostActivity.mUploadCallbackAboveL != null) {
            hostActivity.mUploadCallbackAboveL.onReceiveValue(null);
            hostActivity.mUploadCallbackAboveL = null;
        }
    }
}
