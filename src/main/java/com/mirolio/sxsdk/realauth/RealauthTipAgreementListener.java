/*
 * Opens the registration agreement screen from the realauth tip activity, passing flag 2 and the
 * PERIIAGREEN path as postUrl. It then finishes the tip activity, so going back does not return to
 * it.
 */
package com.mirolio.sxsdk.realauth;

import android.content.Intent;
import android.view.View;

import com.mirolio.sxsdk.rigister.RegistAgreementActivity;
import com.mirolio.sxsdk.utils.SXAppClient;

final class RealauthTipAgreementListener implements View.OnClickListener{


    private final RealauthOneTipActivity activity;


    RealauthTipAgreementListener(RealauthOneTipActivity activity) {
        this.activity=activity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(activity, RegistAgreementActivity.class);
        intent.putExtra("flag", "2");
        intent.putExtra("postUrl", SXAppClient.PERIIAGREEN);
        activity.startActivity(intent);
        activity.finish();
    }

}
