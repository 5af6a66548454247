/*
 * Opens the ID-card camera; any exception is printed and recorded in activity.cameraError instead
 * of propagating.
 */
package com.mirolio.sxsdk.ocr;

final class CameraStartRunnable implements Runnable{
	final CameraActivity activity;
	CameraStartRunnable(CameraActivity activity){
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
