/*
 * Handles the exit button of the upload-finish fragment: it cancels the fragment's mc if one is
 * set, posts exitsdk on the event bus, reports exit to the host callback and finishes the
 * activity.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

import com.mirolio.sxsdk.utils.SXAppClient;

import org.simple.eventbus.EventBus;

final class ExitClickListener implements View.OnClickListener{


    private final RealNameUploadCardFinishFragment fragment;

    ExitClickListener(RealNameUploadCardFinishFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        if(fragment.mc!=null){
           fragment.mc.cancel();
        }
        EventBus.getDefault().post("exitsdk");
        SXAppClient.mCallback.payResult("exit");
        fragment.activity.finish();
    }
}
