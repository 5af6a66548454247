/*
 * Takes a new card's number and, for credit card kinds, its expiry and CVV2, then pays the order
 * with it after an SMS code and the payment password. onCreate reads the order values from
 * mBundle, builds the views and asks for the member's identity. The card-number watcher and the
 * BIN reply fill bankFlag and bankTypeTv, and both buttons read those fields. The get-code button
 * checks the card fields before GETCode. The next button checks every field, in a fixed order,
 * before checkChangePhoneInfo starts paying. Every request goes through post, and the reply
 * callbacks hand their results back to this activity.
 */
package com.mirolio.sxsdk.sxpay;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.utils.DeviceUtils;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 银行卡快捷支付 with a new card: the user enters a card of their own (the card BIN decides
 * whether expiry and CVV2 are needed), gets an SMS code for it and pays with the payment
 * password; the card is bound by the payment. "mBundle" carries title, payNo, price, payType,
 * reqWay, couponID and moneyCoupon. Paying checks for a changed phone number (message 1024),
 * fetches the password key (1001) and submits (TESTCODE).
 */
public class PayNewAddBankInfoFragment extends Activity implements View.OnClickListener {

    Activity activity;
    Handler hand;
    Bundle bundle;
    String payNo;
    String payType;
    private String reqWay;
    String movieUrl;
    /**
     * Key id that goes to the gateway next to the password ciphertext in TESTCODE.
     */
    String keyId;
    String nameStr;
    String idNoStr;
    TextView newidNameTv;
    TextView idCardNoTv;
    EditText bankCardNumEdt;
    LinearLayout bankLogoLin;
    ImageView bankIv;
    TextView bankTypeTv;
    String bankTypeStr;
    String bankImg;
    /** Card kind from the card BIN: "1" debit; "2" and "3" need expiry date and CVV2. */
    String bankFlag = "";
    String resultmsg;
    LinearLayout rediteDateLayout;
    LinearLayout rediteCvv2Layout;
    TextView rediteDate;
    TextView rediteCvv;
    View rediteDateLine;
    View rediteCvvLine;
    EditText reditCardDate;
    EditText reditCardcvv;
    /**
     * Year-month of the chosen expiry; the next button checks it against the current month before
     * paying a credit card.
     */
    String dateYM;
    TextView cardPhoneTv;
    View cardCodeLineV;
    EditText bankCodeEdt;
    TextView getcode;
    TextView payPwTv;
    View payPwLine;
    PassGuardEdit payInputPwEt;
    CheckBox bankcb;
    Button nextButton;
    CodeCountDownTimer mycount;
    /** The card number the last SMS code was sent for. */
    String fristBankNo = "";
    /**
     * The seqid and seqToken from the SMS code reply; TESTCODE sends them back unchanged, and both
     * stay empty until a code reply arrives.
     */
    String seqidStr = "";
    String seqtokenStr = "";
    /**
     * The next button refuses to pay while this is 0 and asks the user to get an SMS code first.
     */
    int isfirst = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sx_activity_pay_new_add_bank_info);
        activity = this;
        // Blocks screenshots and screen recording of a window that shows the card number, CVV2 and
        // the password field.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The registration lets actionBus receive "exitsdk"; onDestroy undoes it.
        EventBus.getDefault().register(this);
        hand = new Handler(new AddBankInfoHandlerCallback(this));

        // A missing bundle is replaced by an empty one, so each getString below falls back to its
        // default.
        bundle = getIntent().getBundleExtra("mBundle");
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Defaults: the current SXAppClient.orderNo, payType "0001" and reqWay "2".
        payNo = bundle.getString("payNo", SXAppClient.orderNo);
        payType = bundle.getString("payType", "0001");
        reqWay = bundle.getString("reqWay", "2");
        movieUrl = bundle.getString("movieUrl");
        init();
        // Runs after init so that the reply can fill newidNameTv and idCardNoTv, which init looks
        // up.
        selectIDCardInfo();
    }

    private void init() {
        LinearLayout backLin = (LinearLayout) findViewById(R.id.new_back_all_title_lin);
        backLin.setOnClickListener(new NewCardFinishClickListener(this));
        ((TextView) findViewById(R.id.new_all_title_name)).setText(bundle.getString("title", "银行卡快捷支付"));
        TextView titleRight = (TextView) findViewById(R.id.new_all_title_right);
        titleRight.setText("银行卡限额");
        titleRight.setOnClickListener(new OpenBankListClickListener(this));

        ((TextView) findViewById(R.id.pay_add_price_tv)).setText(bundle.getString("price", "") + "元");
        newidNameTv = (TextView) findViewById(R.id.pay_add_idname_tv);
        idCardNoTv = (TextView) findViewById(R.id.pay_add_idcard_tv);
        bankCardNumEdt = (EditText) findViewById(R.id.pay_add_cardno_edt);
        bankCardNumEdt.addTextChangedListener(new BankCardNumWatcher(this));
        bankLogoLin = (LinearLayout) findViewById(R.id.pay_add_bank_logo_linlay);
        bankIv = (ImageView) findViewById(R.id.pay_add_bank_img_iv);
        bankTypeTv = (TextView) findViewById(R.id.pay_add_banktype_tv);

        rediteDateLayout = (LinearLayout) findViewById(R.id.pay_add_reditedate_layout);
        rediteCvv2Layout = (LinearLayout) findViewById(R.id.pay_add_reditecvv2_layout);
        rediteDate = (TextView) findViewById(R.id.pay_add_credit_date_tv);
        rediteCvv = (TextView) findViewById(R.id.pay_add_credit_cvv_tv);
        rediteDateLine = findViewById(R.id.pay_add_credit_date_line_view);
        rediteCvvLine = findViewById(R.id.pay_add_credit_cvv_line_view);
        reditCardDate = (EditText) findViewById(R.id.pay_add_creditdate_edt);
        reditCardcvv = (EditText) findViewById(R.id.pay_add_creditcvv_edt);
        // The expiry is only picked from the date dialog, never typed.
        reditCardDate.setInputType(InputType.TYPE_NULL);
        reditCardDate.setOnTouchListener(new DatePickerTouchListener(this));
        reditCardDate.setOnFocusChangeListener(new RediteDateFocusListener(this));
        // The date and CVV2 fields each get their own CvvDateTextWatcher instance, so a change in
        // either one reruns the same check.
        reditCardDate.addTextChangedListener(new CvvDateTextWatcher(this));
        reditCardcvv.setOnFocusChangeListener(new RediteCvvFocusListener(this));
        reditCardcvv.addTextChangedListener(new CvvDateTextWatcher(this));

        cardPhoneTv = (TextView) findViewById(R.id.pay_add_card_phone_tv);
        // The number is masked by SxUtils.PhoneSub before it is shown.
        cardPhoneTv.setText("预留手机号" + SxUtils.PhoneSub(SXAppClient.PHONENO) + "的短信验证码");
        cardCodeLineV = findViewById(R.id.pay_add_card_code_line_view);
        bankCodeEdt = (EditText) findViewById(R.id.pay_add_code_edt);
        bankCodeEdt.setOnFocusChangeListener(new CardPhoneFocusChangeListener(this));
        bankCodeEdt.addTextChangedListener(new BankCodeTextWatcher(this));
        getcode = (TextView) findViewById(R.id.pay_add_getcode_tv);
        getcode.setOnClickListener(this);

        payPwTv = (TextView) findViewById(R.id.pay_add_paypw_tv);
        payPwLine = findViewById(R.id.pay_add_paypw_line_view);
        payInputPwEt = (PassGuardEdit) findViewById(R.id.pay_add_paypw_edt);
        payInputPwEt.setOnFocusChangeListener(new PayPwFocusChangeListener(this));
        LinearLayout keyboardLay = (LinearLayout) findViewById(R.id.pay_add_keyboard_linlay);
        // Binds the secure password field to its own keyboard layout, keyed by SXAppClient.USERID.
        JsonData.initBankNumberPassGuard(activity, SXAppClient.USERID, payInputPwEt, keyboardLay);

        bankcb = (CheckBox) findViewById(R.id.pay_add_checkbox);
        bankcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The same rules as typing: debit cards need the code, credit cards CVV2 and date.
                if ("1".equals(bankFlag)) {
                    // A fresh watcher is called with placeholder arguments only to rerun its check
                    // after the checkbox changes. With an empty bankFlag, before any BIN reply,
                    // neither branch runs.
                    new BankCodeTextWatcher(PayNewAddBankInfoFragment.this).onTextChanged("", 0, 0, 0);
                } else if ("2".equals(bankFlag) || "3".equals(bankFlag)) {
                    new CvvDateTextWatcher(PayNewAddBankInfoFragment.this).onTextChanged("", 0, 0, 0);
                }
            }
        });
        findViewById(R.id.pay_add_agreement_tv).setOnClickListener(new BankAgreementClickListener(this));

        nextButton = (Button) findViewById(R.id.pay_add_next_btn);
        // The next button starts disabled and gray.
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.new_gray_shap);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The card number is read once here and serves both buttons.
        String bankNo = bankCardNumEdt.getText().toString();
        int id = v.getId();
        if (id == R.id.pay_add_getcode_tv) {
            // The bound state is read back from the text of bankTypeTv, so this string must match
            // the text written there exactly, or a bound card gets past this check.
            if (bankTypeTv.getText().toString().equals("该卡已经绑定")) {
                SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入未绑定的银行卡号", "111");
            } else if (TextUtils.isEmpty(bankNo) || bankNo.length() < 16) {
                SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入正确的银行卡号", "111");
            } else if (needsCreditInfo() && (TextUtils.isEmpty(reditCardcvv.getText().toString())
                    || TextUtils.isEmpty(reditCardDate.getText().toString()))) {
                SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入信用卡有效期和CVV2", "111");
            } else {
                // The dialog opens before the request; post closes it if no request can be built.
                SxUtils.showMyProgressDialog(activity, "正在加载", true);
                GETCode(bankNo);
            }
        } else if (id == R.id.pay_add_next_btn) {
            String codeStr = bankCodeEdt.getText().toString();
            // Checks run in order and only the first failure is shown. A card edited after the
            // code was sent stops at the card-number check before the code length is ever looked
            // at.
            if (TextUtils.isEmpty(bankNo) || bankNo.length() < 16) {
                SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入正确的银行卡号", "111");
            } else if (isfirst == 0) {
                SxUtils.ToastshowDialogView(activity, "温馨提示", "请获取短信验证码", "111");
            } else if (!fristBankNo.equals(bankNo)) {
                // The code was sent for another number: a new one is needed.
                if (mycount != null) {
                    // CountDownTimer.cancel does not call onFinish, so onFinish is called by hand
                    // to re-enable the code link for a new request.
                    mycount.cancel();
                    mycount.onFinish();
                }
                SxUtils.ToastshowDialogView(activity, "温馨提示", "银行卡号已修改，请重新获取短信验证码", "111");
            } else if (TextUtils.isEmpty(codeStr) || codeStr.length() < 6) {
                SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入六位短信验证码", "111");
            } else if (needsCreditInfo() && SxUtils.isDateOneYM(SxUtils.getDateYM(), dateYM)) {
                SxUtils.ToastshowDialogView(activity, "温馨提示", "请选择正确的有效日期", "111");
            } else if (payInputPwEt.getLength() != 6) {
                SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入正确的支付密码", "111");
            } else if (!bankcb.isChecked()) {
                SxUtils.ToastshowDialogView(activity, "温馨提示", "请勾选支付服务协议", "111");
            } else {
                // checkChangePhoneInfo opens the "paying" dialog itself, so none is opened here.
                checkChangePhoneInfo();
            }
        }
    }

    /**
     * Before any BIN reply bankFlag is "", so this returns false and the credit checks are
     * skipped.
     */
    private boolean needsCreditInfo() {
        return "2".equals(bankFlag) || "3".equals(bankFlag);
    }

    private void post(JSONObject body, ServiceCodeEnum service, StringCallback callback) {
        // The body is wrapped into the request envelope for the given service. An empty result
        // means nothing is sent: the dialog closes and the callback never runs.
        String reqJson = JsonData.SetJsonHeadReqMsg(activity, body, service, 1);
        if (TextUtils.isEmpty(reqJson)) {
            SxUtils.DialogDismiss(activity);
            return;
        }
        // Requests are tagged with this activity and use 30 s connect, read and write timeouts.
        OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(activity).content(reqJson)
                .addHeader("Accept", "application/json")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000)
                .execute(callback);
    }

    /** 查询用户身份信息 (name and ID number shown above the card field, message 1). */
    private void selectIDCardInfo() {
        JSONObject body = new JSONObject();
        try {
            body.put("memberno", SXAppClient.MEMBERNO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(body, ServiceCodeEnum.SELECTIDCARD, new UserInfoQueryCallback(this));
    }

    /** 卡bin查询 for the typed card number (messages 4, 1011, 1027). */
    final void GetCardBin(String cardNo) {
        JSONObject body = new JSONObject();
        try {
            body.put("cardNo", cardNo);
            body.put("memberno", SXAppClient.MEMBERNO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each BIN lookup sends a new request; replies to earlier lookups are handled by their own
        // callback instances.
        post(body, ServiceCodeEnum.CARDBINSELECT, new CardBinQueryCallback(this));
    }

    /** 快捷支付短信验证码 for the new card; the reply keeps seqid and seqToken (message 6). */
    private void GETCode(String accountNo) {
        JSONObject body = new JSONObject();
        try {
            body.put("memberno", SXAppClient.MEMBERNO);
            body.put("plateTransNo", payNo);
            body.put("reqWay", reqWay);
            body.put("payType", payType);
            body.put("accountno", accountNo);
            // cvn2 and expired go out exactly as typed, whatever the card kind, while TESTCODE
            // blanks them for debit cards.
            body.put("cvn2", reditCardcvv.getText().toString());
            body.put("expired", reditCardDate.getText().toString());
            body.put("mobile", SXAppClient.PHONENO);
            // amount is the price string from mBundle as given, not amountDue's coupon-adjusted
            // value.
            body.put("amount", bundle.getString("price", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(body, ServiceCodeEnum.QUICKPAYSENDCODE, new NewCardSendCodeCallback(this));
    }

    /** 查询是否修改过手机号; success goes on as message 1024 with the dialog still open. */
    private void checkChangePhoneInfo() {
        SxUtils.showMyProgressDialog(activity, "正在支付", true);
        JSONObject body = new JSONObject();
        try {
            body.put("memberno", SXAppClient.MEMBERNO);
            // The phone number checked is SXAppClient.PHONENO, the same one the SMS code went to.
            body.put("phoneno", SXAppClient.PHONENO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(body, ServiceCodeEnum.QUERYMODIFYPHONE, new QueryModifyPhoneCallback(this));
    }

    /** 确认支付 with the new card; pass is the password ciphertext made with keyId. */
    final void TESTCODE(String payNo, String payType, String code, String pass) {
        JSONObject body = new JSONObject();
        try {
            body.put("memberno", SXAppClient.MEMBERNO);
            body.put("plateTransNo", payNo);
            body.put("payType", payType);
            body.put("reqWay", reqWay);
            body.put("smcode", code);
            body.put("password", pass);
            body.put("keyId", keyId);
            body.put("seqid", seqidStr);
            body.put("seqToken", seqtokenStr);
            // The card number is read again at submit time; onClick has already made sure it
            // equals fristBankNo.
            body.put("accountno", bankCardNumEdt.getText().toString());
            // Debit cards send empty cvn2 and expired even if the fields hold text.
            if (needsCreditInfo()) {
                body.put("cvn2", reditCardcvv.getText().toString());
                body.put("expired", reditCardDate.getText().toString());
            } else {
                body.put("cvn2", "");
                body.put("expired", "");
            }
            body.put("mobile", SXAppClient.PHONENO);
            body.put("couponID", bundle.getString("couponID", ""));
            body.put("moneyCoupon", bundle.getString("moneyCoupon", ""));
            // gps is whatever DeviceUtils.getLocation returns for this activity.
            body.put("gps", DeviceUtils.getLocation(activity, "1111"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(body, ServiceCodeEnum.PLUGPAY, new ConfirmPayCallback(this));
    }

    /** 60 s resend countdown of the SMS code. */
    final class CodeCountDownTimer extends CountDownTimer {
        CodeCountDownTimer() {
            // 60000 ms total with 1000 ms ticks.
            super(60000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left are shown, rounded down: 59500 ms shows "59s".
            getcode.setText((millisUntilFinished / 1000) + "s后重新获取");
            getcode.setTextColor(getResources().getColor(R.color.gray));
        }

        @Override
        public void onFinish() {
            // onTick never disables the link, so disabling it is up to the code that starts the
            // timer.
            getcode.setEnabled(true);
            getcode.setText("获取验证码");
            getcode.setTextColor(getResources().getColor(R.color.all_title_bg));
        }
    }

    @Subscriber
    private void actionBus(String msg) {
        if ("exitsdk".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so that no tick touches the views after destroy.
        if (mycount != null) {
            mycount.cancel();
        }
        EventBus.getDefault().unregister(this);
        // Drops handler messages still queued, so they are not handled after destroy.
        hand.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
