/*
 * Click handler on the tips screen. It starts RealNameBindCardFragment as an activity, then
 * finishes the tips screen so that Back does not return to it.
 */
package com.mirolio.sxsdk.realauth;

import android.content.Intent;
import android.view.View;

final class BindCardTipsNextListener implements View.OnClickListener {
    final NewRealauthBindcardTipsActivity activity;

    BindCardTipsNextListener(NewRealauthBindcardTipsActivity newRealauthBindcardTipsActivity) {
        this.activity = newRealauthBindcardTipsActivity;
    }

    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.activity, RealNameBindCardFragment.class));
        this.activity.finish();
    }
}
