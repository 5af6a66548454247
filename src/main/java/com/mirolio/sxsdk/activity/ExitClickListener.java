/*
 * On click, posts "exitsdk" on the default EventBus, reports "exit" through the static
 * SXAppClient.mCallback payResult hook, then finishes BindingAtActivity.
 */
package com.mirolio.sxsdk.activity;

import android.view.View;

import com.mirolio.sxsdk.utils.SXAppClient;

import org.simple.eventbus.EventBus;

final class ExitClickListener implements View.OnClickListener {

    private final BindingAtActivity activity;

    ExitClickListener(BindingAtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post("exitsdk");
        SXAppClient.mCallback.payResult("exit");
        activity.finish();
    }
}
