package com.mirolio.sxsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.activity.LoginActivity;
import com.mirolio.sxsdk.rigister.RegistAgreementActivity;
import com.mirolio.sxsdk.utils.SXAppClient;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The SDK's main screen, shown when the check-in finds no member bound to the caller's openid:
 * the user logs in to an existing wallet account or registers a new one (registration starts
 * with its agreement, flag "1"). Leaving reports "exit" to the host app.
 */
public class SdkMainActivity extends Activity implements View.OnClickListener {

    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sx_activity_sdk_main);
        activity = this;
        // Registered so the "exitsdk" broadcast reaches actionBus; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        LinearLayout backLin = (LinearLayout) findViewById(R.id.new_back_all_title_lin);
        backLin.setOnClickListener(this);
        ((TextView) findViewById(R.id.new_all_title_name)).setText("钱包");
        TextView orderTv = (TextView) findViewById(R.id.sdk_main_order_tv);
        // With no order number, the text view keeps its layout text.
        if (SXAppClient.orderNo != null && SXAppClient.orderNo.length() > 0) {
            orderTv.setText("订单号：" + SXAppClient.orderNo);
        }
        findViewById(R.id.sdk_main_login_btn).setOnClickListener(this);
        findViewById(R.id.sdk_main_regist_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sdk_main_login_btn) {
            startActivity(new Intent(activity, LoginActivity.class));
        } else if (id == R.id.sdk_main_regist_btn) {
            Intent intent = new Intent(activity, RegistAgreementActivity.class);
            intent.putExtra("flag", "1");
            intent.putExtra("postUrl", SXAppClient.PERIIAGREEN);
            startActivity(intent);
        } else if (id == R.id.new_back_all_title_lin) {
            exitSdk();
        }
    }

    /** Closes every SDK screen and tells the host app the user left. */
    private void exitSdk() {
        // Every registered SDK screen, this one included, finishes on this message. The host hears
        // "exit" only from here.
        EventBus.getDefault().post("exitsdk");
        if (SXAppClient.mCallback != null) {
            SXAppClient.mCallback.payResult("exit");
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back takes the same exit path as the title bar, so the host is always told. Returning
        // true keeps the default back handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitSdk();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
