/*
 * Click handler that only closes its dialog. Unlike AlertConfirmListener, it neither resets
 * aletFlag nor posts 206.
 */
package com.mirolio.sxsdk.ocr;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener{
	final CameraActivity activity;
	final Dialog dialog;
	DialogDismissListener(CameraActivity activity,Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
