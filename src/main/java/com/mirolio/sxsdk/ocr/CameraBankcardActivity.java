/*
 * Shows a live camera preview for scanning a bank card, sized to fit the screen, with a viewfinder
 * overlay and flash and cancel buttons. onCreate opens the camera on a separate thread but waits
 * for it, then setParameters reads the preview size, scales it to fit the display, sizes the
 * SurfaceView and registers this activity as its surface callback. The preview starts once the
 * surface reports a size, and message 206 is then posted with a delay to a handler that is also
 * given to the camera host and the viewfinder. onDestroy drops pending messages 200 and 206, stops
 * the preview and releases the OCR manager.
 */
package com.mirolio.sxsdk.ocr;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbelix.camera.CameraHost;
import com.fenbelix.camera.OcrManager;
import com.mirolio.sxsdk.R;

public class CameraBankcardActivity extends Activity implements
		SurfaceHolder.Callback {

	/** 日志Tag */
	@SuppressWarnings("unused")
	private final String TAG = "cc_smart";

	/** 调用ocr or bcr */
	private String ocrflag;

	/** the SurfaceView for camera data **/
	private SurfaceView sv_preview;

	/** the view for show viewfinderframe **/
	BankViewfinderView finderView;

	/** the holder for the SurfaceView **/
	private SurfaceHolder surfaceHolder;

	/** 离开识别 **/
	private Button btnCancel;

	/** 开关闪光灯 **/
	Button btnFlash;

	/** 扫描提示 **/
	private TextView scanTips;

	/** for camera foucs, to known when auto foucs has finished **/
	boolean autoFoucs = true;

	/** for check whether camera is opened **/
	boolean cameraError = false;

	/** 识别计数器 **/
	@SuppressWarnings("unused")
	private int count = 0;

	/**
	 * These fields have no access modifier, so other classes in this package can read or set them
	 * directly.
	 */
	CameraHost cameraManager;
	OcrManager ocrManager;
	Rect rect;
	Rect lineRect;
	/** try to open camera **/
	private Thread mCameraOpenThread = new Thread(new BankcardCameraStartRunnable(this));

	/** flash light's state **/
	boolean isFlashOn = false;

	private View.OnClickListener listener = new BankcardActivityClickListener(this);

	Handler mHandler = new BankcardActivityHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.bankcamera);
		
		ocrflag = getIntent().getStringExtra("ocrflag");
		
		initView();
		
		cameraManager = new CameraHost(getBaseContext(), mHandler);
		
		// join makes onCreate wait for the open attempt, so setParameters below runs only after
		// the runnable has returned; an interrupted join sets cameraError instead.
		mCameraOpenThread.start();
		
		try {
			
			mCameraOpenThread.join();
			mCameraOpenThread = null;
			
		} catch (Exception e) {
			
			e.printStackTrace();
			cameraError = true;
			
		}
		
		if (cameraError) {
			
			Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
			finish();
			
		}
		
		setParameters();
	}

	private void setParameters() {

		cameraManager.setFlashMode(Parameters.FLASH_MODE_OFF);
		cameraManager.initParameters();

		int cameraPreviewWidth = cameraManager.getPreviewWidth();
		int cameraPreviewHeight = cameraManager.getPreviewHeight();
		
		// A zero dimension means the camera host gave no usable preview size, so the activity
		// closes instead of laying out the view.
		if (cameraPreviewWidth == 0 || cameraPreviewHeight == 0){
			Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
			finish();
		}
		else
		{
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int windowWidth = display.getWidth();
			int windowHeight = display.getHeight();

			int finalWidth = cameraPreviewWidth;
			int finalHeight = cameraPreviewHeight;

			// For one specific manufacturer and model, the screen height is taken as 800 before
			// fitting.
			if (Build.MANUFACTURER.equals("Lenovo") && Build.MODEL.equals("IdeaTabS2110AH")){

				windowHeight = 800;

			}
			
			// Scales up only when the preview is strictly smaller than the screen in both
			// dimensions; an equal dimension goes to the shrinking branch, whose loop then leaves
			// the size unchanged.
			if (windowWidth > finalWidth && windowHeight > finalHeight){

				// 按比例放大预览尺寸，取小于屏幕的最大值
				float rate = 100;
				int lastWidth = cameraPreviewWidth;
				int lastHeight = cameraPreviewHeight;
				int tempWidth = finalWidth;
				int tempHeight = cameraPreviewHeight;
				
				// final trails temp by one step, so it ends at the largest 1% step strictly inside
				// the screen; for example, a 640x480 preview on a 1280x720 screen fails at 150%
				// (height 720) and keeps 149%, which is 953x715.
				while ((windowWidth > tempWidth)
						&& windowHeight > tempHeight){
					
					finalWidth = tempWidth;
					finalHeight = tempHeight;
					
					tempWidth = lastWidth;
					tempHeight = lastHeight;
					
					lastWidth = (int)(cameraPreviewWidth * (rate + 1) / 100.0);
					lastHeight = (int)(cameraPreviewHeight * (rate + 1) / 100.0);
					
					rate ++;
				}	
				
			}
			else{
				
				finalWidth = cameraPreviewWidth;
				finalHeight = cameraPreviewHeight;
				
				// 按比例缩小预览尺寸，直到不超出屏幕
				float rate = 100;

				// Shrinks 1% at a time with truncation; for example, a 1920x1080 preview on a
				// 1280x720 screen stops at 66%, which is 1267x712.
				while ((finalWidth > windowWidth)
						|| finalHeight > windowHeight){
					
					rate--;

					finalWidth = (int)(cameraPreviewWidth * rate / 100.0);
					finalHeight = (int)(cameraPreviewHeight * rate / 100.0);
					
				}
				
			}
			
			ViewGroup.LayoutParams layoutParams = sv_preview.getLayoutParams();
			layoutParams.width = finalWidth;
			layoutParams.height = finalHeight;
			// The holder gets the same fixed size, so the surface buffer matches the view size.
			sv_preview.getHolder().setFixedSize(finalWidth, finalHeight);
			sv_preview.setLayoutParams(layoutParams);
			// holder这个类是跟sufaceView相关联的
			surfaceHolder = sv_preview.getHolder();
			// 注册监听类
			surfaceHolder.addCallback(this);
			surfaceHolder
					.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			
			// The viewfinder is laid out against the fitted size, not the raw camera size.
			finderView.initFinder(finalWidth, finalHeight, mHandler);
		}
	}

	private void initView() {
		// sufaceView是预览图，finderView是扫描框
		sv_preview = (SurfaceView) findViewById(R.id.camera_sv);
		finderView = (BankViewfinderView) findViewById(R.id.camera_finderView);

		btnCancel = (Button) findViewById(R.id.bt_cancel);
		btnFlash = (Button) findViewById(R.id.bt_flash);

		btnFlash.setOnClickListener(listener);
		btnCancel.setOnClickListener(listener);

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// Reopens the camera if the surface appears while the camera is closed, then redoes the
		// sizing, which also adds this callback to the holder again.
		if (!cameraManager.isCameraOpened()){
			cameraManager.openCamera();
			setParameters();
		}
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		// With no surface there is nothing to attach the preview to, so nothing is started.
		if (holder.getSurface() == null) {
			return;
		}

		this.surfaceHolder = holder;
		cameraManager.setPreviewDisplay(surfaceHolder);
		cameraManager.startPreview();

		// Posted after each preview start; onDestroy removes it if it is still pending.
		mHandler.sendEmptyMessageDelayed(206,
				500);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		cameraManager.stopPreview();
		this.surfaceHolder = null;
	}

	private void finishAll() {

		// Each manager is checked because either may be null at this point.
		if (cameraManager != null)
			cameraManager.stopPreview();

		if (ocrManager != null)
			ocrManager.release();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pending messages are dropped so the handler does not act on an activity that is being
		// destroyed.
		mHandler.removeMessages(200);
		mHandler.removeMessages(206);

		finishAll();
	}

}
