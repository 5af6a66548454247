/*
 * Click handler that opens CommonWebViewMainActivity from the fragment's activity, passing a goUrl
 * and a tag of "1".
 */
package com.mirolio.sxsdk.realauth;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.activity.CommonWebViewMainActivity;
import com.mirolio.sxsdk.utils.SXAppClient;

final class SupportedBankListClickListener implements View.OnClickListener {
    final RealNameBindCardFragment fragment;

    SupportedBankListClickListener(RealNameBindCardFragment realNameBindCardFragment) {
        this.fragment = realNameBindCardFragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.activity, CommonWebViewMainActivity.class);
        // Plain string concatenation, so httpIp and SUPPORTBANKCARDLIST must already join into a
        // valid URL without an added separator.
        intent.putExtra("goUrl", SXAppClient.httpIp + SXAppClient.SUPPORTBANKCARDLIST);
        intent.putExtra("tag", "1");
        this.fragment.activity.startActivity(intent);
    }
}
