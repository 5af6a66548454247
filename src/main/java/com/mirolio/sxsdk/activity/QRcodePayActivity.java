package com.mirolio.sxsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 付款码 (msgCode 5003): shows the member's payment code as a QR image and polls whether a
 * merchant has collected it; once paid, the payment details open (PayCodeQueryCallback). The
 * first code comes in the "codeStr" extra; without it a new one is requested.
 */
public class QRcodePayActivity extends Activity {

    Activity mActivity;
    String codestr;
    Handler hand;
    ImageView codeimg;
    private TextView codeTv;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sx_activity_qrcode_pay);
        mActivity = this;
        // The payment code must not end up in screenshots.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        EventBus.getDefault().register(this);

        LinearLayout backLin = (LinearLayout) findViewById(R.id.all_title_goback_linlay);
        backLin.setOnClickListener(new QrPayCancelListener(this));
        ((TextView) findViewById(R.id.all_title_name)).setText("付款码");
        codeimg = (ImageView) findViewById(R.id.qrcode_pay_img);
        codeTv = (TextView) findViewById(R.id.qrcode_pay_code_tv);
        findViewById(R.id.qrcode_pay_cancel_btn).setOnClickListener(new QrPayCancelListener(this));
        findViewById(R.id.qrcode_pay_refresh_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message 3 asks for a new code.
                hand.sendEmptyMessage(3);
            }
        });

        // QrPayHandler and QrImageCreateTask both get this one fixed path in the app cache.
        imagePath = new File(getCacheDir(), "sx_paycode.jpg").getPath();
        // hand must exist before creatPayCode or checkPayCode runs, and before any refresh click,
        // because all of these end up sending it messages.
        hand = new Handler(new QrPayHandler(this, imagePath));

        codestr = getIntent().getStringExtra("codeStr");
        // When the caller passes a code, it is shown, drawn on a worker thread and polled at once.
        // Otherwise the reply to a new-code request starts the same steps through message 2.
        if (TextUtils.isEmpty(codestr)) {
            creatPayCode();
        } else {
            showCodeText();
            new Thread(new QrImageCreateTask(this, imagePath)).start();
            checkPayCode();
        }
    }

    private void showCodeText() {
        codeTv.setText(codestr == null ? "" : codestr);
    }

    /**
     * 生成付款码; the reply stores codestr and sends message 2, which draws it and starts polling.
     */
    final void creatPayCode() {
        JSONObject reqData = new JSONObject();
        try {
            reqData.put("memberno", SXAppClient.MEMBERNO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String reqJson = JsonData.SetJsonHeadReqMsg(mActivity, reqData, ServiceCodeEnum.PAYCODEGEN, 1);
        if (TextUtils.isEmpty(reqJson)) {
            return;
        }
        OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(mActivity).content(reqJson)
                .addHeader("Accept", "application/json")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000)
                .execute(new PayCodeGenCallback(this));
    }

    /**
     * 查询付款码是否已被扫; the server holds the request until the code is used or expires, so the
     * read timeout is long.
     */
    final void checkPayCode() {
        // A reply that arrives after the screen is closing must not start another poll. Without
        // this check the loop would keep going.
        if (isFinishing()) {
            return;
        }
        // post runs the text update on the UI thread, whichever thread calls checkPayCode.
        codeTv.post(new Runnable() {
            @Override
            public void run() {
                showCodeText();
            }
        });
        JSONObject reqData = new JSONObject();
        try {
            reqData.put("memberno", SXAppClient.MEMBERNO);
            reqData.put("auth_code", codestr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String reqJson = JsonData.SetJsonHeadReqMsg(mActivity, reqData, ServiceCodeEnum.PAYCODEQUERY, 1);
        // An empty request is not sent, which also ends the polling loop.
        if (TextUtils.isEmpty(reqJson)) {
            return;
        }
        OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(mActivity).content(reqJson)
                .addHeader("Accept", "application/json")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().connTimeOut(30000).readTimeOut(60000).writeTimeOut(30000)
                .execute(new PayCodeQueryCallback(this));
    }

    /**
     * Anything that posts "exitsdk" on the default EventBus closes this screen.
     */
    @Subscriber
    private void actionBus(String msg) {
        if ("exitsdk".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled requests end the polling (PayCodeQueryCallback does not retry a cancel).
        OkHttpUtils.getInstance().cancelTag(mActivity);
        // Drops any pending handler messages so none of them runs against the closed screen.
        hand.removeCallbacksAndMessages(null);
        // Unregistering after the cancel means a late "exitsdk" event cannot reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
