/*
 * Handles retry on the face recognition failure screen. A failure text that starts with the
 * identity-comparison prefix only closes this screen. Any other failure posts the three event-bus
 * messages and restarts from NewRealauthStartShootActivity.
 */
package com.mirolio.sxsdk.realauth;

import android.content.Intent;
import android.view.View;

import org.simple.eventbus.EventBus;

final class FailRetryClickListener implements View.OnClickListener {

    private final FaceRecognitionFailActivity activity;


    FailRetryClickListener(FaceRecognitionFailActivity activity) {
       this.activity=activity;
    }

    public final void onClick(View v) {
        // failStr must not be null here, or startsWith throws.
        if(activity.failStr.startsWith("身份对比")){
            activity.finish();
        }else{
            EventBus.getDefault().post("NewRealauthStartShootActivity");
            EventBus.getDefault().post("SmallloanRealauthActivity");
            EventBus.getDefault().post("SmallLoanFaceStartActivity");
            Intent intent = new Intent(activity.mActivity, NewRealauthStartShootActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

}
