/*
 * Shows the payment outcome and reports it to the host app. onCreate chooses success or failure
 * from errorFlag and shows the coupon-adjusted amount through PayPsdCodeFragment.amountDue. Only
 * on success does it run checkOrder, whose reply fills retUrl and the image URLs. Every way out,
 * whether the title back button, the result button or the back key, goes through the overridden
 * finish. There the reported flag lets the host callback fire at most once.
 */
package com.mirolio.sxsdk.sxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.activity.CommonWebViewMainActivity;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 交易结果. "mBundle" carries errorFlag ("1" paid, "2" refused with errorMsg, "3" failed), the
 * price and payNo. A paid order also asks the gateway for the campaign images to show
 * (CheckOrderCallback). Leaving the screen reports the outcome to the host app; after a payment
 * the SDK's other screens close too.
 */
public class PayResultFragment extends Activity {

    Activity activity;
    Handler hand;
    String retUrl;
    String imgUrl;
    String dkimgurl;
    ImageView schoolImg;
    ImageView dkImg;
    private String errorFlag;
    private String errorMsg;
    /**
     * Set on the first finish so that a second finish call reports nothing.
     */
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sx_activity_pay_result);
        activity = this;
        hand = new Handler(new PayResultHandler(this));

        Bundle bundle = getIntent().getBundleExtra("mBundle");
        if (bundle == null) {
            bundle = new Bundle();
        }
        errorFlag = bundle.getString("errorFlag", "");
        errorMsg = bundle.getString("errorMsg", "");
        String price = bundle.getString("price", "");

        LinearLayout backLin = (LinearLayout) findViewById(R.id.all_title_goback_linlay);
        backLin.setOnClickListener(new ResultFinishClickListener(this));
        ((TextView) findViewById(R.id.all_title_name)).setText("交易结果");
        ImageView resultImg = (ImageView) findViewById(R.id.pay_result_img);
        TextView resultTv = (TextView) findViewById(R.id.pay_result_tv);
        TextView moneyTv = (TextView) findViewById(R.id.pay_result_money_tv);
        TextView causeTv = (TextView) findViewById(R.id.pay_result_cause_tv);
        Button finishBtn = (Button) findViewById(R.id.pay_result_btn);
        finishBtn.setOnClickListener(new ResultFinishClickListener(this));
        schoolImg = (ImageView) findViewById(R.id.pay_result_school_img);
        dkImg = (ImageView) findViewById(R.id.pay_result_dk_img);
        // Both campaign images stay hidden unless a successful order check makes them visible.
        schoolImg.setVisibility(View.GONE);
        dkImg.setVisibility(View.GONE);
        schoolImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The campaign image opens the page the order check returned.
                if (!TextUtils.isEmpty(retUrl)) {
                    Intent intent = new Intent(activity, CommonWebViewMainActivity.class);
                    intent.putExtra("goUrl", retUrl);
                    intent.putExtra("tag", "2");
                    startActivity(intent);
                }
            }
        });

        // With no price, the amount view keeps its layout text.
        if (!TextUtils.isEmpty(price)) {
            moneyTv.setText(PayPsdCodeFragment.amountDue(price, bundle.getString("moneyCoupon", "")) + "元");
        }
        // Only "1" counts as paid; "2", "3", an empty value or any other flag shows the failure
        // view.
        if ("1".equals(errorFlag)) {
            resultTv.setText("支付成功");
            causeTv.setVisibility(View.GONE);
            resultImg.setImageResource(R.mipmap.pay_success_img);
            checkOrder(bundle.getString("payNo", SXAppClient.orderNo));
        } else {
            resultTv.setText("支付失败");
            resultImg.setImageResource(R.mipmap.pay_error_img);
            causeTv.setVisibility(View.VISIBLE);
            // A failure without errorMsg shows a generic retry message.
            causeTv.setText(TextUtils.isEmpty(errorMsg) ? "交易未成功，请稍后重试" : errorMsg);
        }
    }

    /**
     * 查询订单活动; on success CheckOrderCallback stores retUrl, imgUrl and dkimgurl and sends
     * message 1.
     */
    private void checkOrder(String payNo) {
        JSONObject reqData = new JSONObject();
        try {
            reqData.put("memberno", SXAppClient.MEMBERNO);
            reqData.put("plateTransNo", payNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String reqJson = JsonData.SetJsonHeadReqMsg(activity, reqData, ServiceCodeEnum.CHECKORDER, 1);
        // No envelope means no request, so the campaign images stay hidden and nothing else
        // changes.
        if (TextUtils.isEmpty(reqJson)) {
            return;
        }
        OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(activity).content(reqJson)
                .addHeader("Accept", "application/json")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000)
                .execute(new CheckOrderCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the back key through finish so that the outcome is reported, and returns true to
        // consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Reports the outcome once; a payment also closes the SDK's other screens. */
    @Override
    public void finish() {
        if (!reported) {
            reported = true;
            if ("1".equals(errorFlag)) {
                // Posting "exitsdk" closes every SDK screen that is registered with EventBus and
                // listens for it, such as the payment screens.
                EventBus.getDefault().post("exitsdk");
                if (SXAppClient.mCallback != null) {
                    // With no host callback, the flag is still set and nothing is reported.
                    SXAppClient.mCallback.payResult("success");
                }
            } else if (SXAppClient.mCallback != null) {
                // For example, errorMsg "card declined" reports "fail:card declined", and an empty
                // errorMsg reports just "fail".
                SXAppClient.mCallback.payResult("fail" + (TextUtils.isEmpty(errorMsg) ? "" : ":" + errorMsg));
            }
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Drops handler messages still queued, so a late order reply's message is not handled
        // after destroy.
        hand.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
