/*
 * Click handler for CameraBankcardActivity's buttons. Cancel finishes the activity with result
 * code 998, and the flash button toggles the torch through the activity's camera manager.
 */
package com.mirolio.sxsdk.ocr;

import android.view.View;

import com.mirolio.sxsdk.R;

final class BankcardActivityClickListener implements View.OnClickListener {
	final CameraBankcardActivity activity;
	
	BankcardActivityClickListener(CameraBankcardActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		int rid = v.getId();
		if (rid == R.id.bt_cancel) {
			activity.setResult(998);
			activity.finish();
		} else if (rid == R.id.bt_flash) {
			// isFlashOn and the button background change only when openFlash or closeFlash returns
			// true, so a failed switch leaves the recorded state as it was.
			if (activity.isFlashOn) {
				if (activity.cameraManager.closeFlash()) {
					activity.btnFlash.setBackgroundDrawable(activity.getResources()
							.getDrawable(R.mipmap.flash_on_s));
					activity.isFlashOn = false;
				}
			} else {
				if (activity.cameraManager.openFlash()) {
					activity.btnFlash.setBackgroundDrawable(activity.getResources()
							.getDrawable(R.mipmap.flash_on_s));
					activity.isFlashOn = true;
				}
			}
		}
		
	}

}
