/*
 * First of two pay-password entry screens. init wires the back and empty-area listeners, keeps the
 * next button disabled until PayPsdFristTextWatcher sees six characters, and opens the PassGuard
 * keyboard on the password field. PayPsdFristNextClickListener then passes that field's MD5 value
 * and phoneNo on to RegistPayPsdTwoFragment. This screen stays open until an EventBus String
 * message naming this class finishes it.
 */
package com.mirolio.sxsdk.rigister;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.passguard.PassGuardEdit;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.utils.Logs;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 请求输入6位支付密码界面 两步走
 * 
 */
public class RegistPayPsdFristActivity extends Activity {

	Activity activity;
	private LinearLayout linlay;
	private View view;
	Button nextBtn;
	private Bundle bundle;
	/**
	 * Static so PayPsdFristNextClickListener can read it without an instance; each init overwrites
	 * it with the current screen's field.
	 */
	public static PassGuardEdit payOneedit;

	String phoneNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_regist_pay_psd_frist);
		activity = this;

		// Registration lasts until the unregister in onDestroy; the two must stay paired.
		EventBus.getDefault().register(this);

		phoneNo = getIntent().getStringExtra("phoneNo");

		// FLAG_SECURE blocks screenshots and screen recording while the password is typed.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		init();
	}

	private void init() {
		linlay = (LinearLayout) findViewById(R.id.regist_pay_psd_ok_linlay);

		RelativeLayout fristlin = (RelativeLayout) findViewById(R.id.regist_pay_psd_frist_rellay);
		fristlin.setOnClickListener(new PayPsdFristEmptyClickListener(this));

		LinearLayout backLin = (LinearLayout) findViewById(R.id.new_back_all_title_lin);
		backLin.setOnClickListener(new PayPsdFristBackClickListener(this));

		nextBtn = (Button) findViewById(R.id.regist_pay_psd_ok_btn);

		// Disabled before the watcher is attached, because the field starts empty and the watcher
		// reacts only to changes.
		nextBtn.setEnabled(false);
		nextBtn.setOnClickListener(new PayPsdFristNextClickListener(this));

		payOneedit = (PassGuardEdit) findViewById(R.id.regist_pay_psd_edit);
		payOneedit.addTextChangedListener(new PayPsdFristTextWatcher(this));

		JsonData.initBankNumberPassGuard(activity, null, payOneedit, linlay);
		payOneedit.StartPassGuardKeyBoard();
	}

	/**
	 * EventBus 接收信息
	 */
	@Subscriber
	private void actionBus(String msg) {
		// Matches only the exact String message; other messages on the default bus are ignored.
		if ("RegistPayPsdFristActivity".equals(msg)) {
			Logs.i("my", "RegistPayPsdFristActivity页面销毁");
			finish();
		}
	}

	/** Destroy */
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
