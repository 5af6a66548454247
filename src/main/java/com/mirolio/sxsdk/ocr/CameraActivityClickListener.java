/*
 * Click handler for CameraActivity's buttons. Cancel posts two string events on the default
 * EventBus and finishes the activity without setting a result. The flash button toggles the torch
 * through the camera manager.
 */
package com.mirolio.sxsdk.ocr;

import android.view.View;

import com.mirolio.sxsdk.R;

import org.simple.eventbus.EventBus;

final class CameraActivityClickListener implements View.OnClickListener{
	final CameraActivity activity;
	CameraActivityClickListener(CameraActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		int rid = v.getId();
		if (rid == R.id.bt_cancel) {
			// Both events are posted before finish(), so subscribers for either string are
			// notified while the activity is still closing.
			EventBus.getDefault().post("NewRealauthShowPhotoActivity");
			EventBus.getDefault().post("NewRealauthShowPhotoTwoActivity");
			activity.finish();
		} else if (rid == R.id.bt_flash) {
			// The state flag and button background change only when the flash call returns true.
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
