/*
 * Shows a loan agreement page, loaded by POST into a WebView, and holds the user on it for a
 * countdown before the agree button's label and background change. When the page finishes loading,
 * the WebView client starts the timer. Each tick rewrites the button text with the seconds left,
 * and the finish handler enables the button. Pressing it forwards the marriage flag to the
 * shooting screen and closes this one, while the back bar just closes it.
 */
package com.mirolio.sxsdk.smallloan;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.utils.SXAppClient;

public class SmallLoanAgreemeetActivity extends Activity implements
		View.OnClickListener {
	private Button nextBtn;
	private LinearLayout gobacklay;
	private Activity mActivity;
	/** 婚姻标志 */
	private String marriFlag;
	/** 计算不可用时间的类 */
	private AgreementCountdown mycount;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.small_loan_agreemeet_activity);
		mActivity = SmallLoanAgreemeetActivity.this;
		marriFlag = mActivity.getIntent().getStringExtra("marriFlag");
		// A missing or empty extra is stored as an empty string, so the next screen receives a
		// non-null flag.
		if (TextUtils.isEmpty(marriFlag)) {
			marriFlag = "";
		}
		initView();
	}

	private void initView() {
		gobacklay = (LinearLayout) findViewById(R.id.new_back_all_title_lin);
		gobacklay.setOnClickListener(this);

		TextView textTitle = (TextView) findViewById(R.id.new_all_title_name);
		textTitle.setText("房e贷");

		nextBtn = (Button) findViewById(R.id.smallloan_agreement_activity_button);
		nextBtn.setOnClickListener(this);

		WebView webview = (WebView) findViewById(R.id.smallloan_agreement_webview);
		// 请求
		String url = SXAppClient.httpIp + SXAppClient.SMALLLOANERVERURL;
		// Posts with no body to the address joined from the client's host and path constants.
		webview.postUrl(url, null);
		// 设置WebView
		webview.setWebViewClient(new AgreementWebViewClient());
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		int id = v.getId();
		if (id == R.id.new_back_all_title_lin) {
			this.finish();
		} else if (id == R.id.smallloan_agreement_activity_button) {
			intent = new Intent(mActivity, SmallloanStartShootActivity.class);
			intent.putExtra("marriFlag", marriFlag);
			startActivity(intent);
			// Finishing right after the start keeps this agreement screen out of the back stack.
			this.finish();
		}
	}

	@Override
	public void onDestroy() {
		// The timer exists only after a page has finished loading, hence the null check;
		// cancelling stops ticks from touching the button after the screen is destroyed.
		if(mycount != null){
			mycount.cancel();
		}
		
		super.onDestroy();
	}

	/**
	 * 计时器
	 */
	final class AgreementCountdown extends CountDownTimer {
		public AgreementCountdown() {
			// Fifteen seconds in one-second steps; at 14,300 ms left the label shows 14S because
			// integer division drops the fraction.
			super(15000, 1000);
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			nextBtn.setText("已阅读并同意该协议" + "(" + (millisUntilFinished / 1000) + "S)");
		}

		@Override
		public final void onFinish() {
			nextBtn.setEnabled(true);
			nextBtn.setText("已阅读并同意该协议");
			nextBtn.setBackgroundResource(R.drawable.gaspay_btn_blue_selector);
			mycount.cancel();
		}
	}

	final class AgreementWebViewClient extends WebViewClient {

		@Override
		public final void onFormResubmission(WebView view, Message cancelMsg,
				Message resentMsg) {
			super.onFormResubmission(view, cancelMsg, resentMsg);
			resentMsg.getCallback();
		}

		/**
		 * 重写webview的加载证书事件（因为https他会验证证书，所以通不过就不显示页面）
		 */
		@Override
		public final void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			// Cancelling refuses the connection on any certificate error instead of proceeding
			// with the load.
			handler.cancel();
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// 计数器
			mycount = new AgreementCountdown();
			mycount.start();			
		}
	};

}
