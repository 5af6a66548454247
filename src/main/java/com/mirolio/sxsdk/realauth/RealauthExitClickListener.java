/*
 * On click, posts three screen-name strings on the default EventBus so that matching subscribers
 * finish themselves, then finishes the owning FaceRecognitionFailActivity.
 */
package com.mirolio.sxsdk.realauth;

import android.view.View;

import org.simple.eventbus.EventBus;

final class RealauthExitClickListener implements View.OnClickListener {

	final FaceRecognitionFailActivity activity;

	RealauthExitClickListener(FaceRecognitionFailActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// SmallloanRealauthActivity and SmallLoanFaceStartActivity each finish when their own name
		// arrives.
		EventBus.getDefault().post("NewRealauthStartShootActivity");
		EventBus.getDefault().post("SmallloanRealauthActivity");
		EventBus.getDefault().post("SmallLoanFaceStartActivity");
		activity.finish();
	}
}
