/*
 * Cancels the whole payment from a confirmation dialog. It posts "exitsdk" on the default
 * EventBus, reports "cancel" through SXAppClient.mCallback, then finishes the activity and
 * dismisses the dialog.
 */
package com.mirolio.sxsdk.sxpay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.mirolio.sxsdk.utils.SXAppClient;

import org.simple.eventbus.EventBus;

final class ExitPayClickListener implements View.OnClickListener {

	final PayDetailFragment fragment;
	final Activity activity;
	final Dialog dialog;

	ExitPayClickListener(final PayDetailFragment fragment, final Activity activity, final Dialog dialog) {
		this.fragment = fragment;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EventBus.getDefault().post("exitsdk");
		// mCallback is a static field; if it is null when clicked, this call throws.
		SXAppClient.mCallback.payResult("cancel");
		activity.finish();
		dialog.dismiss();
	}

}
