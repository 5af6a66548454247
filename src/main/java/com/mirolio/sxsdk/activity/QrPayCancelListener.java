/*
 * Cancel button on the QR pay screen. It cancels the OkHttp requests tagged with mActivity, then
 * closes the screen. A canceled status query reports "Canceled", which PayCodeQueryCallback does
 * not retry.
 */
package com.mirolio.sxsdk.activity;

import android.view.View;

import com.zhy.http.okhttp.OkHttpUtils;

final class QrPayCancelListener implements View.OnClickListener {

    final QRcodePayActivity activity;

    QrPayCancelListener(QRcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        OkHttpUtils.getInstance().cancelTag(activity.mActivity);
        activity.finish();
    }
}
