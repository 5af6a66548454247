/*
 * Click handler on the bind-card screen that opens CommonWebViewMainActivity at the URL formed by
 * appending SXAppClient.PAYBKAGREEMENT to SXAppClient.httpIp, with tag "2". The bind-card screen
 * is not finished, so it stays underneath the web view.
 */
package com.mirolio.sxsdk.activity;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.utils.SXAppClient;

final class AgreementClickListener implements View.OnClickListener {

    final BindCardSignActivity activity;

    AgreementClickListener(BindCardSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.activity, CommonWebViewMainActivity.class);
        intent.putExtra("goUrl", SXAppClient.httpIp + SXAppClient.PAYBKAGREEMENT);
        intent.putExtra("tag", "2");
        activity.activity.startActivity(intent);
    }
}
