/*
 * Collects the payment password, and an SMS code when one is needed, then pays the order from the
 * balance or a card that is already signed. onCreate reads the order from mBundle, builds the
 * views and first asks for the password-free status. The listeners and callbacks share state with
 * the request methods through the fields seqidStr, seqtokenStr, keyId, smallOpen, codehideFlag and
 * isfirst. Every request goes through post. amountDue is static and public to the package, so
 * PayResultFragment uses it to show the same amount.
 */
package com.mirolio.sxsdk.sxpay;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.utils.DeviceUtils;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.mirolio.sxsdk.utils.helper.RegexHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 输入支付密码: pays an order with the account balance (payType "0000") or a signed card
 * ("0001"), as "mBundle" says (price, payNo, payType, reqWay, seqid, bankNo, phone, title,
 * couponID, moneyCoupon). An SMS code is needed unless small password-free payment covers the
 * price (SmallFreeStatusCallback, message 9). Paying checks for a changed phone number, fetches
 * the password key, then submits (message 1001, TESTCODE).
 */
public class PayPsdCodeFragment extends Activity {

    Activity activity;
    Handler hand;
    Bundle bundle;
    Button payBtn;
    TextView getCodeTv;
    EditText inputCodeEt;
    PassGuardEdit payPasset;
    LinearLayout codeLay;
    View layoutLine;
    MyCount mycount;
    String movieUrl;
    String payNo;
    String payType;
    String reqWay;
    String price;
    /**
     * Key id sent with the password ciphertext in TESTCODE.
     */
    String keyId;
    /**
     * The seqid and seqToken from the SMS code reply; both stay empty until a code reply arrives.
     */
    String seqidStr = "";
    String seqtokenStr = "";
    /** Small password-free payment: "1" when open, with its limit in smallMoney. */
    String smallOpen = "0";
    String smallMoney = "0";
    /** "1" while the SMS code row is shown, "2" once password-free payment hides it. */
    String codehideFlag = "1";
    /** Successful code requests so far; 0 means no code was requested yet. */
    int isfirst = 0;
    boolean noteflag;
    /**
     * The seqid from mBundle, used by GetCodeDate and as TESTCODE's fallback while seqidStr is
     * empty.
     */
    private String seqid;
    /**
     * An empty bankNo means a balance payment; init then shows "账户余额" (account balance).
     */
    private String bankNo;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sx_activity_pay_psd_code);
        activity = this;
        // No screenshots while the payment password is typed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        EventBus.getDefault().register(this);
        hand = new Handler(new PayHandlerCallback(this));

        bundle = getIntent().getBundleExtra("mBundle");
        if (bundle == null) {
            bundle = new Bundle();
        }
        payNo = bundle.getString("payNo", SXAppClient.orderNo);
        // payType and reqWay default to empty here, unlike the new-card screen's defaults of
        // "0001" and "2".
        payType = bundle.getString("payType", "");
        reqWay = bundle.getString("reqWay", "");
        price = bundle.getString("price", "0");
        seqid = bundle.getString("seqid", "");
        bankNo = bundle.getString("bankNo", "");
        // The SMS number defaults to SXAppClient.PHONENO. It is also the number the phone-change
        // check uses.
        phone = bundle.getString("phone", SXAppClient.PHONENO);
        movieUrl = bundle.getString("movieUrl");
        init();
        querySmallFree();
    }

    private void init() {
        LinearLayout backLin = (LinearLayout) findViewById(R.id.all_title_goback_linlay);
        backLin.setOnClickListener(new FinishClickListener(this));
        ((TextView) findViewById(R.id.all_title_name)).setText(bundle.getString("title", "支付"));

        ((TextView) findViewById(R.id.pay_psd_price_tv)).setText(amountDue(price, bundle.getString("moneyCoupon", "")) + "元");
        TextView wayTv = (TextView) findViewById(R.id.pay_psd_way_tv);
        if (TextUtils.isEmpty(bankNo)) {
            wayTv.setText("账户余额");
        } else {
            // Shows the last four digits: "6222021234" gives "1234". A number of four characters
            // or fewer is shown whole.
            wayTv.setText("银行卡(尾号" + (bankNo.length() > 4 ? bankNo.substring(bankNo.length() - 4) : bankNo) + ")");
        }
        ((TextView) findViewById(R.id.pay_psd_phone_tv)).setText("短信验证码将发送至" + SxUtils.PhoneSub(phone));

        codeLay = (LinearLayout) findViewById(R.id.pay_psd_code_linlay);
        layoutLine = findViewById(R.id.pay_psd_code_line_view);
        inputCodeEt = (EditText) findViewById(R.id.pay_psd_code_edt);
        inputCodeEt.addTextChangedListener(new PayPasswordWatcher(this));
        getCodeTv = (TextView) findViewById(R.id.pay_psd_getcode_tv);
        getCodeTv.setOnClickListener(new GetCodeClickListener(this));

        payPasset = (PassGuardEdit) findViewById(R.id.pay_psd_password_edt);
        // The password field has a watcher of its own, separate from the code field's watcher.
        payPasset.addTextChangedListener(new PayButtonStateWatcher(this));
        LinearLayout keyboardLay = (LinearLayout) findViewById(R.id.pay_psd_keyboard_linlay);
        JsonData.initBankNumberPassGuard(activity, SXAppClient.USERID, payPasset, keyboardLay);

        findViewById(R.id.pay_psd_forget_tv).setOnClickListener(new ForgetPassClickListener(this));
        findViewById(R.id.pay_psd_rellay).setOnClickListener(new PayPsdEmptyClickListener(this));

        payBtn = (Button) findViewById(R.id.pay_psd_btn);
        // The pay button starts disabled with the gray background.
        payBtn.setEnabled(false);
        payBtn.setBackgroundResource(R.drawable.gray_round_shap);
        payBtn.setOnClickListener(new PayConfirmClickListener(this));
    }

    /** The amount due: price less the coupon's moneyCoupon, not below 0; price itself without a coupon. */
    static String amountDue(String price, String moneyCoupon) {
        // A coupon worth 0 or less returns price untouched and unformatted. For example, price
        // "30" stays "30".
        double coupon = RegexHelper.str2Double(moneyCoupon);
        if (coupon <= 0) {
            return price;
        }
        // Price "30" with coupon "5" gives "25.00". Coupon "50" gives -20, which is raised to 0
        // and shown as "0.00".
        return String.format("%.2f", Math.max(0, SxUtils.doubleSubtract(RegexHelper.str2Double(price), coupon)));
    }

    private void post(JSONObject body, ServiceCodeEnum service, StringCallback callback) {
        String reqJson = JsonData.SetJsonHeadReqMsg(activity, body, service, 1);
        // An empty envelope means nothing is sent: the dialog closes and no callback runs.
        if (TextUtils.isEmpty(reqJson)) {
            SxUtils.DialogDismiss(activity);
            return;
        }
        OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(activity).content(reqJson)
                .addHeader("Accept", "application/json")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000)
                .execute(callback);
    }

    /** 查询小额免密状态; the reply goes on as message 9. */
    private void querySmallFree() {
        // The loading dialog covers the first request, before the code row is known to be needed.
        SxUtils.showMyProgressDialog(activity, "正在加载", true);
        JSONObject body = new JSONObject();
        try {
            body.put("memberno", SXAppClient.MEMBERNO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(body, ServiceCodeEnum.SMALLFREESTATUS, new SmallFreeStatusCallback(this));
    }

    /** 获取支付短信验证码 for the order; the reply keeps seqid and seqToken for the payment. */
    final void GetCodeDate(String payNo, String reqWay) {
        JSONObject body = new JSONObject();
        try {
            body.put("memberno", SXAppClient.MEMBERNO);
            body.put("plateTransNo", payNo);
            body.put("reqWay", reqWay);
            body.put("payType", payType);
            // The card's seqid, account and phone come from mBundle; accountno is empty for
            // balance payments.
            body.put("seqid", seqid);
            body.put("accountno", bankNo);
            body.put("mobile", phone);
            // amount is the raw price, not the coupon-adjusted figure from amountDue.
            body.put("amount", price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(body, ServiceCodeEnum.QUICKPAYSENDCODE, new SendCodeCallback(this));
    }

    /** 查询是否修改过手机号, the first step of paying (PayConfirmClickListener). */
    final void checkChangePhoneInfo() {
        SxUtils.showMyProgressDialog(activity, "正在支付", true);
        JSONObject body = new JSONObject();
        try {
            body.put("memberno", SXAppClient.MEMBERNO);
            // Checks the phone from mBundle, the same number the SMS code is sent to.
            body.put("phoneno", phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(body, ServiceCodeEnum.QUERYMODIFYPHONE, new ModifyPhoneStatusCallback(this));
    }

    /**
     * 确认支付: code is the SMS code (empty under password-free payment), pass the password
     * ciphertext made with keyId.
     */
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
            // The seqid from the code reply wins. When no code was requested, as with
            // password-free payment, the bundle's seqid is sent instead.
            body.put("seqid", TextUtils.isEmpty(seqidStr) ? seqid : seqidStr);
            body.put("seqToken", seqtokenStr);
            // Empty for balance payments.
            body.put("accountno", bankNo);
            body.put("couponID", bundle.getString("couponID", ""));
            body.put("moneyCoupon", bundle.getString("moneyCoupon", ""));
            // gps is whatever DeviceUtils.getLocation returns for this activity.
            body.put("gps", DeviceUtils.getLocation(activity, "1111"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(body, ServiceCodeEnum.PLUGPAY, new PayPsdConfirmCallback(this));
    }

    /**
     * Resend countdown of the SMS code: 60 s in 1 s ticks; at the end the code can be requested
     * again.
     */
    final class MyCount extends CountDownTimer {
        MyCount() {
            super(60000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down.
            getCodeTv.setText((millisUntilFinished / 1000) + "s后重新获取");
            getCodeTv.setTextColor(getResources().getColor(R.color.gray));
        }

        @Override
        public void onFinish() {
            // Nothing in the timer disables the link; that is up to the code that starts it.
            getCodeTv.setEnabled(true);
            getCodeTv.setText("获取验证码");
            getCodeTv.setTextColor(getResources().getColor(R.color.all_title_bg));
        }
    }

    @Subscriber
    private void actionBus(String msg) {
        if ("exitsdk".equals(msg)) {
            Logs.i("my", "PayPsdCodeFragment页面销毁");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mycount != null) {
            // The timer is cancelled so that no tick reaches the destroyed views.
            mycount.cancel();
        }
        // Lets the payment details screen open this screen again (see BankCardSignQueryCallback).
        PayDetailFragment.jumpFlags = "0";
        EventBus.getDefault().unregister(this);
        // Queued handler messages are dropped so that none is handled after destroy.
        hand.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
