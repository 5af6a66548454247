/*
 * Handles the response to a password key request. It dismisses the loading dialog, decrypts the
 * body through UXUNMSGEncrypt and, on retcode "0000", extracts an id and a key string with
 * GetRspMsgData.GetPassYZ. It stores them on CommonWebViewMainActivity according to keyType, then
 * posts message what 100 carrying keyType to the activity's handler. The store happens before the
 * message is sent, so the handler sees the updated fields.
 */
package com.mirolio.sxsdk.activity;

import android.app.Activity;
import android.os.Message;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.http.GetRspMsgData;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

final class PasswordKeyCallback extends StringCallback {

    private final CommonWebViewMainActivity webActivity;
    private final Activity activity;
    /**
     * Chooses which pair of activity fields receives the result; values outside 1 to 5 store
     * nothing but still send the what 100 message.
     */
    private final int keyType;

    PasswordKeyCallback(CommonWebViewMainActivity webActivity, Activity activity, int keyType) {
        this.webActivity = webActivity;
        this.activity = activity;
        this.keyType = keyType;
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        String decrypted = null;
        SxUtils.DialogDismiss(activity);
        try {
            JSONObject object = new JSONObject(response);
            decrypted = UXUNMSGEncrypt.getInstance().decrypt(object);
            Logs.i("my", "获得密码因子请求成功:" + decrypted);
            JSONObject msgrsp = new JSONObject(decrypted).getJSONObject("getPasswordKeyRspMsg").getJSONObject("msgrsp");
            String calcode = msgrsp.get("retcode").toString();
            if (calcode.equals("0000")) {
                // Index 0 is stored as the id and index 1 as the key string; the list needs at
                // least two entries, or get throws into the catch.
                List<String> keyMap = GetRspMsgData.GetPassYZ(decrypted);
                Logs.i("my", keyMap.get(0) + "密码因子id:" + keyMap.get(1));
                switch (keyType) {
                    // Types 1 and 2 fill keyId and keystr, while types 3, 4 and 5 fill paykeyId
                    // and paykeystr; keyType 4, for example, overwrites the same pair as 3.
                    case 1:
                        webActivity.keyId = keyMap.get(0);
                        webActivity.keystr = keyMap.get(1);
                        break;
                    case 2:
                        webActivity.keyId = keyMap.get(0);
                        webActivity.keystr = keyMap.get(1);
                        break;
                    case 3:
                        webActivity.paykeyId = keyMap.get(0);
                        webActivity.paykeystr = keyMap.get(1);
                        break;
                    case 4:
                        webActivity.paykeyId = keyMap.get(0);
                        webActivity.paykeystr = keyMap.get(1);
                        break;
                    case 5:
                        webActivity.paykeyId = keyMap.get(0);
                        webActivity.paykeystr = keyMap.get(1);
                        break;
                    default:
                        break;
                }
                Message msg = new Message();
                msg.what = 100;
                msg.obj = keyType;
                webActivity.hand.sendMessage(msg);
            } else {
                // A failing retcode shows retshow in a notice dialog and sends no handler message.
                SxUtils.ToastshowDialogView(activity, "温馨提示", "" + msgrsp.get("retshow").toString(), "111");
            }
        } catch (Exception e) {
            Logs.i("my", "获得密码因子成功但报文解密失败");
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        SxUtils.DialogDismiss(activity);
        Logs.i("my", "获得密码因子请求失败:" + e.toString());
    }
}
