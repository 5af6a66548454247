/*
 * Collects a bank card to bind (typed, or read by the camera OCR screen), the SMS code sent to the
 * member's phone and, for credit cards, an expiry date and CVV2, then binds the card through JSON
 * server calls. init hands this activity to separate listener and callback objects, so
 * package-visible fields such as bankFlag, fristBankNo, seqidStr, seqtokenStr and dateYM are state
 * shared with them. The flow is: SelectIDCardInfo at startup, GetCardBin after an OCR scan,
 * GETCode when "get code" passes validation, then CheckCode when submit passes validation. Each
 * request is posted to SXAppClient.HTTPURL with 30-second timeouts, and its reply goes to the
 * callback object named in execute.
 */
package com.mirolio.sxsdk.realauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbelix.bankcard.sdk.core.model.OcrResult;
import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.ocr.CameraBankcardActivity;
import com.mirolio.sxsdk.utils.DeviceUtils;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Despite the name this is an Activity; it handles clicks for the submit button, the get-code
 * label, the two credit-card tip icons and the OCR camera icon, while other views get dedicated
 * listener objects.
 */
public class RealNameBindCardFragment extends Activity implements View.OnClickListener, Serializable {

	Activity activity;
	EditText bankCardNumEdt;//银行卡号
	String bankNo;
	private EditText bankPhoneNumEdt;
	EditText bankCodeEdt;//验证码
	CheckBox bankcb;//判断是否勾选协议
	Button nextButton;//提交按钮
	private TextView idNameTv;
	TextView idCardNoTv;
	//信用卡
	EditText reditCardDate;
	EditText reditCardcvv;
	private ImageView reditCardTips;
	private ImageView reditCardcvvTips;
	TextView rediteDate;
	TextView rediteCvv;
	View rediteDateLine,rediteCvvLine;
	TextView newidNameTv;
	TextView cardPhoneTv;
	View cardLineV,cardCodeLineV;
	ImageView bankIv;
	TextView bankTypeTv;
	LinearLayout bankLogoLin;
	RelativeLayout poprelLay;
	String bankTypeStr;
	String bankImg;
	TextView getcode;//获取验证码
	/**
	 * seqidStr and seqtokenStr are sent as seqid and token in CheckCode; dateYM is the chosen
	 * expiry year-month that submit compares with the current one.
	 */
	String seqidStr,seqtokenStr,idNoStr,dateYM,nameStr;
	ResendCodeTimer mycount;
	private ImageView openOcr;
	LinearLayout rediteDateLayout,rediteCvv2Layout;
	/**
	 * Starts at 1 and grows by one on every get-code tap that passes the card-number checks;
	 * submit calls CheckCode only while it is above zero.
	 */
	private int isfirst = 1;
	private Bundle bundle;
	/**
	 * While empty, submit skips the card-changed check; otherwise submit goes ahead only if the
	 * current card number equals it.
	 */
	String fristBankNo = "";
	/**
	 * A value of "2" or "3" puts onClick, GETCode and CheckCode on the credit-card path, which
	 * needs expiry and CVV2.
	 */
	String bankFlag = "";
	private String jumpFlag = "";
	private boolean isClickGetCode = false;
	boolean infochangeflag = false;
	/**
	 * While empty, GETCode adds openaccounttypeflag "1002" and bindType "1", and CheckCode adds
	 * bindType "2".
	 */
	private String payPsdFlag = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_my_realauth_realnamebindcard);
		activity = this;
		init();
		
	}
	private void init() {
		openOcr=(ImageView) findViewById(R.id.realauth_binkcard_photo_img);
		openOcr.setOnClickListener(this);
		rediteDateLayout=(LinearLayout) findViewById(R.id.realauth_reditedate_layout);
		rediteCvv2Layout=(LinearLayout) findViewById(R.id.realauth_reditedcvv2_layout);
		reditCardDate=(EditText) findViewById(R.id.realnamebindcard_et_creditdate);
		reditCardcvv=(EditText) findViewById(R.id.realnamebindcard_et_creditcvv);
		reditCardTips=(ImageView) findViewById(R.id.realnamebindcard_credit_tips);
		reditCardTips.setOnClickListener(this);
		reditCardcvvTips=(ImageView) findViewById(R.id.realnamebindcard_creditcvv_tips);
		reditCardcvvTips.setOnClickListener(this);
		rediteDate=(TextView) findViewById(R.id.realauth_bank_card_credit_date);
		rediteCvv=(TextView) findViewById(R.id.realauth_bank_card_credit_cvv);
		rediteDateLine=findViewById(R.id.realauth_card_credit_line_view);
		rediteCvvLine=findViewById(R.id.realauth_card_creditcvv_line_view);
		// TYPE_NULL stops the soft keyboard from opening on the expiry field, so the date is set
		// only through its focus and touch listeners.
		reditCardDate.setInputType(InputType.TYPE_NULL);
		reditCardDate.setOnFocusChangeListener(new RediteDateFocusListener(RealNameBindCardFragment.this));
		reditCardDate.setOnTouchListener(new ExpiryDateTouchListener(RealNameBindCardFragment.this));
		reditCardcvv.setOnFocusChangeListener(new CvvFocusChangeListener(RealNameBindCardFragment.this));
		bankIv=(ImageView) findViewById(R.id.realauth_bank_img_iv);
		TextView preBtn=(TextView) findViewById(R.id.realauth_card_more_tv);
		preBtn.setOnClickListener(new AgreementClickListener(RealNameBindCardFragment.this));
		
		poprelLay=(RelativeLayout) findViewById(R.id.realauth_card_upload_rellay);
		
		newidNameTv = (TextView) findViewById(R.id.realauth_bank_card_idname_tv);
		cardPhoneTv = (TextView) findViewById(R.id.realauth_bank_card_phone_tv);
		cardLineV=findViewById(R.id.realauth_card_line_view);
		cardCodeLineV=findViewById(R.id.realauth_card_code_line_view);
		bankLogoLin = (LinearLayout) findViewById(R.id.realauth_bank_logo_linlay);
		newidNameTv.setText(SXAppClient.IDName + "的银行卡卡号");
		cardPhoneTv.setText("预留手机号" + SxUtils.PhoneSub(SXAppClient.PHONENO)
				+ "的短信验证码");
		nextButton = (Button) findViewById(R.id.realnamebindcard_button);
		nextButton.setOnClickListener(this);
		bankcb=(CheckBox) findViewById(R.id.realnamebindcard_checkbox);
		bankcb.setOnCheckedChangeListener(new AgreementCheckedListener(RealNameBindCardFragment.this));
		bankCardNumEdt=(EditText) findViewById(R.id.auth_bank_cardcode_et);
		bankCardNumEdt.setOnFocusChangeListener(new CardFocusChangeListener(RealNameBindCardFragment.this));
		bankCardNumEdt.addTextChangedListener(new CardNumberWatcher(
				RealNameBindCardFragment.this));
		TextView bankAgreeTv=(TextView) findViewById(R.id.realnamebindcard_agreement_tv);
		bankAgreeTv.setOnClickListener(new OpenAgreementClickListener(RealNameBindCardFragment.this));
				
		bankPhoneNumEdt=(EditText) findViewById(R.id.auth_bank_banphone_et);
		bankCodeEdt=(EditText) findViewById(R.id.realnamebindcard_et_noteCode);
		// Submit starts disabled; the card-changed branch in onClick disables it again.
		nextButton.setEnabled(false);
		bankCodeEdt.setOnFocusChangeListener(new PhoneFocusListener(
				RealNameBindCardFragment.this));
		bankCodeEdt.addTextChangedListener(new BankCodeTextWatcher(
				RealNameBindCardFragment.this));
		reditCardcvv.addTextChangedListener(new CardCvvTextWatcher(
				RealNameBindCardFragment.this));
		idNameTv=(TextView) findViewById(R.id.realnamebindcard_name_tv);
		idCardNoTv=(TextView) findViewById(R.id.realnamebindcard_idcard_tv);
		
		getcode=(TextView) findViewById(R.id.realnamebindcard_getcode);
		getcode.setOnClickListener(this);
		bankTypeTv=(TextView) findViewById(R.id.realthenticationone_et_banktype);
		//点击关闭
		LinearLayout closeLin=(LinearLayout) findViewById(R.id.new_back_all_title_lin);
		findViewById(R.id.new_back_all_title_img);
		closeLin.setOnClickListener(new CloseClickListener(
				RealNameBindCardFragment.this));
		TextView titleTv=(TextView) findViewById(R.id.new_all_title_name);
		titleTv.setText("");
		TextView titleRig=(TextView) findViewById(R.id.new_all_title_right);
		titleRig.setText("支持银行列表");
		titleRig
				.setOnClickListener(new SupportedBankListClickListener(RealNameBindCardFragment.this));
		
		// Called last, once every view field is bound, so the ID-card reply has views to work on.
		SelectIDCardInfo();
	}
	
	
	
	@Override
	public void onClick(View v) {
		// Re-read on every click, so GETCode and CheckCode both use the card number shown at the
		// time of the tap.
		bankNo=bankCardNumEdt.getText().toString();
		bankPhoneNumEdt.getText().toString();
		String codeStr=bankCodeEdt.getText().toString();
		
		int id = v.getId();
		if (id == R.id.realnamebindcard_button) {
			
			if(TextUtils.isEmpty(bankNo)){
				SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入银行卡号", "111");
			}else{
				// Any number shorter than 16 characters is refused; a 15-digit number shows the
				// "enter a correct card number" dialog.
				if(bankNo.length()<16){
					SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入正确的银行卡号", "111");
				}else if(TextUtils.isEmpty(codeStr) || codeStr.length()<6){
					SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入六位短信验证码", "111");
				}else{
					// Credit-card checks run in order (empty expiry, empty CVV2, then
					// SxUtils.isDateOneYM on the current and chosen year-month), and the first
					// failure returns with a dialog.
					if(bankFlag.equals("2") || bankFlag.equals("3")){
						if(TextUtils.isEmpty(reditCardDate.getText().toString())){
							SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入信用卡有效期", "111");
							return;
						}
						if(TextUtils.isEmpty(reditCardcvv.getText().toString())){
							SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入三位信用卡CVV2", "111");
							return;
						}
						if(SxUtils.isDateOneYM(SxUtils.getDateYM(), dateYM)){
							SxUtils.ToastshowDialogView(activity, "温馨提示", "请选择正确的有效日期", "111");
							return;
						}
					}
					//如果当前银行卡号与第一次获取验证码时不同则让获取验证码
					if(fristBankNo.equals(bankNo) || TextUtils.isEmpty(fristBankNo)){
						if(bankcb.isChecked()){
							
							if(isfirst>0){
								CheckCode(codeStr);
							}else{
								SxUtils.ToastshowDialogView(activity, "温馨提示", "请获取短信验证码", "111");
							}
						}else{
							SxUtils.ToastshowDialogView(activity, "温馨提示", "请勾选三峡付绑卡服务协议", "111");
						}
					}else{
						if(mycount != null){
							mycount.cancel();
						}
						getcode.setText("获取验证码");
						getcode.setEnabled(true);
						getcode.setTextColor(getResources().getColor(R.color.all_title_bg));
						nextButton.setEnabled(false);
						nextButton.setBackgroundResource(R.drawable.new_gray_shap);
						bankCardNumEdt.setText("");
						SxUtils.ToastshowDialogView(activity, "温馨提示", "银行卡号已修改，请重新获取短信验证码", "111");
					}
					
				}
			}
			
		} else if (id == R.id.realnamebindcard_getcode) {//获取验证码
			// Compares the bank-type label text, so a card reported as already bound blocks
			// sending a code.
			if(bankTypeTv.getText().toString().equals("该卡已经绑定")){
				SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入未绑定的银行卡号", "111");
			}else if(TextUtils.isEmpty(bankNo)){
				SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入银行卡号", "111");
			}else{
				if(bankNo.length()<16){
					SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入正确的银行卡号", "111");
				}else{
					// Incremented before the credit-card fields are checked, so a tap rejected for
					// a missing expiry or CVV2 still counts.
					isfirst++;
					//判断是否为信用卡，信用卡需判断有效期和cvv2
					if(bankFlag.equals("2") || bankFlag.equals("3")){
						if(TextUtils.isEmpty(reditCardcvv.getText().toString())
								|| TextUtils.isEmpty(reditCardDate.getText().toString())){
							SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入信用卡有效期和CVV2", "111");
						}else{
							// The caller opens the progress dialog here because GETCode does not
							// open one itself.
							SxUtils.showMyProgressDialog(activity, "正在加载", true);
							GETCode(bankNo, SXAppClient.PHONENO);
						}
					}else{
						SxUtils.showMyProgressDialog(activity, "正在加载", true);
						GETCode(bankNo, SXAppClient.PHONENO);
					}
					
				}
			}
			
		} else if (id == R.id.realnamebindcard_credit_tips) {//信用卡有效期说明
			SxUtils.ToastshowDialogView(activity, "信用卡有效期说明", "有效期位于信用卡正面卡号下方，标准格式为月份在前，年份在后的一串数字。", "111");
		} else if (id == R.id.realnamebindcard_creditcvv_tips) {//信用卡cvv2
			SxUtils.ToastshowDialogView(activity, "信用卡CVV2说明", "信用卡背面的签名栏上，紧跟在卡号末尾三位数字，用作安全认证。", "111");
		} else if (id == R.id.realauth_binkcard_photo_img) {
			if(SxUtils.isCameraCanUse()){
				Intent openCamera=new Intent(activity,CameraBankcardActivity.class);
				openCamera.putExtra("ocrflag", "003");
				// Request code 110 is sent, but onActivityResult branches only on resultCode.
				startActivityForResult(openCamera, 110);
			}else{
				SxUtils.ToastshowDialogView(activity, "温馨提示", "相机权限已被禁用，请在三峡付应用管理中启用相机权限。", "111");
			}
		}
	}
	/**
	 * Posts the SELECTIDCARD service with only the member number; UserInfoCallback handles the
	 * reply.
	 */
	public void SelectIDCardInfo(){
		
		
		JSONObject jsonData=new JSONObject();
		try {
			jsonData.put("memberno", SXAppClient.MEMBERNO);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String signContent=JsonData.SetJsonHeadReqMsg(activity, jsonData, ServiceCodeEnum.SELECTIDCARD, 1);
		// An empty signed body means no request is sent and the callback never runs.
		if(!TextUtils.isEmpty(signContent)){
			OkHttpUtils
			.postString()
			.url(SXAppClient.HTTPURL)
			.tag(activity)
			.content(signContent)
			.addHeader("Accept", "application/json")
			.mediaType(
					okhttp3.MediaType.parse("application/json; charset=utf-8"))
			.build()
			.connTimeOut(30000)
			.readTimeOut(30000)
			.writeTimeOut(30000)
			.execute(new UserInfoCallback(RealNameBindCardFragment.this));
		}
	}
	
	/**
	 * Posts the CARDBINSELECT service for the given card number; BankBinQueryCallback handles the
	 * reply.
	 */
	public void GetCardBin(String cardNo){
		
		
		JSONObject jsonData=new JSONObject();
		try {
			jsonData.put("cardNo", cardNo);
			jsonData.put("memberno", SXAppClient.MEMBERNO);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String signContent=JsonData.SetJsonHeadReqMsg(activity, jsonData, ServiceCodeEnum.CARDBINSELECT, 1);
		if(!TextUtils.isEmpty(signContent)){
			OkHttpUtils
			.postString()
			.url(SXAppClient.HTTPURL)
			.tag(activity)
			.content(signContent)
			.addHeader("Accept", "application/json")
			.mediaType(
					okhttp3.MediaType.parse("application/json; charset=utf-8"))
			.build()
			.connTimeOut(30000)
			.readTimeOut(30000)
			.writeTimeOut(30000)
			.execute(new BankBinQueryCallback(RealNameBindCardFragment.this));
		}
	}
	
	/**
	 * Posts the SENDCODE service; seqtoken and seqid go out empty, and the expiry and CVV2 fields
	 * are sent for every card type, possibly as empty text.
	 */
	public void GETCode(String accountNo,String mobile) {
		
		
		JSONObject jsonData=new JSONObject();
		try {
			jsonData.put("memberno", SXAppClient.MEMBERNO);
			jsonData.put("accountno", accountNo);
			jsonData.put("cvn2", ""+reditCardcvv.getText().toString());
			jsonData.put("expired", ""+reditCardDate.getText().toString());
			jsonData.put("mobile", mobile);
			jsonData.put("seqtoken", "");
			jsonData.put("seqid", "");
			if(TextUtils.isEmpty(payPsdFlag)){
				jsonData.put("openaccounttypeflag", "1002");
				jsonData.put("bindType", "1");
			}
			// Location is attached to the request under the gps key.
			jsonData.put("gps", DeviceUtils.getLocation(activity, "1111"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String signContent=JsonData.SetJsonHeadReqMsg(activity, jsonData, ServiceCodeEnum.SENDCODE, 1);
		if(!TextUtils.isEmpty(signContent)){
			OkHttpUtils
			.postString()
			.url(SXAppClient.HTTPURL)
			.tag(activity)
			.content(signContent)
			.addHeader("Accept", "application/json")
			.mediaType(
					okhttp3.MediaType.parse("application/json; charset=utf-8"))
			.build()
			.connTimeOut(30000)
			.readTimeOut(30000)
			.writeTimeOut(30000)
			.execute(new SmsCodeSendCallback(RealNameBindCardFragment.this));
		}
		
	}
	/**
	 * Posts the TESTBANKCODE service with the typed code, the current card number and the stored
	 * seqid and token; unlike GETCode it opens its own progress dialog.
	 */
	public void CheckCode(String code) {
		SxUtils.showMyProgressDialog(activity, "正在加载", true);
		JSONObject jsonData=new JSONObject();
		try {
			jsonData.put("smcode", code);
			jsonData.put("accountno", bankNo);
			jsonData.put("seqid", seqidStr);
			jsonData.put("token", seqtokenStr);
			jsonData.put("memberno", SXAppClient.MEMBERNO);
			jsonData.put("appid", SXAppClient.appid);
			// Only credit cards send real cvn2 and expired values; other cards send empty strings
			// for both.
			if(bankFlag.equals("2") || bankFlag.equals("3")){
				jsonData.put("cvn2", reditCardcvv.getText().toString());
				jsonData.put("expired", reditCardDate.getText().toString());
			}else{
				jsonData.put("cvn2", "");
				jsonData.put("expired", "");
			}
			if(TextUtils.isEmpty(payPsdFlag)){
				jsonData.put("bindType", "2");
			}
			jsonData.put("gps", DeviceUtils.getLocation(activity, "1111"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String signContent=JsonData.SetJsonHeadReqMsg(activity, jsonData, ServiceCodeEnum.TESTBANKCODE, 1);
		if(!TextUtils.isEmpty(signContent)){
			OkHttpUtils
			.postString()
			.url(SXAppClient.HTTPURL)
			.tag(activity)
			.content(signContent)
			.addHeader("Accept", "application/json")
			.mediaType(
					okhttp3.MediaType.parse("application/json; charset=utf-8"))
			.build()
			.connTimeOut(30000)
			.readTimeOut(30000)
			.writeTimeOut(30000)
			.execute(new SmsCodeVerifyCallback(RealNameBindCardFragment.this));
		}

	}

	/**
	 * Counts 60 seconds in 1-second ticks on the get-code label; the shown seconds come from
	 * integer division, so 45500 ms left shows "45s".
	 */
	final class ResendCodeTimer extends CountDownTimer {

		public ResendCodeTimer() {
			super(60000, 1000);
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			getcode.setText((millisUntilFinished / 1000) + "s后重新获取");
			getcode.setTextColor(getResources().getColor(R.color.gray));
		}

		@Override
		public final void onFinish() {
			// When the countdown ends the label is enabled again and its default text and color
			// come back.
			getcode.setEnabled(true);
			getcode.setText("获取验证码");
			getcode.setTextColor(getResources().getColor(R.color.all_title_bg));
			if (mycount != null) {
				mycount.cancel();
			}
		}
	}
	/**
	 * Cancels any running countdown before the activity is destroyed, so no further ticks change
	 * its views.
	 */
	@Override
	public void onDestroy() {
		if (mycount != null) {
			mycount.cancel();
		}
		super.onDestroy();
	}
	
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 200 carries an OcrResult under "bankcardinfo", and 201 means the photo was
		// unusable and should be retaken.
		if(resultCode == 200){
			if(data!=null){
				OcrResult ocrResult=(OcrResult) data.getSerializableExtra("bankcardinfo");
				if(ocrResult!=null){
					try {
						Logs.i("my",ocrResult.getBankName()+"<>"+ocrResult.getCardName()+"<>"+ocrResult.getCardType());
						// The scanned number is put into the card field and then queried at once
						// for its card BIN.
						bankCardNumEdt.setText(ocrResult.getNum());
						GetCardBin(bankCardNumEdt.getText().toString());
						"".equals(ocrResult.getImgPath());
					} catch (Exception e) {
					}
				}
			}
		}else if(resultCode == 201){
			SxUtils.ToastshowDialogView(activity, "温馨提示", "图片对比度低或背景复杂，请重拍!", "111");
		}
	}
	
}
