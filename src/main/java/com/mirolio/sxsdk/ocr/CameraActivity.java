/*
 * Drives the ID card camera. onCreate reads the requested side and waits on a worker thread that
 * opens the camera. It then sizes the preview and registers for surface callbacks. When the
 * surface changes, the preview starts and message 206 goes to mHandler after 500 ms. The handler
 * uses parseData001, parseData002 and ToastshowDialogView22 to judge results and report failures.
 * Flags such as autoFoucs, aletFlag and isFlashOn are package-visible so the handler and listeners
 * can read and change them. onDestroy drops pending messages, stops the preview and releases the
 * OCR engine if it was created.
 */
package com.mirolio.sxsdk.ocr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbelix.camera.CameraHost;
import com.fenbelix.engine.idcard.manager.IdCardOcrManager;
import com.mirolio.sxsdk.R;

import org.json.JSONObject;

/**
 * ID card camera: scans the front ("ocrflag" 001) or the back (002) of an ID card and returns
 * the recognised card as "idcardinfo" with result code 200. The capture loop runs on mHandler
 * (CameraActivityHandler); a failed recognition shows a notice and resumes the loop.
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Null defaults to "001"; any value other than "001" gets the back-side tip.
     */
    String ocrflag;
    private SurfaceView svPreview;
    ViewfinderView finderView;
    Button btnFlash;
    /** The first frame request focuses first. */
    boolean autoFoucs = true;
    /**
     * Read right after the open thread is joined; it is also set here when the join is
     * interrupted.
     */
    boolean cameraError = false;
    boolean isFlashOn = false;
    /** While true the back-side failure notice may be shown (one at a time). */
    boolean aletFlag = true;
    CameraHost cameraManager;
    IdCardOcrManager ocrManager;
    Rect rect;
    /**
     * Created at field initialisation, before onCreate, so CameraHost and the finder receive a
     * ready handler.
     */
    Handler mHandler = new CameraActivityHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sx_idcard_camera);
        ocrflag = getIntent().getStringExtra("ocrflag");
        if (ocrflag == null) {
            ocrflag = "001";
        }
        svPreview = (SurfaceView) findViewById(R.id.camera_sv);
        finderView = (ViewfinderView) findViewById(R.id.camera_finderView);
        btnFlash = (Button) findViewById(R.id.bt_flash);
        Button btnCancel = (Button) findViewById(R.id.bt_cancel);
        View.OnClickListener listener = new CameraActivityClickListener(this);
        btnFlash.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
        ((TextView) findViewById(R.id.camera_tips_tv)).setText("001".equals(ocrflag)
                ? "请将身份证人像面放入框内" : "请将身份证国徽面放入框内");

        cameraManager = new CameraHost(getBaseContext(), mHandler);
        // join blocks the main thread until the open attempt ends, so cameraError has its final
        // value when it is checked.
        Thread openThread = new Thread(new CameraStartRunnable(this));
        openThread.start();
        try {
            openThread.join();
        } catch (InterruptedException e) {
            cameraError = true;
        }
        if (cameraError) {
            Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Runs only once the camera has opened without error.
        setParameters();
    }

    /** Sizes the preview to the largest size of the camera's aspect that fits the screen. */
    private void setParameters() {
        // The flash starts off; initParameters must run before the preview size is read.
        cameraManager.setFlashMode(Parameters.FLASH_MODE_OFF);
        cameraManager.initParameters();
        int previewWidth = cameraManager.getPreviewWidth();
        int previewHeight = cameraManager.getPreviewHeight();
        // A zero preview dimension means no usable preview, and it would also make the scale below
        // divide by zero.
        if (previewWidth == 0 || previewHeight == 0) {
            Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // Uses the smaller ratio so that the whole preview fits on screen. For example, a
        // 1920×1080 preview on a 1080×1920 screen gives min(0.5625, 1.777) = 0.5625, so the
        // preview is 1080×607.
        float scale = Math.min((float) dm.widthPixels / previewWidth, (float) dm.heightPixels / previewHeight);
        int finalWidth = (int) (previewWidth * scale);
        int finalHeight = (int) (previewHeight * scale);

        ViewGroup.LayoutParams layoutParams = svPreview.getLayoutParams();
        layoutParams.width = finalWidth;
        layoutParams.height = finalHeight;
        svPreview.setLayoutParams(layoutParams);
        SurfaceHolder holder = svPreview.getHolder();
        // The surface buffer is fixed to the same size as the view, so frames are not stretched.
        holder.setFixedSize(finalWidth, finalHeight);
        // The callback is added only after sizing, so surfaceChanged starts the preview at the
        // final size.
        holder.addCallback(this);
        // The finder gets the same size as the preview, plus the handler.
        finderView.initFinder(finalWidth, finalHeight, mHandler);
    }

    /** Front side: the result must be the engine's JSON and carry the ID number. */
    final boolean parseData001(String info) {
        try {
            JSONObject obj = new JSONObject(info);
            // Returns true when the result is unusable: invalid JSON, a missing "Num" object
            // (getJSONObject throws), or an empty value. For example, {"Num":{"value":""}} gives
            // true.
            return TextUtils.isEmpty(obj.getJSONObject("Num").optString("value"));
        } catch (Exception e) {
            return true;
        }
    }

    /** Back side: the result must be the engine's JSON (the handler checks it has no name). */
    final boolean parseData002(String info) {
        try {
            // True only when the text does not parse as a JSON object.
            new JSONObject(info);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Recognition notice; with flag "111" closing it resumes the capture loop, otherwise it only
     * closes.
     */
    final void ToastshowDialogView22(Activity activity, String title, String message, String flag) {
        Dialog dialog = new AlertDialog.Builder(activity).create();
        // The dialog cannot be cancelled, so the close area is its only way out and its listener
        // decides whether capture resumes.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.fragment_my_mybankcard_addbankcard_dialog);
        LinearLayout closeLin = (LinearLayout) window.findViewById(R.id.addbankcard_dialog_cancel);
        ((TextView) window.findViewById(R.id.dialog_title_tv)).setText(title);
        ((TextView) window.findViewById(R.id.addbankcard_dialog_content)).setText(message);
        ((TextView) window.findViewById(R.id.pay_dialog_error_btn)).setText("确定");
        window.findViewById(R.id.add_bank_dialog_view).setVisibility(View.GONE);
        if ("111".equals(flag)) {
            closeLin.setOnClickListener(new AlertConfirmListener(this, dialog));
        } else {
            closeLin.setOnClickListener(new DialogDismissListener(this, dialog));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera is normally already open from onCreate; this only reopens it if needed.
        if (!cameraManager.isCameraOpened()) {
            cameraManager.openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        cameraManager.setPreviewDisplay(holder);
        cameraManager.startPreview();
        // The 500 ms delay gives the preview time to start before the first message 206 is
        // handled.
        mHandler.sendEmptyMessageDelayed(206, 500);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraManager.stopPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages go first, so no capture step runs while the camera and engine are being
        // shut down.
        mHandler.removeCallbacksAndMessages(null);
        if (cameraManager != null) {
            cameraManager.stopPreview();
        }
        // ocrManager is not assigned in this class, so it is checked for null before release.
        if (ocrManager != null) {
            ocrManager.release();
        }
    }
}
