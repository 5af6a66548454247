/*
 * Handles the card-bin lookup response for the bind-card fragment by decrypting the JSON body and
 * updating the fragment's card fields and views. On retcode "0000" it stores the bank name, logo
 * URL and card kind, and shows the expiry and CVV rows only for kinds "2" and "3". On any other
 * code it clears bankFlag and the dependent inputs and shows a red rejection message. Decrypt or
 * parse failures and network errors are only logged, so the views keep their previous state.
 */
package com.mirolio.sxsdk.realauth;

import android.graphics.Color;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class BankBinQueryCallback extends StringCallback {
    final RealNameBindCardFragment fragment;

    BankBinQueryCallback(RealNameBindCardFragment realNameBindCardFragment) {
        this.fragment = realNameBindCardFragment;
    }

    @Override
    public final void onResponse(Object response, int id) {
        try {
            // The raw body is parsed as a JSON envelope and replaced by its decrypted string,
            // which is parsed as JSON again below.
            response = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject((String) response));
            Logs.i("my", "卡bin查询信息请求成功:" + response);
            // A decrypted value of "888888" gets a timeout dialog tagged loginOvertime, and no
            // field is changed.
            if ("888888".equals(response)) {
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "操作已超时", "loginOvertime");
                return;
            }
            JSONObject msgrsp = new JSONObject((String) response).getJSONObject("cabinQryRspMsg").getJSONObject("msgrsp");
            // get() returns the raw JSON value, so only the string "0000" matches; a numeric value
            // would not be equal to it.
            if (msgrsp.get("retcode").equals("0000")) {
                this.fragment.bankTypeStr = msgrsp.getString("memo");
                this.fragment.bankImg = msgrsp.getString("pcImgUrl");
                this.fragment.bankFlag = msgrsp.getString("cardKind");
                response = msgrsp.getString("retshow");
                String resultmsg = msgrsp.getString("resultmsg");
                if (this.fragment.bankFlag.equals("2") || this.fragment.bankFlag.equals("3")) {
                    // flagocrdate is a shared static value that is set to "1" for kinds 2 and 3
                    // and is not reset on the other branch.
                    SXAppClient.flagocrdate = "1";
                    this.fragment.rediteDateLayout.setVisibility(View.VISIBLE);
                    this.fragment.rediteCvv2Layout.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.rediteDateLayout.setVisibility(View.GONE);
                    this.fragment.rediteCvv2Layout.setVisibility(View.GONE);
                }
                this.fragment.bankTypeTv.setVisibility(View.VISIBLE);
                this.fragment.bankLogoLin.setVisibility(View.VISIBLE);
                this.fragment.bankIv.setVisibility(View.VISIBLE);
                this.fragment.bankTypeTv.setTextColor(Color.parseColor("#bb000000"));
                this.fragment.bankTypeTv.setText(this.fragment.bankTypeStr);
                Picasso.get().load(this.fragment.bankImg).resize(30, 30).into(this.fragment.bankIv);
                // A success retcode can still carry a resultmsg other than "000"; the card number
                // is then cleared and retshow is shown, while the bank name, logo and flag stay
                // set.
                if (!"000".equals(resultmsg)) {
                    this.fragment.bankCardNumEdt.setText("");
                    SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "" + msgrsp.get("retshow"), "111");
                }
                return;
            }
            // With bankFlag empty and bankCodeEdt cleared below, AgreementCheckedListener keeps
            // the next button disabled until a later lookup succeeds.
            this.fragment.bankFlag = "";
            this.fragment.bankLogoLin.setVisibility(View.VISIBLE);
            this.fragment.bankTypeTv.setVisibility(View.VISIBLE);
            this.fragment.bankIv.setVisibility(View.GONE);
            this.fragment.bankTypeTv.setTextColor(Color.RED);
            // Only a retshow that starts with the already-bound text gets the bound message; every
            // other failure is reported as an unsupported card.
            if (msgrsp.get("retshow").toString().startsWith("该银行卡已绑定")) {
                this.fragment.bankTypeTv.setText("该卡已经绑定");
            } else {
                this.fragment.bankTypeTv.setText("对不起，不支持该银行卡！");
            }
            this.fragment.reditCardDate.setText("");
            this.fragment.reditCardcvv.setText("");
            this.fragment.bankCodeEdt.setText("");
            this.fragment.rediteDateLayout.setVisibility(View.GONE);
            this.fragment.rediteCvv2Layout.setVisibility(View.GONE);
        } catch (Exception e) {
            Logs.i("my", "卡bin查询信息成功但报文解密失败");
        }
    }

    @Override
    public final void onError(Call call, Exception exception, int id) {
        Logs.i("my", "卡bin查询信息请求失败:" + exception.toString());
    }
}
