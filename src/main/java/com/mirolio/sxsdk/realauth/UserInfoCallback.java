/*
 * HTTP string callback that loads the member's name and ID number into the bind-card fragment. The
 * response is decrypted with UXUNMSGEncrypt. A 0000 retcode stores nameStr and idNoStr, shows a
 * masked ID and sets the card-number label. Other codes show retshow in a dialog. Errors are only
 * logged.
 */
package com.mirolio.sxsdk.realauth;

import android.text.TextUtils;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class UserInfoCallback extends StringCallback {
    final RealNameBindCardFragment fragment;

    UserInfoCallback(RealNameBindCardFragment realNameBindCardFragment) {
        this.fragment = realNameBindCardFragment;
    }

    /**
     * Request failures are only logged; the fragment's fields and views stay unchanged.
     */
    public void onError(Call call, Exception e, int i) {
        Logs.i("my", "查询用户身份信息请求失败:" + e.toString());
    }

    public void onResponse(Object response, int id) {
        String timeShaString = (String) response;
        try {
            timeShaString = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject(timeShaString));
            Logs.i("my", "查询用户身份信息请求成功");
            // Checked before JSON parsing because this value is not a JSON object; the
            // loginOvertime tag selects the dialog's behaviour.
            if ("888888".equals(timeShaString)) {
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "操作已超时", "loginOvertime");
                return;
            }
            // Expected shape is memberMessRspMsg, then msgrsp, then retcode, name, idno and
            // retshow; a missing key throws into the catch, which only logs.
            JSONObject json1 = new JSONObject(timeShaString).getJSONObject("memberMessRspMsg");
            JSONObject json2 = json1.getJSONObject("msgrsp");
            if (json2.get("retcode").equals("0000")) {
                this.fragment.nameStr = json2.getString("name");
                this.fragment.idNoStr = json2.getString("idno");
                if (!TextUtils.isEmpty(this.fragment.idNoStr)) {
                    // Keeps the first and last characters with fourteen asterisks between,
                    // whatever the length. Example: an 18-character number becomes its first
                    // character, 14 stars and its last character; a one-character value shows that
                    // character twice.
                    String maskedIdNo = this.fragment.idNoStr.substring(0, 1) + "**************" + this.fragment.idNoStr.substring(this.fragment.idNoStr.length() - 1, this.fragment.idNoStr.length());
                    this.fragment.idCardNoTv.setText(maskedIdNo);
                }
                // Runs even when idno is empty, so the label is set whenever retcode is 0000.
                this.fragment.newidNameTv.setText(this.fragment.nameStr + "的银行卡卡号");
                return;
            }
            // The empty-string prefix turns retshow into text, whatever type it was parsed as.
            SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", "" + json2.get("retshow"), "111");
        } catch (Exception e) {
            Logs.i("my", "查询用户身份信息成功但报文解密失败");
        }
    }
}
