/*
 * Retry handler on the face recognition failure screen. It posts three string events on the
 * default EventBus and then finishes itself.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

import org.simple.eventbus.EventBus;

final class FaceFailRetryListener implements View.OnClickListener {
    final FaceRecognitionFailActivity activity;

    FaceFailRetryListener(FaceRecognitionFailActivity faceRecognitionFailActivity) {
        this.activity = faceRecognitionFailActivity;
    }

    public void onClick(View v) {
        // The three posts go out in this order before finish; what each event does is decided by
        // whoever subscribes to that string.
        EventBus.getDefault().post("NewRealauthStartShootActivity");
        EventBus.getDefault().post("SmallloanRealauthActivity");
        EventBus.getDefault().post("SmallLoanFaceStartActivity");
        this.activity.finish();
    }
}
