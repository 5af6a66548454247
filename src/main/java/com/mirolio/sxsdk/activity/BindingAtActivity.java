/*
 * Binding-account screen that sends three JSON requests to SXAppClient.HTTPURL, each built by
 * JsonData.SetJsonHeadReqMsg from SXAppClient globals and answered by a same-package callback
 * given this activity. onCreate registers with EventBus, wires the title back, bind and loan
 * buttons, then asks for the real-name authentication state. The bind button leads to
 * bandingAtRequest and the loan button to goLoanAll. showDialogView shows a one-button message
 * dialog for failures. The hardware back key is consumed, so it never closes this screen by
 * itself.
 */
package com.mirolio.sxsdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.ui.dialog.ProgressDialog;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class BindingAtActivity extends Activity {
	/**
	 * Same object as this; used as context and request tag in bandingAtRequest.
	 */
	Activity mActivity;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.binding_account_activity);
		mActivity =this;
		// Registration makes this object a subscriber on the default bus.
		EventBus.getDefault().register(this);
		initView();
		// 获取实名认证的状态
		getAuthInfo();
	}

	private void initView() {
		LinearLayout titleBack = (LinearLayout) findViewById(R.id.new_back_all_title_lin);
		titleBack.setOnClickListener(new ExitClickListener(BindingAtActivity.this));
		TextView titleName = (TextView) findViewById(R.id.new_all_title_name);
		titleName.setText("绑定账户");
		findViewById(R.id.binding_at_activity_button).setOnClickListener(new BindingRequestClickListener(BindingAtActivity.this));
		findViewById(R.id.ivBtn_loan).setOnClickListener(new LoanAllClickListener(this));
	}

	/**
	 * 跳转借款
	 * */
	final void goLoanAll() {
		// The dialog is shown here and passed to LoanUrlCallback with this activity; the back key
		// can cancel it but an outside touch cannot.
		final ProgressDialog dialog = (ProgressDialog) new ProgressDialog(this).setDesc("正在加载...").setCancelable(true);
		dialog.setCancelableOnTouchOutside(false).show();
		JSONObject para = new JSONObject();
		// Put failures are silently ignored, so the request goes out with the fields added so far.
		try {
			para.put("certId", SXAppClient.IDNo);
			para.put("phone", SXAppClient.PHONENO);
			para.put("roleId", "2");
			para.put("userName", SXAppClient.IDName);
			para.put("userId", SXAppClient.USERID);
		} catch (Exception e) {

		}
		final String json = JsonData.SetJsonHeadReqMsg(BindingAtActivity.this, para, ServiceCodeEnum.LOAN_CENTER,1);
		// This request and the two others use 30-second connect, read and write timeouts.
		OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(this).content(json)
				.addHeader("Accept", "application/json")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000)
				.execute(new LoanUrlCallback(this, dialog));
	}

	/**
	 * 借款 实名认证的状态接口
	 */
	private void getAuthInfo() {

		// This non-cancelable dialog is passed to MemberAuthCallback, which receives the
		// authentication state reply.
		ProgressDialog dialog = (ProgressDialog) new ProgressDialog(this).setDesc("正在加载...").setCancelable(false);

		JSONObject reqData = new JSONObject();
		try {
			reqData.put("memberNo", SXAppClient.MEMBERNO);
			reqData.put("user_id", SXAppClient.USERID);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String reqJson = JsonData.SetJsonHeadReqMsg(this,reqData, ServiceCodeEnum.SELECTAUTHINFO,1);

		OkHttpUtils.postString().url(SXAppClient.HTTPURL)
				.tag(this).content(reqJson)
				.addHeader("Accept", "application/json")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.build().connTimeOut(30000)
				.readTimeOut(30000)
				.writeTimeOut(30000)
				.execute(new MemberAuthCallback(this, dialog));
	}
	/**
	 * 绑定账户请求
	 */
	public void bandingAtRequest(){
		// Sends merchant, open id and order details from SXAppClient with an empty returnWeb;
		// OpenIdCallback handles the reply.
		SxUtils.showMyProgressDialog(mActivity,"正在加载",true);
		// 获取商户
		JSONObject reqData = new JSONObject();
		try {

			reqData.put("appid", SXAppClient.appid);
			reqData.put("merchantId", SXAppClient.merchantNo);
			reqData.put("openId", SXAppClient.openid);

			reqData.put("memberNo", SXAppClient.MEMBERNO);
			reqData.put("out_trade_no", SXAppClient.orderNo);
			reqData.put("total_fee", SXAppClient.orderMoney);
			reqData.put("subject", SXAppClient.orderName);
			reqData.put("returnFlag", SXAppClient.ftFlag);
			reqData.put("param1", SXAppClient.tuikFlag);

			reqData.put("returnWeb", "");

		} catch (Exception e) {
			e.printStackTrace();
		}
		String reqJson = JsonData.SetJsonHeadReqMsg(mActivity,reqData, ServiceCodeEnum.BANDINGACCOUNT,1);
		// When the request body comes back empty, nothing is posted.
		if (!TextUtils.isEmpty(reqJson)) {
			OkHttpUtils.postString().url(SXAppClient.HTTPURL)
					.tag(mActivity).content(reqJson)
					.addHeader("Accept", "application/json")
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.build()
					.connTimeOut(30000)
					.readTimeOut(30000)
					.writeTimeOut(30000)
					.execute(new OpenIdCallback(BindingAtActivity.this));
		}

	}

	/**
	 * 绑定失败弹出
	 * @param activity
	 * @param title
	 * @param message
	 * @param flags
	 */
	public void showDialogView(Activity activity, String title, String message,String flags)
	{
		// The dialog cannot be cancelled by back or by an outside touch; its cancel area gets a
		// DialogDismissClickListener holding this dialog.
		final Dialog alertDialog = new AlertDialog.Builder(activity).create();
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		if (!alertDialog.isShowing() && alertDialog != null) {
			alertDialog.show();
		}
		// The custom layout is set on the window after show(), because an AlertDialog installs its
		// own content when first shown and would otherwise replace it.
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.fragment_my_mybankcard_addbankcard_dialog);
		LinearLayout cancleLin = (LinearLayout)window.findViewById(R.id.addbankcard_dialog_cancel);
		TextView mesTv = (TextView)window.findViewById(R.id.addbankcard_dialog_content);
		TextView mtite = (TextView) window.findViewById(R.id.dialog_title_tv);
		TextView sureBtn = (TextView) window.findViewById(R.id.pay_dialog_error_btn);
		View lineV = window.findViewById(R.id.add_bank_dialog_view);
		lineV.setVisibility(View.GONE);
		lineV.setPadding(0,2,0,2);
		sureBtn.setText("确定");
		mtite.setText(title);
		mesTv.setText(message);
		cancleLin.setOnClickListener(new DialogDismissClickListener(BindingAtActivity.this,alertDialog));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so it never reaches the default handler that would
		// finish the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
