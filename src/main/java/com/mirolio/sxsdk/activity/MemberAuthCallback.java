/*
 * Handles the member authentication response. It hides the progress dialog and decrypts the body
 * with ToolsHelper.decrypt. When memberAuthRspMsg.msgrsp carries retcode "0000", it copies
 * documentid and documentname from authInfo into the static SXAppClient.IDNo and
 * SXAppClient.IDName fields. Nothing is shown to the user on any path, and errors only hide the
 * dialog.
 */
package com.mirolio.sxsdk.activity;

import com.mirolio.sxsdk.ui.dialog.ProgressDialog;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.ToolsHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class MemberAuthCallback extends StringCallback {

    private final BindingAtActivity activity;
    private final ProgressDialog dialog;

    MemberAuthCallback(BindingAtActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        String strmsg = null;
        try {
            if (dialog != null) {
                dialog.hide();
            }
            strmsg = ToolsHelper.decrypt(response);
            Logs.i("my", "实名信息获取成功");
            JSONObject cardRspMsg = new JSONObject(strmsg).getJSONObject("memberAuthRspMsg").getJSONObject("msgrsp");
            String calcode = cardRspMsg.getString("retcode");
            if ("0000".equals(calcode)) {
                // authInfo must be present, non-null and a JSON object; any other shape leaves
                // both static fields unchanged.
                if (!cardRspMsg.isNull("authInfo")) {
                    if (cardRspMsg.get("authInfo") instanceof JSONObject) {
                        JSONObject authInfoObject = cardRspMsg.getJSONObject("authInfo");
                        // Each field is copied independently, so a response that has only
                        // documentname updates IDName and keeps the previous IDNo.
                        if (!authInfoObject.isNull("documentid")) {
                            SXAppClient.IDNo = authInfoObject.getString("documentid");
                        }
                        if (!authInfoObject.isNull("documentname")) {
                            SXAppClient.IDName = authInfoObject.getString("documentname");
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (dialog != null) {
            dialog.hide();
        }
    }

}
