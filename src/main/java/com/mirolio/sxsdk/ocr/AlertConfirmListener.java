/*
 * Confirm-button handler for CameraActivity's alert dialog: re-arms the alert flag, restarts the
 * scan loop and closes the dialog.
 */
package com.mirolio.sxsdk.ocr;

import android.app.Dialog;
import android.view.View;

final class AlertConfirmListener implements View.OnClickListener{
	final CameraActivity activity;
	final Dialog dialog;
	AlertConfirmListener(CameraActivity activity,Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {
		// CameraActivityHandler clears this flag when it shows the retry dialog for a 002 scan
		// with a name.
		activity.aletFlag = true;
		// resume the focus / recognition loop
		activity.mHandler.sendEmptyMessageDelayed(206, 500);
		dialog.dismiss();
	}
}
