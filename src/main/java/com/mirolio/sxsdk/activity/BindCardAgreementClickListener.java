package com.mirolio.sxsdk.activity;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.utils.SXAppClient;

/**
 * Opens the card payment agreement in the shared web view with tag 2, from the card signing
 * screen's "more" link.
 */
final class BindCardAgreementClickListener implements View.OnClickListener {

    final BindCardSignActivity activity;

    BindCardAgreementClickListener(BindCardSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Tag "2" has the web screen load the page without posting the session. The sign screen's
        // activity field serves as the Context.
        Intent intent = new Intent(activity.activity, CommonWebViewMainActivity.class);
        intent.putExtra("goUrl", SXAppClient.httpIp + SXAppClient.PAYBKAGREEMENT);
        intent.putExtra("tag", "2");
        activity.activity.startActivity(intent);
    }
}
