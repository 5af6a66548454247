/*
 * Shows the card to be bound and signed, read from the launching intent, and drives a two-step SMS
 * flow. Tapping the get-code label posts a send-code request carrying the intent's seqId, and the
 * bind button posts the typed code with seqidStr to the verify service. Both requests go to
 * SXAppClient.HTTPURL as JSON built by JsonData.SetJsonHeadReqMsg, and their replies go to
 * same-package callback classes that receive this activity. The isfirst counter gates the bind
 * button, and CodeCountDownTimer, held in mycount, rewrites the resend label for sixty seconds
 * unless cancelled in onDestroy.
 */
package com.mirolio.sxsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.utils.DeviceUtils;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;

import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 类描述：绑定银行卡并签约的界面。
 */
public class BindCardSignActivity extends Activity implements View.OnClickListener, Serializable {

	/**
	 * Same object as this, kept as the context for dialogs, location lookup and request building.
	 */
	Activity activity;
	/**
	 * Card data copied from intent extras in onCreate; bankType selects the card kind label in
	 * init.
	 */
	private String mbankNo;
	private String bankName;
	private String mbankImg;
	private String bankType;
	private ImageView bankIv;
	private LinearLayout bankLogoLin;
	private TextView newidNameTv;
	private TextView bankTypeTv;
	/**
	 * These and the other non-private widget fields are package-private, so the same-package
	 * listener and callback objects built with this activity can read and change them.
	 */
	TextView cardPhoneTv;
	private EditText bankCardNumEdt;
	private View cardLineV;
	View cardCodeLineV;
	Button nextButton;
	CheckBox bankcb;
	EditText bankCodeEdt ;
	TextView getcode;


	/**
	 * Sequence id from the launching intent, sent only with the send-code request.
	 */
	private String seqId;

	/**
	 * Sequence id sent with the verify request; it is a separate field from seqId and no method in
	 * this class assigns it.
	 */
	String seqidStr;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_bindcard);
		activity = this;
		Intent intent = getIntent();
		// Extras are read once here; init calls equals on bankType, so that extra must be present.
		mbankNo = intent.getStringExtra("bankNo");
		seqId = intent.getStringExtra("seqId");
		bankName = intent.getStringExtra("bankName");
		mbankImg = intent.getStringExtra("bankImg");
		bankType = intent.getStringExtra("bankType");
		init();
	}

	/**
	 * Binds views and listeners, fills the fixed labels from SXAppClient globals, and shows the
	 * card read-only with its bank logo and kind.
	 */
	private void init() {

		bankIv = (ImageView) findViewById(R.id.sign_bank_img_iv);

		TextView sgiFaxTv = (TextView) findViewById(R.id.sign_card_more_tv);
		sgiFaxTv.setOnClickListener(new BindCardAgreementClickListener(BindCardSignActivity.this));

		newidNameTv = (TextView) findViewById(R.id.sign_bank_card_idname_tv);
		cardPhoneTv = (TextView) findViewById(R.id.sign_bank_card_phone_tv);
		cardLineV = findViewById(R.id.sign_card_line_view);
		cardCodeLineV = findViewById(R.id.sign_card_code_line_view);

		bankLogoLin = (LinearLayout) findViewById(R.id.sign_bank_logo_linlay);

		// Labels come from global user data, with the phone number passed through SxUtils.PhoneSub
		// before display.
		newidNameTv.setText(SXAppClient.IDName+"的银行卡卡号");
		cardPhoneTv.setText("手机号"+SxUtils.PhoneSub(SXAppClient.PHONENO)+"的短信验证码");

		nextButton = (Button) findViewById(R.id.sign_bindcard_button);
		nextButton.setOnClickListener(this);

		bankcb = (CheckBox) findViewById(R.id.sign_bindcard_checkbox);
		bankcb.setOnCheckedChangeListener(new BankCodeCheckedListener(BindCardSignActivity.this));

		bankCardNumEdt = (EditText) findViewById(R.id.sign_bank_bankcode_et);
		bankCardNumEdt.setText(mbankNo);
		// The card number comes from the intent and cannot be edited on this screen.
		bankCardNumEdt.setEnabled(false);
		newidNameTv.setTextColor(getResources().getColor(R.color.all_title_bg));
		cardLineV.setBackgroundResource(R.mipmap.regist_one_line_blue_img);

		TextView realbankCodeText = (TextView) findViewById(R.id.sign_agreement_tv);
		realbankCodeText.setOnClickListener(new AgreementClickListener(BindCardSignActivity.this));

		bankCodeEdt = (EditText) findViewById(R.id.sign_realnamebindcard_et_noteCode);
		// Bind starts disabled, and no method in this class enables it.
		nextButton.setEnabled(false);
		bankCodeEdt.setOnFocusChangeListener(new CardCodeFocusListener(BindCardSignActivity.this));
		bankCodeEdt.addTextChangedListener(new BindCardTextWatcher(BindCardSignActivity.this));

		getcode = (TextView) findViewById(R.id.sign_realnamebindcard_getcode);
		getcode.setOnClickListener(this);

		bankTypeTv = (TextView) findViewById(R.id.sign_realthenticationone_et_banktype);
		bankTypeTv.setVisibility(View.VISIBLE);

		bankLogoLin.setVisibility(View.VISIBLE);
		bankIv.setVisibility(View.VISIBLE);
		bankTypeTv.setTextColor(Color.parseColor("#bb000000"));
		// Kind label: "1" gives credit card, "3" quasi-credit card, and any other value gives
		// debit card; for example bankType "2" with bankName X shows "X 借记卡".
		if(bankType.equals("1")){
			bankTypeTv.setText(bankName+" 信用卡");
		}else if(bankType.equals("3")){
			bankTypeTv.setText(bankName+" 准贷记卡");
		}else{
			bankTypeTv.setText(bankName+" 借记卡");
		}
		// Picasso fetches the logo from the intent URL asynchronously and scales it to 30 by 30
		// pixels before setting it.
		Picasso.get().load(mbankImg).resize(30,30).into(bankIv);

		LinearLayout titleBack = (LinearLayout) findViewById(R.id.new_back_all_title_lin);
		findViewById(R.id.new_back_all_title_img);

		titleBack.setOnClickListener(new FinishClickListener(BindCardSignActivity.this));
		TextView titleName = (TextView) findViewById(R.id.new_all_title_name);
		titleName.setText("");
	}

	/**
	 * Handles clicks from the two views registered with this listener: the bind button and the
	 * get-code label.
	 */
	public void onClick(View v) {
		// The code text is read on every click, but only the bind branch uses it.
		String code = bankCodeEdt.getText().toString();
		// 绑卡
		if (v.getId() == R.id.sign_bindcard_button) {
			// Verification is sent only when isfirst is above zero; at zero the user is prompted
			// to request an SMS code first and no request is made.
			if (isfirst > 0) {
				CheckCode(code);
			}else{
				SxUtils.ToastshowDialogView(activity, "温馨提示","请获取短信验证码","111");
			}
		}else if(v.getId() == R.id.sign_realnamebindcard_getcode){
			GETCode();
		}
	}

	/**
	 * Asks the server to send an SMS code for this signing sequence; SignSmsCodeCallback handles
	 * the reply.
	 */
	private void GETCode() {
		SxUtils.showMyProgressDialog(activity, "加载中..", true);
		JSONObject reqData = new JSONObject();
		// A failed put is only logged, so the request still goes out with the fields added so far.
		try {
			reqData.put("memberno", SXAppClient.MEMBERNO);
			reqData.put("seqid", seqId);
			reqData.put("gps", DeviceUtils.getLocation(activity, "1111"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reqJson = JsonData.SetJsonHeadReqMsg(activity, reqData, ServiceCodeEnum.BANKCARDSIGSENDCODE,1);
		// When the header builder returns an empty string, no request is posted.
		if (!TextUtils.isEmpty(reqJson)) {
			OkHttpUtils.postString().url(SXAppClient.HTTPURL)
					.tag(this).content(reqJson)
					.addHeader("Accept", "application/json")
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.build()
					.execute(new SignSmsCodeCallback(
							BindCardSignActivity.this));
		}
	}
	/**
	 * Posts the typed code and seqidStr to the verify service; SignSmsVerifyCallback handles the
	 * reply.
	 */
	private void CheckCode(String code) {
		SxUtils.showMyProgressDialog(activity, "加载中..", true);
		JSONObject reqData = new JSONObject();
		try {
			reqData.put("phonecode", code);
			reqData.put("seqid", seqidStr);

			reqData.put("gps", DeviceUtils.getLocation(activity, "1111"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reqJson = JsonData.SetJsonHeadReqMsg(activity, reqData, ServiceCodeEnum.CHECKSIGNCARDDXCODE,1);
		if (!TextUtils.isEmpty(reqJson)) {
			OkHttpUtils.postString().url(SXAppClient.HTTPURL)
					.tag(this).content(reqJson)
					.addHeader("Accept", "application/json")
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.build()
					.execute(new SignSmsVerifyCallback(
							BindCardSignActivity.this));
		}
	}
	/**
	 * Checked by onClick before verifying; zero blocks verification, and this class never changes
	 * it.
	 */
	int isfirst = 0;

	/**
	 * Current resend countdown, if any; it is cancelled in onFinish and in onDestroy.
	 */
	CodeCountDownTimer mycount;

	/**
	 * Sixty-second countdown with one-second ticks that rewrites the get-code label.
	 */
	final class CodeCountDownTimer extends CountDownTimer {
		public CodeCountDownTimer() {
			super(1000 * 60L, 1000L);
		}

		public final void onTick(long millisUntilFinished) {
			// Whole seconds left, truncated: 45900 ms gives "45s后重新获取".
			getcode.setText((millisUntilFinished / 1000) + "s后重新获取");
			getcode.setTextColor(getResources().getColor(R.color.gray));
		}

		/**
		 * Re-enables the label and restores its text and title colour.
		 */
		public final void onFinish() {
			getcode.setEnabled(true);
			getcode.setText("获取短信验证码");
			getcode.setTextColor(getResources().getColor(R.color.all_title_bg));
			if (mycount != null) {
				mycount.cancel();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Cancelling here stops the ticks from writing to the views of a destroyed activity.
		if (mycount != null) {
			mycount.cancel();
		}
		super.onDestroy();
	}

}
