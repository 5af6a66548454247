/*
 * Opens the bank agreement page in CommonWebViewMainActivity, passing the SXAppClient host plus
 * the agreement path as "goUrl" and the tag "2".
 */
package com.mirolio.sxsdk.realauth;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.activity.CommonWebViewMainActivity;
import com.mirolio.sxsdk.utils.SXAppClient;

final class AgreementClickListener implements View.OnClickListener {
    final RealNameBindCardFragment fragment;

    AgreementClickListener(RealNameBindCardFragment realNameBindCardFragment) {
        this.fragment = realNameBindCardFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment's activity is the launch context.
        Intent intent = new Intent(this.fragment.activity, CommonWebViewMainActivity.class);
        intent.putExtra("goUrl", SXAppClient.httpIp + SXAppClient.PAYBKAGREEMENT);
        intent.putExtra("tag", "2");
        this.fragment.activity.startActivity(intent);
    }
}
