/*
 * Runs the liveness face-check step and uploads its images. onCreate registers with EventBus and
 * wires the back area and start button to listeners given this activity. onResume makes sure five
 * model files exist under the app's files directory, copying them on a thread pool behind a
 * progress dialog when any is missing, then reloads the static face settings from preferences.
 * startLive opens the SDK's LiveActivity with those settings and callbacks, and uploadImg posts
 * two OCR photos plus the best face frame as one multipart request.
 */
package com.mirolio.sxsdk.realauth;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cloudwalk.CloudwalkSDK;
import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.LiveActivity;
import cn.cloudwalk.libproject.callback.ResultCallBack;
import cn.cloudwalk.libproject.progressHUD.CwProgressHUD;
import cn.cloudwalk.libproject.util.FileUtil;
import cn.cloudwalk.libproject.util.LogUtils;
import cn.cloudwalk.libproject.util.PreferencesUtils;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SmallLoanFaceStartActivity extends Activity {
	
	SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
	private final static String MODULES = "modules";
	private final static String MODULES_ZIP = "modules.zip";
	private String payPsdFlag;
	Activity mActivity;
	private Button mstart_shoot;
	private String storagePath;
	private LinearLayout gobacklay;

	public String strFaceInfo;
	public CwProgressHUD processDialog;  //进度条
	private Handler hand;

	//***认证相关参数
	ResultCallBack resultCallBack = new FaceResultCallback(this);
	/**
	 * These statics are shared by every instance and are overwritten from preferences on each
	 * onResume, so the values here are only fallbacks for when no preference is stored.
	 */
	public static int liveCount = 3;    //认证的次数
	public static float yuz = 0.7f;    //认证的相似度 0.7f
	final String TAG = LogUtils.makeLogTag("MainActivity");
	public static String faceserver = "http://203.0.113.10:8000";    //人脸认证请求地址
	public static String faceappid = "YOUR_FACE_APP_ID";
	public static String faceappser = "YOUR_FACE_APP_SECRET";
	public static int liveLevel = 2;  //安全级别
	public static String licence = "MDQxODEkgr4hWDKuE9Sml8S7bRwjsmq8Ng7m8+ub2hip2+cs4ggt9zt/4+wp7Yib9Zeu5oot6ofxhoJc3mfh0uvx0+Gk6qkg3rNt0+Fb1qMac+it8+eu3+uF8+Bo7+cn8/1p9+tq2wjr/+A=";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_rt_start_activity);
		mActivity = this;
		EventBus.getDefault().register(this);
		initView();
	}
	
	private void initView() {
        // The folder on external storage is also stored in SXAppClient.publicFilePath, which
        // startLive and uploadImg read, so initView has to run before either of them.
        String publicPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"cloudwalk"+File.separator;
		FileUtil.mkDir(publicPath);
        SXAppClient.publicFilePath = publicPath;
		gobacklay = (LinearLayout)findViewById(R.id.new_back_all_title_lin);
		TextView titleName = (TextView) findViewById(R.id.new_all_title_name);
		titleName.setText("");
		gobacklay.setOnClickListener(new SmallLoanCloseListener(this));

		mstart_shoot = (Button) findViewById(R.id.face_rt_start_button);
		mstart_shoot.setOnClickListener(new SmallLoanStartLiveListener(this));
	}

	//人脸识别认证
	final void startLive() {
		ArrayList<Integer> livesList = new ArrayList<>();
		livesList.add(1005);
		livesList.add(1000);
		livesList.add(1001);
		livesList.add(1004);
		Bulider bulider = new Bulider();
		// liveCount and liveLevel are read at call time, so the latest preference values loaded in
		// onResume apply. LivenessResultCallback receives both this activity and the builder,
		// while resultCallBack is this activity's FaceResultCallback.
		bulider.setLicence(licence).setLivessFace(new LivenessResultCallback(this,bulider)).isServerLive(false).isResultPage(true).setPublicFilePath(SXAppClient.publicFilePath)
				.setLives(livesList, liveCount, true,true, liveLevel)
				.setResultCallBack(resultCallBack)
				.startActivity(mActivity, LiveActivity.class);
	}

	//结果上传
	final void uploadImg() {
		SxUtils.showMyProgressDialog(mActivity,"正在上传",true);
		// The OCR photos are read from fixed /sdcard paths, while the face image comes from the
		// public folder chosen in initView.
		File OCRfront = new File("/sdcard/ocrphoto1.jpg");
		File OCRbacks = new File("/sdcard/ocrphoto2.jpg");
		File facebestface3 = new File(SXAppClient.publicFilePath + File.separator + "facebestface3.jpg");
		destrouuploadFile(OCRfront,OCRbacks,facebestface3,SXAppClient.UPLOADIMGFILE,SXAppClient.MEMBERNO,"1",hand);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Checking on every resume, not only on create, copies the models again if they vanished
        // while the screen was paused.
        checkModule();//加载模型文件
        yuz = PreferencesUtils.getFloat(this, "Pref_yuz", yuz);
        liveCount = PreferencesUtils.getInt(this, "pref_livecount", liveCount);
        faceserver = PreferencesUtils.getString(this, "pref_faceserver", faceserver);
        faceappid = PreferencesUtils.getString(this, "pref_faceappid", faceappid);
        faceappser = PreferencesUtils.getString(this, "pref_faceappser", faceappser);
        liveLevel = PreferencesUtils.getInt(this, "pref_livelevel", liveLevel);
        licence = PreferencesUtils.getString(this, "pref_licence", licence);
        // Besides the value passed through setLicence in startLive, the licence is also written to
        // Bulider's static field.
        Bulider.licence = licence;
    }

	public void checkModule() {

		// All five named files must exist in files/modules for the copy to be skipped; a single
		// missing file starts the copy task.
		File storageDir = new File(getFilesDir(), MODULES);
		storagePath = storageDir.getAbsolutePath();
		StringBuilder faceDetector = new StringBuilder(storagePath + File.separator + "faceDetector_2_4.mdl");
		StringBuilder keyptDetectModel = new StringBuilder(storagePath + File.separator + "keypt_detect_model_sdm_9pts.bin");
		StringBuilder keyptTrackModel = new StringBuilder(storagePath + File.separator + "keypt_track_model_sdm_9pts.bin");
		StringBuilder faceQuality = new StringBuilder(storagePath + File.separator + "facequality_4_1.bin");
		StringBuilder livenessModel = new StringBuilder(storagePath + File.separator + "liveness170926.bin");

		boolean needUpdate = true;
		if (storageDir.exists()
				&& new File(faceDetector.toString()).exists()
				&& new File(keyptDetectModel.toString()).exists()
				&& new File(keyptTrackModel.toString()).exists()
				&& new File(faceQuality.toString()).exists()
				&& new File(livenessModel.toString()).exists()) {
			needUpdate = false;
		}

		if (needUpdate) {
			// copy modules into the files directory in the background
			processDialog = CwProgressHUD.create(this)
					.setStyle(CwProgressHUD.Style.SPIN_INDETERMINATE)
					.setLabel(this.getString(R.string.cloudwalk_copy_modules))
					.setCancellable(true)
					.setAnimationSpeed(2)
					.setDimAmount(0.5f);
			processDialog.show();
			// The copy runs on AsyncTask's shared thread pool, so the main thread stays free while
			// the cancellable dialog spins.
			Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
			executor.execute(new ModuleCopyTask(this));
		} else {
			// The SDK is pointed at the module directory here only when nothing needed copying.
			CloudwalkSDK.getInstance().setModulePath(getFilesDir().getAbsolutePath() + File.separator + MODULES);
		}
	}

	//开始上传图片
	public void destrouuploadFile(File ocrPhoto1, File ocrPhoto2 , File facebestface3, String Url, String memberNo, String type, Handler hand) {
		Logs.i("my", "人脸识别图片开始上传==" + Url);
		// Parts file1 to file3 carry the images, and memberNo, token, type and isBioAssay go as
		// form fields. Each timeout is 180000 ms, which is three minutes, and FaceUploadCallback
		// receives the outcome.
		OkHttpUtils.post()//
				.addFile("file1", "ocrphoto1.jpg", ocrPhoto1)
				.addFile("file2", "ocrphoto2.jpg", ocrPhoto2)
				.addFile("file3", "facebestface3.jpg", facebestface3)
				.addParams("memberNo", memberNo)//
				.addParams("token", SXAppClient.TOKENSTR)//
				.addParams("type", type)//
				.addParams("isBioAssay", "1")//
				.url(SXAppClient.UPLOADIMGFILE)//
				.build()//
				.connTimeOut(180000)
				.readTimeOut(180000)
				.writeTimeOut(180000)
				.execute(new FaceUploadCallback(this));
	}


	@Subscriber//订阅事件
	private void actionBus(String event) {
		if ("SmallLoanFaceStartActivity".equals(event)) {
			Logs.i("my", "SmallLoanFaceStartActivity页面销毁");
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering here pairs with the register call in onCreate, so no further events reach
		// a destroyed screen.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
