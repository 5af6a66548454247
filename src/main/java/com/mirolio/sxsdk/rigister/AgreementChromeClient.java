/*
 * Copies the agreement page's title into the activity's backTitle view once loading completes. The
 * alert and title callbacks only defer to the default WebChromeClient behaviour.
 */
package com.mirolio.sxsdk.rigister;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AgreementChromeClient extends WebChromeClient {
	final RegistAgreementActivity agreementActivity;
	AgreementChromeClient(RegistAgreementActivity agreementactivity) {
		super();
		this.agreementActivity = agreementactivity;
	}
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

	public final void onProgressChanged(WebView view, int newProgress) {
		// Only the final value 100 acts; a report of 80, for example, leaves the title unchanged.
		if (newProgress == 100) {
			this.agreementActivity.backTitle.setText(view.getTitle());
		}
	}

	

}
