/*
 * Runs a photo-and-crop flow on the android.hardware.Camera API, switching between two states held
 * in reviewing. In the preview state the surface shows the live camera and the right button
 * shoots. In the review state the decoded, rotated shot sits in the crop view and the right button
 * delivers the crop. The preview runs only once the camera is open and the surface exists, so
 * openCamera and surfaceCreated each start it when the other has already happened.
 */
package com.torroren.android.main.widget.cropcamera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.IOException;

/**
 * A camera screen in one view: the back camera's preview with a tip over it, a shutter and a
 * cancel button. A shot is shown in a crop frame (shape set by {@link #setCropMode}); "确定"
 * hands the cropped bitmap to {@link CommCameraLisenter#captureSuccess}, "重拍" goes back to the
 * preview. The host calls onResume/onPause/onStop from its own lifecycle; the camera opens only
 * once the camera permission is granted, and a camera that cannot be opened is reported to the
 * {@link ErrorLisenter}.
 */
public class CommCameraView extends FrameLayout implements SurfaceHolder.Callback {

    public interface ErrorLisenter {
        void onError();
    }

    public interface CommCameraLisenter {
        void captureSuccess(Bitmap bitmap);

        void quit();
    }

    private final SurfaceView surfaceView;
    private final CropImageView cropImageView;
    private final TextView tipView;
    private final Button btnLeft;
    private final Button btnRight;

    /**
     * Null while closed; only openCamera and releaseCamera assign it.
     */
    private Camera camera;
    /**
     * surfaceReady follows the surface callbacks, reviewing is true while a shot is on screen, and
     * taking blocks a second shutter press until the picture callback runs.
     */
    private boolean surfaceReady;
    private boolean reviewing;
    private boolean taking;
    private ErrorLisenter errorLisenter;
    private CommCameraLisenter cameraLisenter;

    public CommCameraView(Context context) {
        this(context, null);
    }

    public CommCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        int pad = dp(16);

        // Children are added in this order, so each later one draws on top: surface, crop view,
        // the tip at the top, then the button bar at the bottom.
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        cropImageView = new CropImageView(context);
        // GONE keeps the crop view out of layout until a shot arrives.
        cropImageView.setVisibility(View.GONE);
        cropImageView.setBackgroundColor(Color.BLACK);
        addView(cropImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setGravity(Gravity.CENTER);
        tipView.setPadding(pad, pad, pad, pad);
        LayoutParams tipLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipLp.gravity = Gravity.TOP;
        addView(tipView, tipLp);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setPadding(pad, pad, pad, pad);
        btnLeft = new Button(context);
        btnRight = new Button(context);
        // Both buttons get zero width and weight 1, so they split the bar's width evenly.
        LinearLayout.LayoutParams bLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        bar.addView(btnLeft, bLp);
        bar.addView(btnRight, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LayoutParams barLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barLp.gravity = Gravity.BOTTOM;
        addView(bar, barLp);

        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button retakes while reviewing and quits while previewing; showReview
                // and showPreviewButtons set labels to match.
                if (reviewing) {
                    showPreview();
                } else if (cameraLisenter != null) {
                    cameraLisenter.quit();
                }
            }
        });
        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reviewing) {
                    Bitmap cropped = cropImageView.getCroppedBitmap();
                    // When no crop can be produced, nothing is delivered and the view stays in
                    // review.
                    if (cropped != null && cameraLisenter != null) {
                        cameraLisenter.captureSuccess(cropped);
                    }
                } else {
                    takePicture();
                }
            }
        });
        showPreviewButtons();
    }

    public void setErrorLisenter(ErrorLisenter errorLisenter) {
        this.errorLisenter = errorLisenter;
    }

    public void setJCameraLisenter(CommCameraLisenter cameraLisenter) {
        this.cameraLisenter = cameraLisenter;
    }

    /**
     * The shape of the crop frame for the next shot; it also brings the view back to the preview.
     */
    public void setCropMode(CropImageView.CropMode mode) {
        cropImageView.setCropMode(mode);
        // Changing the shape during review discards the shot on screen and restarts the preview.
        if (reviewing) {
            showPreview();
        }
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public void onResume() {
        openCamera();
    }

    public void onPause() {
        releaseCamera();
    }

    /**
     * onPause and onStop both release; releaseCamera does nothing on a closed camera, so calling
     * both is harmless.
     */
    public void onStop() {
        releaseCamera();
    }

    private void openCamera() {
        // Already open, for example after onResume twice in a row: the existing camera is kept.
        if (camera != null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Not allowed yet: the host asks for it and resumes afterwards.
            return;
        }
        try {
            // Camera.open() without an id opens the first back-facing camera and returns null when
            // there is none; a RuntimeException from a busy or failing camera is treated the same
            // way below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (errorLisenter != null) {
                errorLisenter.onError();
            }
            return;
        }
        camera.setDisplayOrientation(displayRotation());
        // During review the crop view is shown instead, and showPreview starts the preview later.
        if (surfaceReady && !reviewing) {
            startPreview(surfaceView.getHolder());
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Cleared so that a shutter press after reopening is not blocked by a shot that was still
        // pending.
        taking = false;
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            if (errorLisenter != null) {
                errorLisenter.onError();
            }
        }
    }

    private void takePicture() {
        // With no camera, or with a shot already pending, the press is ignored.
        if (camera == null || taking) {
            return;
        }
        taking = true;
        // The third callback receives the JPEG data. The camera stops its preview after a shot,
        // which is why both the decode-failure path and showPreview start it again.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                taking = false;
                Bitmap shot = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (shot == null) {
                    startPreview(surfaceView.getHolder());
                    return;
                }
                // The shot is turned by the same angle as the preview display; with 90, a
                // 4000x3000 bitmap becomes 3000x4000.
                int rotation = displayRotation();
                if (rotation != 0) {
                    Matrix m = new Matrix();
                    m.postRotate(rotation);
                    shot = Bitmap.createBitmap(shot, 0, 0, shot.getWidth(), shot.getHeight(), m, true);
                }
                showReview(shot);
            }
        });
    }

    private void showReview(Bitmap shot) {
        reviewing = true;
        cropImageView.setImageBitmap(shot);
        cropImageView.setVisibility(View.VISIBLE);
        surfaceView.setVisibility(View.INVISIBLE);
        btnLeft.setText("重拍");
        btnRight.setText("确定");
    }

    private void showPreview() {
        reviewing = false;
        cropImageView.setVisibility(View.GONE);
        // Drops the previous shot from the crop view.
        cropImageView.setImageDrawable(null);
        surfaceView.setVisibility(View.VISIBLE);
        showPreviewButtons();
        if (surfaceReady) {
            startPreview(surfaceView.getHolder());
        }
    }

    private void showPreviewButtons() {
        btnLeft.setText("取消");
        btnRight.setText("拍照");
    }

    /**
     * Degrees to turn the back camera's picture so that it stands upright on the screen.
     */
    private int displayRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The sensor's mounting angle is read from camera id 0.
        Camera.getCameraInfo(0, info);
        int degrees = 0;
        // A context that is not an Activity leaves degrees at 0, the same as a display at
        // ROTATION_0.
        if (getContext() instanceof Activity) {
            switch (((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        // Adding 360 keeps the result non-negative. Sensor 90 at ROTATION_0 gives 90, and at
        // ROTATION_90 gives 0; sensor 0 at ROTATION_270 gives (0 - 270 + 360) % 360 = 90.
        return (info.orientation - degrees + 360) % 360;
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 16 dp is 44.5 → 44 at density
        // 2.75, and 24.5 → 24 at density 1.5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (!reviewing) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera stays open and only the preview stops; surfaceCreated restarts it on the new
        // surface unless a shot is being reviewed.
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
