/*
 * First registration step: phone number, SMS code and an optional referrer code. Tapping the code
 * link validates the number and calls checkPhoneExistRequest, whose reply goes to
 * PhoneCheckCallback; sendCodeRequest asks for the SMS with SendCodeCallback. The next button
 * validates the fields and calls checkCodeRequest, whose VerifyCodeCallback also receives the
 * phone number. All three requests post JSON built by JsonData.SetJsonHeadReqMsg to
 * SXAppClient.HTTPURL. SXAppClient static fields carry the referrer and SMS codes on to later
 * screens.
 */
package com.mirolio.sxsdk.rigister;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 注册
 * 
 */
public class RegisterOneActivity extends Activity implements View.OnClickListener {

	Activity activity;
	/**
	 * Countdown for the code link; null until assigned, hence the null check in onDestroy, and its
	 * own onFinish cancels it through this field.
	 */
	SmsCountDownTimer mycount;

	private String registPhoneStr;

	EditText phoneEdit;
	EditText codeEdit;
	Button nextBtn;

	View codeLineV;

	TextView phoneTv;
	TextView codeTv;
	ImageView phoneDelTv;
	private ImageView codeDelTv;

	LinearLayout codeLinlay;
	LinearLayout recommendCodeLay;

	View phoneLineV;
	private EditText recommendEt;
	TextView recommendTv;
	TextView getCodeTv;

	/**
	 * Starts true and is set back to true by SmsCountDownTimer.onFinish.
	 */
	boolean isCount = true;
	View recommendLine;

	private Handler hand;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registerone);
		activity = this;

		EventBus.getDefault().register(this);
		init();
		// Assigned after init but before any click can reach onClick, the only method here that
		// uses it.
		imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	private void init() {
		TextView regiTv = (TextView) findViewById(R.id.new_all_title_name);
		regiTv.setText("");

		LinearLayout backLay = (LinearLayout) findViewById(R.id.new_back_all_title_lin);
		backLay.setOnClickListener(new RegisterOneCloseListener(this));

		codeLinlay = (LinearLayout) findViewById(R.id.regist_one_code_linlay);

		recommendCodeLay = (LinearLayout) findViewById(R.id.regist_one_recommendcode_linlay);

		recommendEt = (EditText) findViewById(R.id.regist_one_recommendcode_edit);
		recommendTv = (TextView) findViewById(R.id.regist_one_recommendcode_tv);
		recommendLine = findViewById(R.id.regist_one_recommendcode_line_view);
		recommendEt.setOnFocusChangeListener(new RecommendFocusListener(this));

		phoneEdit = (EditText) findViewById(R.id.regist_one_phone_edt);
		phoneEdit.requestFocus();

		codeEdit = (EditText) findViewById(R.id.regist_one_code_edit);
		phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		codeEdit.setOnFocusChangeListener(new CodeFocusListener(this));
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));

		phoneTv = (TextView) findViewById(R.id.regist_one_phone_tv);
		codeTv = (TextView) findViewById(R.id.regist_one_code_tv);
		phoneDelTv = (ImageView) findViewById(R.id.regist_one_phone_del_iv);
		codeDelTv = (ImageView) findViewById(R.id.regist_one_code_del_iv);
		phoneDelTv.setOnClickListener(this);
		codeDelTv.setOnClickListener(this);

		getCodeTv = (TextView) findViewById(R.id.regist_one_set_phone_code_tv);
		getCodeTv.setOnClickListener(this);
		// Starts disabled, so the code link stays inert until re-enabled, for example by
		// SmsCountDownTimer.onFinish.
		getCodeTv.setEnabled(false);

		nextBtn = (Button) findViewById(R.id.regist_one_ok_btn);
		nextBtn.setOnClickListener(this);
		nextBtn.setEnabled(false);

		phoneLineV = findViewById(R.id.regist_one_phone_line_view);
		codeLineV = findViewById(R.id.regist_one_code_line_view);
	}

	/**
	 * One listener serves four views, dispatched by view id; any other id does nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.regist_one_set_phone_code_tv) {
			registPhoneStr = phoneEdit.getText().toString().trim();

			// An invalid number gets a dialog and no request.
			if (SxUtils.isMobileNO(registPhoneStr)) {
				checkPhoneExistRequest(registPhoneStr);
			} else {
				SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入正确的手机号",
						"111");
			}
		} else if (id == R.id.regist_one_ok_btn) {
			String phone = phoneEdit.getText().toString().trim();
			String phoneCode = codeEdit.getText().toString().trim();
			String recNo = recommendEt.getText().toString().trim();

			// Checks run in order and stop at the first failure, so an empty phone is reported
			// before an empty code.
			if (TextUtils.isEmpty(phone)) {
				SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入手机号",
						"111");
			} else if (TextUtils.isEmpty(phoneCode)) {
				SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入短信验证码",
						"111");
			} else {

				// An empty referrer code skips the length check and leaves
				// SXAppClient.RECOMMENDCODE unchanged.
				if (TextUtils.isEmpty(recNo)) {
					// Both keyboards are hidden before checkCodeRequest opens its progress dialog.
					imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
					checkCodeRequest(phone, phoneCode, recNo);
				} else {
					// Only lengths 6 or 11 pass: 123456 (six characters) is stored and sent, while
					// 12345 (five) shows the error dialog and sends nothing.
					if (recNo.length() == 6 || recNo.length() == 11) {
						SXAppClient.RECOMMENDCODE = recNo;

						imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
						imm.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
						// 短信验证
						checkCodeRequest(phone, phoneCode, recNo);
					} else {
						SxUtils.ToastshowDialogView(activity, "温馨提示",
								"请输入正确的推荐人代码！", "111");
					}
				}
			}
		} else if (id == R.id.regist_one_phone_del_iv) {
			phoneEdit.setText("");
		} else if (id == R.id.regist_one_code_del_iv) {
			codeEdit.setText("");
		}
	}

	private InputMethodManager imm;

	/**
	 * Counts down 60000 ms in 1000 ms ticks, showing the remaining seconds on the code link.
	 */
	final class SmsCountDownTimer extends CountDownTimer {
		public SmsCountDownTimer() {
			super(60000, 1000);
		}

		public final void onTick(long millisUntilFinished) {
			// Integer division truncates, so 59500 ms left shows 59.
			getCodeTv.setText((millisUntilFinished / 1000) + "s后重新获取");
			getCodeTv.setTextColor(getResources().getColor(R.color.gray));
		}

		public final void onFinish() {
			isCount = true;
			getCodeTv.setEnabled(true);
			getCodeTv.setText("获取验证码");
			getCodeTv.setTextColor(getResources().getColor(R.color.all_title_bg));
			// Cancels through the mycount field rather than this, so mycount must be non-null when
			// the timer finishes.
			mycount.cancel();
		}
	}

	/**
	 * 获取验证码
	 */
	public void checkPhoneExistRequest(String phoneno) {
		SxUtils.showMyProgressDialog(activity, "正在加载", true);

		JSONObject reqMsgJson = new JSONObject();
		try {
			reqMsgJson.put("phoneno", phoneno);// 手机号码
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		String jsonStr = JsonData.SetJsonHeadReqMsg(activity, reqMsgJson,
				ServiceCodeEnum.REGISTPHONEEXIST, 1);
		// Posts only when JsonData returns a non-empty string.
		if (!TextUtils.isEmpty(jsonStr)) {
			OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(activity)
					.content(jsonStr).addHeader("Accept", "application/json")
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.build().connTimeOut(30 * 1000)// 连接超时
					.readTimeOut(30 * 1000)// 读数据超时
					.writeTimeOut(30 * 1000)// 写数据超时
					.execute(new PhoneCheckCallback(this));
		}
	}

	/** 发送注册验证码 */
	public void sendCodeRequest(String phone) {
		// Shares the REGISTSENDCODE service code with checkCodeRequest; the bodies differ by
		// typeName 0 here versus 1 there, and by noteContent versus phoneCode.
		JSONObject reqMsgJson = new JSONObject();
		try {
			reqMsgJson.put("phoneNo", phone);// 手机号
			reqMsgJson.put("noteContent", "4");// 短信内容
			reqMsgJson.put("typeName", "0");// 短信代码
		} catch (Exception e) {
			e.printStackTrace();
		}
		String jsonStr = JsonData.SetJsonHeadReqMsg(activity, reqMsgJson,
				ServiceCodeEnum.REGISTSENDCODE, 1);
		if (!TextUtils.isEmpty(jsonStr)) {
			OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(activity)
					.content(jsonStr).addHeader("Accept", "application/json")
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.build().connTimeOut(30 * 1000)// 连接超时
					.readTimeOut(30 * 1000)// 读数据超时
					.writeTimeOut(30 * 1000)// 写数据超时
					.execute(new SendCodeCallback(this));
		}
	}

	/**
	 * 信息查询
	 */
	public void checkCodeRequest(String phone, String code, String recNo) {
		SxUtils.showMyProgressDialog(activity, "正在加载", true);
		// The code the user typed from the SMS; the registration request sends it again as
		// secAnswer1.
		SXAppClient.RECOMMENDFASETYCODE = code;

		// VerifyCodeCallback is also given the phone number, so the reply handler knows which
		// number was checked.
		JSONObject reqMsgJson = new JSONObject();
		try {
			reqMsgJson.put("phoneNo", phone);// 手机号码
			reqMsgJson.put("phoneCode", code);// 短信验证码
			reqMsgJson.put("typeName", "1");// 短信代码
		} catch (Exception e) {
			e.printStackTrace();
		}
		String jsonStr = JsonData.SetJsonHeadReqMsg(activity, reqMsgJson,
				ServiceCodeEnum.REGISTSENDCODE, 1);
		if (!TextUtils.isEmpty(jsonStr)) {
			OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(activity)
					.content(jsonStr).addHeader("Accept", "application/json")
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.build().connTimeOut(30 * 1000)// 连接超时
					.readTimeOut(30 * 1000)// 读数据超时
					.writeTimeOut(30 * 1000)// 写数据超时
					.execute(new VerifyCodeCallback(this, phone));
		}
	}

	/**
	 * EventBus 接收信息
	 */
	@Subscriber
	private void actionBus(String msg) {
		// Finishes this screen when any code posts the exact String RegisterOneActivity on the
		// default EventBus.
		if ("RegisterOneActivity".equals(msg)) {
			Logs.i("my", "RegisterOneActivity页面销毁");
			finish();
		}
	}

	/** Destroy */
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Cancelling stops ticks that would otherwise keep updating getCodeTv after the activity
		// is destroyed.
		if (mycount != null) {
			mycount.cancel();
		}
		super.onDestroy();
	}
}
