package com.fenbelix.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the card-scanning screens. It opens and releases the camera, picks the
 * preview size, shows the preview, focuses, switches the torch and hands single preview frames
 * (NV21) to the screen's handler as message 200 (see PreviewFrameListener).
 * Every call is a no-op while the camera is not open; the preview size is 0 x 0 then.
 */
public final class CameraHost {
	/**
	 * Log tag for every camera error and focus message in this class.
	 */
	private static final String TAG = "cc_camera";

	final Handler handler;
	/** While true, PreviewFrameListener drops frames. Frames are asked for one at a time, so it stays false. */
	volatile boolean processing = false;

	private final Context context;
	private Camera camera;
	private String flashMode = Camera.Parameters.FLASH_MODE_OFF;
	private int previewWidth;
	private int previewHeight;

	public CameraHost(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Opens the back camera. Throws a RuntimeException when the camera service refuses; a device
	 * without a back camera leaves the camera closed.
	 */
	public synchronized void openCamera() {
		if (camera == null) {
			camera = Camera.open();
		}
	}

	public synchronized boolean isCameraOpened() {
		return camera != null;
	}

	/** The flash mode (Camera.Parameters.FLASH_MODE_*) that initParameters applies. */
	public synchronized void setFlashMode(String flashMode) {
		this.flashMode = flashMode;
	}

	/**
	 * Sets NV21 frames, the supported preview size closest in area to the screen, auto focus and
	 * the flash mode (each where the camera supports it), then reads back the preview size.
	 */
	public synchronized void initParameters() {
		// Cleared first, so a closed camera or a failed setParameters leaves 0 x 0, which
		// getPreviewRect treats as unknown.
		previewWidth = 0;
		previewHeight = 0;
		if (camera == null) {
			return;
		}
		try {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewFormat(ImageFormat.NV21);
			// Closest by area, ignoring aspect ratio. For a 1080 x 1920 screen (2,073,600 px),
			// 1920 x 1080 wins with difference 0 over 1280 x 720 (difference 1,152,000).
			Camera.Size size = closestToScreen(parameters.getSupportedPreviewSizes());
			if (size != null) {
				parameters.setPreviewSize(size.width, size.height);
			}
			if (supports(parameters.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_AUTO)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			}
			if (supports(parameters.getSupportedFlashModes(), flashMode)) {
				parameters.setFlashMode(flashMode);
			}
			camera.setParameters(parameters);
			// Reads back the size the camera now reports; with no supported sizes this is the
			// camera's default.
			Camera.Size chosen = camera.getParameters().getPreviewSize();
			if (chosen != null) {
				previewWidth = chosen.width;
				previewHeight = chosen.height;
			}
		} catch (RuntimeException e) {
			Log.e(TAG, "camera parameters: " + e);
		}
	}

	public synchronized int getPreviewWidth() {
		return previewWidth;
	}

	public synchronized int getPreviewHeight() {
		return previewHeight;
	}

	public synchronized void setPreviewDisplay(SurfaceHolder holder) {
		if (camera == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			Log.e(TAG, "preview display: " + e);
		}
	}

	public synchronized void startPreview() {
		if (camera != null) {
			camera.startPreview();
		}
	}

	/** Stops the preview and releases the camera; openCamera opens it again. */
	public synchronized void stopPreview() {
		if (camera == null) {
			return;
		}
		// Clears a pending one-shot frame request before the camera is stopped and released.
		camera.setOneShotPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		// Null makes every other call a no-op until openCamera runs again.
		camera = null;
	}

	/** One focus run; the result goes to AutoFocusListener. */
	public synchronized void autoFocus() {
		if (camera == null) {
			return;
		}
		try {
			camera.autoFocus(new AutoFocusListener(this));
		} catch (RuntimeException e) {
			// focusing fails while the preview is not running
			Log.d(TAG, "autoFocus: " + e);
		}
	}

	/** Asks for the next preview frame; PreviewFrameListener posts it to the handler. */
	public synchronized void requestPreviewFrame() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(new PreviewFrameListener(this));
		}
	}

	/**
	 * Maps a rectangle given in the on-screen preview's pixels (the preview scaled to fit the
	 * screen, as the scanning screens show it) to the camera frame's pixels, kept inside the frame.
	 */
	public synchronized Rect getPreviewRect(Rect viewRect) {
		DisplayMetrics metrics = screen();
		if (previewWidth == 0 || previewHeight == 0 || metrics.widthPixels == 0 || metrics.heightPixels == 0) {
			return new Rect(viewRect);
		}
		// Scale at which the whole preview fits the screen. Example: screen 1080 x 1920, preview
		// 1920 x 1080 gives min(0.5625, 1.778) = 0.5625, so view rect (54, 100, 540, 300) maps to
		// (96, 177, 960, 533).
		float scale = Math.min(metrics.widthPixels / (float) previewWidth, metrics.heightPixels / (float) previewHeight);
		Rect rect = new Rect((int) (viewRect.left / scale), (int) (viewRect.top / scale),
				(int) (viewRect.right / scale), (int) (viewRect.bottom / scale));
		// Clamped into the frame with right >= left and bottom >= top, so a rect lying outside the
		// frame becomes empty rather than inverted.
		rect.left = Math.max(0, Math.min(rect.left, previewWidth));
		rect.right = Math.max(rect.left, Math.min(rect.right, previewWidth));
		rect.top = Math.max(0, Math.min(rect.top, previewHeight));
		rect.bottom = Math.max(rect.top, Math.min(rect.bottom, previewHeight));
		return rect;
	}

	/** Turns the torch on; false when the camera is closed or has no torch. */
	public synchronized boolean openFlash() {
		return applyFlash(Camera.Parameters.FLASH_MODE_TORCH);
	}

	/** Turns the torch off; false when the camera is closed or has no flash. */
	public synchronized boolean closeFlash() {
		return applyFlash(Camera.Parameters.FLASH_MODE_OFF);
	}

	/**
	 * Callers hold the lock; only the synchronized openFlash and closeFlash call this.
	 */
	private boolean applyFlash(String mode) {
		if (camera == null) {
			return false;
		}
		try {
			Camera.Parameters parameters = camera.getParameters();
			if (!supports(parameters.getSupportedFlashModes(), mode)) {
				return false;
			}
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
			return true;
		} catch (RuntimeException e) {
			Log.e(TAG, "flash: " + e);
			return false;
		}
	}

	private Camera.Size closestToScreen(List<Camera.Size> sizes) {
		if (sizes == null || sizes.isEmpty()) {
			return null;
		}
		DisplayMetrics metrics = screen();
		long screenArea = (long) metrics.widthPixels * metrics.heightPixels;
		Camera.Size best = null;
		long bestDiff = Long.MAX_VALUE;
		for (Camera.Size size : sizes) {
			// Areas are multiplied as long. A tie keeps the earlier size, since only a strictly
			// smaller difference replaces it.
			long diff = Math.abs((long) size.width * size.height - screenArea);
			if (diff < bestDiff) {
				best = size;
				bestDiff = diff;
			}
		}
		return best;
	}

	private DisplayMetrics screen() {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Without a window manager the metrics stay 0, so closestToScreen picks the smallest area
		// and getPreviewRect returns the rect unchanged.
		if (wm != null) {
			wm.getDefaultDisplay().getMetrics(metrics);
		}
		return metrics;
	}

	private static boolean supports(List<String> modes, String mode) {
		return modes != null && mode != null && modes.contains(mode);
	}
}
