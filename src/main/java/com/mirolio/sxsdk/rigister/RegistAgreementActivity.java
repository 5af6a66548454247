/*
 * Shows a server-supplied agreement page in a WebView and then sends the user on. onCreate reads
 * the postUrl and flag extras, and init posts to SXAppClient.httpIp plus postUrl. init also keeps
 * the title bar blank until the page title arrives and wires AgreementNextClickListener, which
 * uses flag to pick the next screen. The title is set both from onPageFinished and from the chrome
 * client's progress callback at 100.
 */
package com.mirolio.sxsdk.rigister;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.utils.SXAppClient;

/**
 * 注册协议
 *
 */
public class RegistAgreementActivity extends Activity {
	/**
	 * Set to this in onCreate; the click listeners use it as the Context for their intents.
	 */
	Activity activity;
	private String postUrl;
	/**
	 * Written with the page title by both AgreementChromeClient and AgreementWebViewClient.
	 */
	TextView backTitle;
	private WebView webView;
	private Button okBtn;
	/**
	 * Read by AgreementNextClickListener: "1" leads to registration, and any other value leads to
	 * real-name authentication.
	 */
	String flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_agreement);
		activity = this;

		postUrl = getIntent().getStringExtra("postUrl");
		flag = getIntent().getStringExtra("flag");

		init();
	}

	private void init() {
		okBtn = (Button) findViewById(R.id.regist_agreement_ok_btn);
		okBtn.setOnClickListener(new AgreementNextClickListener(this));

		backTitle = (TextView) findViewById(R.id.new_all_title_name);
		backTitle.setText("");
		findViewById(R.id.new_all_title_line_view).setVisibility(View.VISIBLE);
		LinearLayout backLin = (LinearLayout) findViewById(R.id.new_back_all_title_lin);
		backLin.setOnClickListener(new AgreementBackClickListener(this));
		webView = (WebView) findViewById(R.id.regist_agreement_webv);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AgreementWebViewClient());
		// Sends a POST with no body; if the postUrl extra is missing, string concatenation appends
		// the text null to the address.
		webView.postUrl(SXAppClient.httpIp + postUrl, null);
		webView.setWebChromeClient(new AgreementChromeClient(this));
	}

	/**
	 * Sets backTitle when a page finishes and cancels the load on any SSL error; the remaining
	 * callbacks mostly defer to WebViewClient.
	 */
	final class AgreementWebViewClient extends WebViewClient {
		@SuppressWarnings({ "deprecation" })
		public final void onFormResubmission(WebView view, Message dontResend,
				Message resend) {
			super.onFormResubmission(view, dontResend, resend);
			resend.getCallback();
		}

		public final void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
		}

		public final void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			// Any certificate error stops the load rather than proceeding.
			handler.cancel();
		}

		public final void onPageFinished(WebView view, String url) {
			backTitle.setText(view.getTitle());
			super.onPageFinished(view, url);

		}

		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return false;
		}
	}

}
