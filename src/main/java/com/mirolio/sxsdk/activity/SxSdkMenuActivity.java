/*
 * Shows the member's account menu: the cached total from SXAppClient.totalassets appears at once,
 * and a balance query started in onCreate then refreshes it. queryBalance builds the request and
 * passes this activity and the type to BalanceQueryCallback, so the type decides what the reply
 * does; the balance row sends "001" behind a progress dialog. The card and coupon rows start their
 * screens directly. EventBus registration in onCreate and unregistration in onDestroy bracket the
 * activity's life, during which an "exitsdk" event finishes it.
 */
package com.mirolio.sxsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.mybankcard.MyBankCardListFragment;
import com.mirolio.sxsdk.mycoupon.MyCouponActivity;
import com.mirolio.sxsdk.ui.activity.coupon.MineCouponActivity;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The account menu (msgCode 5002): total assets, which open the balance details, the bound bank
 * cards, and the coupons.
 */
public class SxSdkMenuActivity extends Activity implements View.OnClickListener {

    Activity mActivity;
    TextView totalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sx_activity_menu);
        mActivity = this;
        // Must stay paired with the unregister in onDestroy, or the bus would keep delivering to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        LinearLayout backLin = (LinearLayout) findViewById(R.id.all_title_goback_linlay);
        backLin.setOnClickListener(new MenuBackListener(this));
        ((TextView) findViewById(R.id.all_title_name)).setText("我的账户");

        totalMoney = (TextView) findViewById(R.id.menu_total_money_tv);
        // An empty cached total leaves the layout's own text in place until the query answers.
        if (!TextUtils.isEmpty(SXAppClient.totalassets)) {
            totalMoney.setText(SXAppClient.totalassets);
        }
        findViewById(R.id.menu_balance_rel).setOnClickListener(this);
        findViewById(R.id.menu_bankcard_rel).setOnClickListener(this);
        findViewById(R.id.menu_coupon_rel).setOnClickListener(this);
        findViewById(R.id.menu_mycard_rel).setOnClickListener(this);

        // Refreshes the total shown; any type other than "001" only updates totalMoney.
        queryBalance("000");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menu_balance_rel) {
            SxUtils.showMyProgressDialog(mActivity, "正在加载", true);
            queryBalance("001");
        } else if (id == R.id.menu_bankcard_rel) {
            startActivity(new Intent(mActivity, MyBankCardListFragment.class));
        } else if (id == R.id.menu_coupon_rel) {
            // The two coupon rows open different screens: this one through MineCouponActivity's
            // static open helper, and menu_mycard_rel through an Intent to MyCouponActivity.
            MineCouponActivity.open(mActivity);
        } else if (id == R.id.menu_mycard_rel) {
            startActivity(new Intent(mActivity, MyCouponActivity.class));
        }
    }

    /**
     * 账户余额查询; type "001" opens MoneyDetailActivity with the amounts.
     */
    private void queryBalance(String type) {
        JSONObject reqData = new JSONObject();
        try {
            reqData.put("memberno", SXAppClient.MEMBERNO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String reqJson = JsonData.SetJsonHeadReqMsg(mActivity, reqData, ServiceCodeEnum.BALANCEQUERY, 1);
        // An empty request means nothing is sent, so the dialog from a balance-row click is closed
        // here rather than left spinning.
        if (TextUtils.isEmpty(reqJson)) {
            SxUtils.DialogDismiss(mActivity);
            return;
        }
        // Tagged with the activity so its requests can be cancelled by tag; connect, read and
        // write each time out after 30 seconds.
        OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(mActivity).content(reqJson)
                .addHeader("Accept", "application/json")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000)
                .execute(new BalanceQueryCallback(this, type));
    }

    @Subscriber
    private void actionBus(String msg) {
        if ("exitsdk".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
