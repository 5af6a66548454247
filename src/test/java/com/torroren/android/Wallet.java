package com.torroren.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.google.gson.JsonObject;
import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.sxpay.PayDetailFragment;
import com.mirolio.sxsdk.utils.PayResultCallback;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.PaymentGateway;

/**
 * The payment SDK as the app enters it (SxUtils.GoSxPlugin) and wallet members set up over the
 * gateway protocol, for tests whose job starts with a member, a binding or an order.
 */
public final class Wallet {
    public static final String APPID = "APP-T8", MERCHANT = "M-T8";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Wallet() {
    }

    /**
     * GoSxPlugin with the app's parameters for the openid and order; returns the screen its check-in
     * opens. Robolectric does not destroy finished screens, so what a finished pay password screen's
     * onDestroy resets on a device is reset here.
     */
    public static Intent enter(Activity host, String openid, String orderNo, PayResultCallback callback) throws Exception {
        // Reset before entering, because a finished pay password screen is never destroyed here.
        PayDetailFragment.jumpFlags = "0";
        Map<String, String> p = new HashMap<>();
        p.put("appid", APPID);
        p.put("merchantNo", MERCHANT);
        p.put("openid", openid);
        p.put("mode", "00");
        p.put("ftFlag", "00");
        p.put("orderNo", orderNo);
        SxUtils.GoSxPlugin(host, p, callback);
        // Waits up to 10 seconds for the first screen the SDK starts.
        return next();
    }

    /** The next screen the app (or the SDK) asks Android to start, waiting while the backend answers. */
    public static Intent next() throws Exception {
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = Screens.nextStarted()) != null, 10000);
        return next[0];
    }

    /** An order of the app's backend, which the gateway's pay services look up. */
    public static void order(String orderNo, String amount) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("order_sn", orderNo);
        o.addProperty("real_amount", amount);
        // real_amount is stored as the string given.
        Backend.start().store().insert("order.order", o);
    }

    /** One service message built and sealed by the SDK's JsonData, sent to the gateway; the opened reply. */
    public static String send(Activity a, ServiceCodeEnum service, JSONObject body) throws Exception {
        Request req = new Request.Builder().url(SXAppClient.HTTPURL).post(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), JsonData.SetJsonHeadReqMsg(a, body, service, 1))).build();
        try (Response r = HTTP.newCall(req).execute()) {
            // The reply is decrypted as a whole JSON object.
            return UXUNMSGEncrypt.getInstance().decrypt(new JSONObject(r.body().string()));
        }
    }

    /** The msgrsp of send(). */
    public static JSONObject call(Activity a, ServiceCodeEnum service, JSONObject body) throws Exception {
        JSONObject all = new JSONObject(send(a, service, body));
        // Takes the reply's first top-level key, so a reply is expected to hold a single service
        // object.
        return all.getJSONObject(all.keys().next()).getJSONObject("msgrsp");
    }

    /**
     * Registers a wallet member (SMS check, then pay and login passwords as the secure keyboard
     * seals them) and keeps its number and token in the SDK session, as registration does.
     */
    public static String member(Activity a, String phone, String payPwd, String loginPwd) throws Exception {
        // typeName "0" asks for a code. The same service with typeName "1" and the code then
        // checks it.
        call(a, ServiceCodeEnum.REGISTSENDCODE, new JSONObject().put("phoneNo", phone).put("typeName", "0"));
        // The most recent code the gateway issued, so SMS sends must not interleave between the
        // send and this read.
        String code = PaymentGateway.lastSmsCodeForTest();
        call(a, ServiceCodeEnum.REGISTSENDCODE, new JSONObject().put("phoneNo", phone).put("typeName", "1").put("phoneCode", code));
        // Two separate keys, one per password. The "id" names the key to the gateway and "keystr"
        // seals the text.
        JSONObject pk = call(a, ServiceCodeEnum.GETPASSVALUE, new JSONObject());
        JSONObject lk = call(a, ServiceCodeEnum.GETPASSVALUE, new JSONObject());
        JSONObject r = call(a, ServiceCodeEnum.HUAYIZHUCEUP, new JSONObject().put("paykeystr", pk.getString("id"))
                .put("keystr", lk.getString("id")).put("member", new JSONObject().put("phoneNo", phone).put("secAnswer1", code)
                        .put("payPwd", seal(payPwd, pk.getString("keystr"))).put("loginPwd", seal(loginPwd, lk.getString("keystr")))));
        // "0000" is success. Anything else aborts with the reply.
        if (!"0000".equals(r.getString("retcode"))) {
            throw new IllegalStateException(r.toString());
        }
        // bind and addCard read these session statics, so member must run first.
        SXAppClient.TOKENSTR = r.getString("tokenstr");
        SXAppClient.MEMBERNO = r.getJSONObject("member").getString("memberNo");
        SXAppClient.PHONENO = phone;
        return SXAppClient.MEMBERNO;
    }

    /** Binds the session's member to the openid (the merchant's account binding). */
    public static void bind(Activity a, String openid) throws Exception {
        call(a, ServiceCodeEnum.BANDINGACCOUNT, new JSONObject().put("appid", APPID).put("merchantId", MERCHANT)
                .put("openId", openid).put("memberNo", SXAppClient.MEMBERNO).put("returnFlag", "02"));
    }

    /** A valid UnionPay debit card number (Luhn) starting with the 15 given digits. */
    public static String card(String first15) {
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            // Digits are walked from the right. Index 0 is the digit next to the check digit, so
            // the even indices are the doubled ones.
            int d = first15.charAt(14 - i) - '0';
            if (i % 2 == 0) {
                // Doubling 7 gives 14, which counts as 5 (14 - 9).
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        // E.g. fifteen digits ending in 1 with zeros before: the sum is 2, and the check digit is
        // (10 - 2) % 10 = 8. A sum ending in 0 gives check digit 0.
        return first15 + (10 - sum % 10) % 10;
    }

    /** Binds a debit card to the session's member with the SMS code the gateway sends, signed for quick payment if asked. */
    public static void addCard(Activity a, String cardNo, boolean signed) throws Exception {
        JSONObject sent = call(a, ServiceCodeEnum.SENDCODE, new JSONObject().put("memberno", SXAppClient.MEMBERNO)
                .put("accountno", cardNo).put("mobile", SXAppClient.PHONENO));
        JSONObject done = call(a, ServiceCodeEnum.TESTBANKCODE, new JSONObject().put("accountno", cardNo)
                .put("seqid", sent.getString("seqid")).put("token", sent.getString("token"))
                .put("smcode", PaymentGateway.lastSmsCodeForTest()));
        // The card counts as bound only on "0000".
        if (!"0000".equals(done.getString("retcode"))) {
            throw new IllegalStateException(done.toString());
        }
        if (signed) {
            // Signs the first card in the member's list, which is the card just bound only when
            // the member has one card.
            String seqid = call(a, ServiceCodeEnum.BANKCARDLIST, new JSONObject()).getJSONArray("acclist")
                    .getJSONObject(0).getJSONObject("memberAccRes").getString("seqid");
            JSONObject code = call(a, ServiceCodeEnum.BANKCARDSIGSENDCODE, new JSONObject().put("seqid", seqid));
            call(a, ServiceCodeEnum.CHECKSIGNCARDDXCODE, new JSONObject().put("seqid", code.getString("seqid"))
                    .put("phonecode", PaymentGateway.lastSmsCodeForTest()));
        }
    }

    /** The text of the SDK's message dialog (SxUtils.ToastshowDialogView) shown last, or null. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one is no longer showing.
        TextView t = d == null || !d.isShowing() ? null : (TextView) d.getWindow().findViewById(R.id.addbankcard_dialog_content);
        return t == null ? null : t.getText().toString();
    }

    /** Waits for the SDK's message dialog and returns its text. */
    public static String waitDialog() throws Exception {
        Screens.waitFor(() -> dialogText() != null, 10000);
        return dialogText();
    }

    /** What the secure keyboard sends for text typed under a GETPASSVALUE key. */
    private static String seal(String text, String key) {
        // The edit is created without attributes only to seal the text under the key.
        PassGuardEdit edit = new PassGuardEdit(RuntimeEnvironment.getApplication(), null);
        edit.setCipherKey(key);
        edit.setText(text);
        return edit.getAESCiphertext();
    }
}
