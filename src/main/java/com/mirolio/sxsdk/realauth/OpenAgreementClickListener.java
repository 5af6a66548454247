/*
 * Opens the bank-binding agreement page from the bind-card fragment. It starts
 * CommonWebViewMainActivity with a goUrl built from the configured server address plus the
 * agreement path.
 */
package com.mirolio.sxsdk.realauth;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.activity.CommonWebViewMainActivity;
import com.mirolio.sxsdk.utils.SXAppClient;

final class OpenAgreementClickListener implements View.OnClickListener{


    private final RealNameBindCardFragment fragment;


    OpenAgreementClickListener(RealNameBindCardFragment fragment) {
        this.fragment= fragment;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(fragment.activity, CommonWebViewMainActivity.class);
        intent.putExtra("goUrl", SXAppClient.httpIp + SXAppClient.PAYBKAGREEMENT);
        intent.putExtra("tag", "2");
        // The fragment is not finished, so going back returns to the bind-card form.
        fragment.activity.startActivity(intent);
    }

}
