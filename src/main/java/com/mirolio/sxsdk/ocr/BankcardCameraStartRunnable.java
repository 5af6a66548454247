/*
 * Opens the bank-card camera; any exception is printed and recorded in activity.cameraError
 * instead of propagating.
 */
package com.mirolio.sxsdk.ocr;

final class BankcardCameraStartRunnable implements Runnable{
	final CameraBankcardActivity activity;
	BankcardCameraStartRunnable(CameraBankcardActivity activity){
		this.activity = activity;
	}
	@Override
	public final void run() {
		try {
			activity.cameraManager.openCamera();
		} catch (Exception e) {
			e.printStackTrace();
			
			activity.cameraError = true;
		}
	}
}
