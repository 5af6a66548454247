/*
 * Second pay-password screen, where the password is entered again and registration is submitted.
 * onCreate takes md5psd and phoneNo from the intent sent by PayPsdFristNextClickListener. init
 * then sets up the listeners, a Handler driven by PayPsdTwoHandler and the PassGuard keyboard,
 * with the confirm button disabled at first. registRequest builds the registration JSON from its
 * arguments, static SXAppClient values and this field's AES ciphertext, then posts it with
 * RegistSubmitCallback handling the reply. EventBus registration spans onCreate to onDestroy.
 */
package com.mirolio.sxsdk.rigister;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.passguard.PassGuardEdit;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 请求再次输入6位支付密码界面
 * 
 */
public class RegistPayPsdTwoFragment extends Activity {
	PassGuardEdit payTwoedit;
	Activity activity;
	Button nextBtn;
	// 定义父线层
	private LinearLayout linlay;

	String loginPsdYZid = "";
	String payPsdYZid;

	/**
	 * Filled from the md5psd and phoneNo extras in onCreate; each is null if the screen was
	 * started without them.
	 */
	String md5Psd;
	String phoneStr;

	/** Start */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_regist_pay_psd_two);
		activity = this;

		EventBus.getDefault().register(this);

		md5Psd = getIntent().getStringExtra("md5psd");
		phoneStr = getIntent().getStringExtra("phoneNo");

		// FLAG_SECURE blocks screenshots of the confirm-password screen.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		init();
	}

	/** Init */
	private void init() {
		linlay = (LinearLayout) findViewById(R.id.regist_pay_psd_two_linlay);

		RelativeLayout fristlin = (RelativeLayout) findViewById(R.id.regist_pay_psd_two_rellay);
		fristlin.setOnClickListener(new PayPsdTwoEmptyClickListener(this));

		// Built with a Callback on the thread running init, the UI thread, so messages sent to
		// hand run PayPsdTwoHandler's callback there.
		hand = new Handler(new PayPsdTwoHandler(this));

		LinearLayout backLin = (LinearLayout) findViewById(R.id.new_back_all_title_lin);
		backLin.setOnClickListener(new PayPsdTwoCloseListener(this));

		nextBtn = (Button) findViewById(R.id.regist_pay_psd_two_ok_btn);
		// Starts disabled; the field is empty when the screen opens.
		nextBtn.setEnabled(false);
		nextBtn.setOnClickListener(new PayPsdTwoConfirmListener(this));

		payTwoedit = (PassGuardEdit) findViewById(R.id.regist_pay_psd_two_edit);
		payTwoedit.addTextChangedListener(new PayPsdTwoTextWatcher(this));

		JsonData.initBankNumberPassGuard(activity, null, payTwoedit, linlay);
		payTwoedit.StartPassGuardKeyBoard();
	}

	Handler hand;

	/**
	 * 提交注册信息
	 */
	public void registRequest(String phone, String loginPwd, String payPwd) {
		/*
		 * 注册 appid：渠道号 merchantNo：接入网站商户号 openid：微信编码 keystr：登录密码
		 * paykeystr：支付密码 member：手机号码 unit_id: 推荐人代码或者手机号码
		 */
		String payPwdCipher = payTwoedit.getAESCiphertext();

		// The cipher is read from payTwoedit at call time and goes into member.payPwd, while the
		// payPwd argument goes into the top-level paykeystr.
		JSONObject memberJson = null;
		JSONObject reqJson = new JSONObject();
		try {
			reqJson.put("appid", SXAppClient.appid);// 渠道号
			reqJson.put("merchantId", SXAppClient.merchantNo);// 商户号
			reqJson.put("openId", SXAppClient.openid);// 微信编码
			reqJson.put("keystr", loginPwd);// 登录密码
			reqJson.put("paykeystr", payPwd);// 支付密码
			reqJson.put("unit_id", SXAppClient.RECOMMENDCODE);// 推荐人代码或者手机号码

			memberJson = new JSONObject();
			memberJson.put("phoneNo", phone);// 手机号码
			// Sent as an empty string; the login password travels only in the top-level keystr.
			memberJson.put("loginPwd", "");
			memberJson.put("payPwd", payPwdCipher);// 支付密码
			memberJson.put("memberStatus", "1");// 注册状态
			memberJson.put("fromType", "00");// 来源

			// Reads the static value that RegisterOneActivity.checkCodeRequest stored earlier in
			// the same process.
			memberJson.put("secAnswer1", SXAppClient.RECOMMENDFASETYCODE);// 安全问答

			reqJson.put("member", memberJson);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String jsonStr = JsonData.SetJsonHeadReqMsg(activity, reqJson,
				ServiceCodeEnum.HUAYIZHUCEUP, 1);
		// Nothing is posted when JsonData returns an empty or null string; otherwise each timeout
		// is 30 * 1000 = 30000 ms.
		if (!TextUtils.isEmpty(jsonStr)) {
			OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(activity)
					.content(jsonStr).addHeader("Accept", "application/json")
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.build().connTimeOut(30 * 1000)// 连接超时
					.readTimeOut(30 * 1000)// 读数据超时
					.writeTimeOut(30 * 1000)// 写数据超时
					.execute(new RegistSubmitCallback(this));
		}
	}

	/** Destroy */
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
