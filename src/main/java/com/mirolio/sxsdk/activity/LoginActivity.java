/*
 * Runs the login screen as a chain of two requests on the main thread. onCreate secures the
 * window, registers with EventBus and builds hand before init wires the views and the keyboard. A
 * login tap checks the input, shows a progress dialog and asks for the key. keyId is the state
 * shared with hand's code, and it is filled before HttpLogin reads it.
 */
package com.mirolio.sxsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 登录: account and secure-keyboard password. Login first fetches the password key (message
 * 1001 on hand), then sends the encrypted password; after a successful login the bound-account
 * query decides which screen comes next.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

    Activity activity;
    /**
     * Read only by HttpLogin; it is null until a key reply has been stored, so the login request
     * needs that reply first.
     */
    String keyId;
    EditText eTMember;
    PassGuardEdit loginPasset;
    ImageView deleteP;
    Button goLogin;
    Handler hand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sx_activity_login);
        activity = this;
        // No screenshots while the password is typed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Registration lets actionBus receive the "exitsdk" event; onDestroy removes it again.
        EventBus.getDefault().register(this);
        // Created in onCreate, so it is bound to the main thread's Looper and LoginHandler runs on
        // the UI thread.
        hand = new Handler(new LoginHandler(this));
        init();
    }

    private void init() {
        LinearLayout backLin = (LinearLayout) findViewById(R.id.new_back_all_title_lin);
        backLin.setOnClickListener(this);
        ((TextView) findViewById(R.id.new_all_title_name)).setText("登录");

        eTMember = (EditText) findViewById(R.id.login_member_edt);
        if (!TextUtils.isEmpty(SXAppClient.PHONENO)) {
            eTMember.setText(SXAppClient.PHONENO);
        }
        loginPasset = (PassGuardEdit) findViewById(R.id.login_password_edt);
        deleteP = (ImageView) findViewById(R.id.login_password_del_iv);
        deleteP.setVisibility(View.GONE);
        deleteP.setOnClickListener(this);
        goLogin = (Button) findViewById(R.id.login_btn);
        // The button starts disabled and grey; the checks in onClick still run once it is enabled.
        goLogin.setEnabled(false);
        goLogin.setBackgroundResource(R.drawable.gray_round_shap);
        goLogin.setOnClickListener(this);

        LinearLayout keyboardLay = (LinearLayout) findViewById(R.id.login_keyboard_linlay);
        // Binds the secure keyboard to the password field and its layout before the text watcher
        // is attached.
        JsonData.initPassGuard(activity, SXAppClient.USERID, loginPasset, "1", keyboardLay);
        loginPasset.addTextChangedListener(new LoginPasswordWatcher(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.new_back_all_title_lin) {
            finish();
        } else if (id == R.id.login_password_del_iv) {
            loginPasset.clear();
        } else if (id == R.id.login_btn) {
            // Trimmed, so an account of only spaces counts as empty and stops here with a prompt.
            String account = eTMember.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入账号", "111");
                return;
            }
            // The password rule is checked on the device before any request, so a bad password
            // never fetches a key.
            if (!loginPasset.checkMatch()) {
                SxUtils.ToastshowDialogView(activity, "温馨提示", "请输入8-16位字母、数字或符号组合的登录密码", "111");
                return;
            }
            // The dialog stays up across both requests; the empty-request branches in HttpLogin
            // and checkAtRequest dismiss it.
            SxUtils.showMyProgressDialog(activity, "正在登录", true);
            // The key reply comes back on hand as message 1001 with the key id, which
            // LoginHandler stores before calling HttpLogin.
            JsonData.GETPassWordValue(activity, loginPasset, hand, 1, 2);
        }
    }

    /**
     * 登录请求; the password is the AES ciphertext made with the key just fetched.
     */
    final void HttpLogin(String account, String password) {
        JSONObject reqData = new JSONObject();
        try {
            reqData.put("loginname", account);
            reqData.put("password", password);
            // org.json's put drops a field whose value is null, so while keyId is unset the
            // request goes without keyId.
            reqData.put("keyId", keyId);
            reqData.put("appid", SXAppClient.appid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String reqJson = JsonData.SetJsonHeadReqMsg(activity, reqData, ServiceCodeEnum.LOGIN, 1);
        // An empty request string stops the login and closes the progress dialog, which would
        // otherwise stay on screen.
        if (TextUtils.isEmpty(reqJson)) {
            SxUtils.DialogDismiss(activity);
            return;
        }
        // Connect, read and write each wait at most 30000 ms, 30 seconds, before the call times
        // out.
        OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(activity).content(reqJson)
                .addHeader("Accept", "application/json")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000)
                .execute(new LoginCallback(this));
    }

    /**
     * 查询绑定账户: after login, the same account-binding query as BindingAtActivity; its reply
     * (BindAccountCallback) opens the next screen.
     */
    final void checkAtRequest() {
        JSONObject reqData = new JSONObject();
        try {
            reqData.put("appid", SXAppClient.appid);
            reqData.put("merchantId", SXAppClient.merchantNo);
            reqData.put("openId", SXAppClient.openid);
            reqData.put("memberNo", SXAppClient.MEMBERNO);
            reqData.put("out_trade_no", SXAppClient.orderNo);
            // Order and session fields come from SXAppClient's statics; any that are still null
            // are left out by put.
            reqData.put("total_fee", SXAppClient.orderMoney);
            reqData.put("subject", SXAppClient.orderName);
            reqData.put("returnFlag", SXAppClient.ftFlag);
            reqData.put("param1", SXAppClient.tuikFlag);
            reqData.put("returnWeb", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String reqJson = JsonData.SetJsonHeadReqMsg(activity, reqData, ServiceCodeEnum.QUERYBINDACCOUNT, 1);
        if (TextUtils.isEmpty(reqJson)) {
            SxUtils.DialogDismiss(activity);
            return;
        }
        OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(activity).content(reqJson)
                .addHeader("Accept", "application/json")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000)
                .execute(new BindAccountCallback(this));
    }

    @Subscriber
    private void actionBus(String msg) {
        // Finishes this screen whenever "exitsdk" is posted, as SdkMainActivity does on leaving.
        if ("exitsdk".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered here to balance the register in onCreate; without it EventBus would keep a
        // reference to the finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
