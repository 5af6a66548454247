/*
 * Handles the HTTP response that supplies a loan page URL. It hides the progress dialog, decrypts
 * the body with ToolsHelper.decrypt and reads loanCenterRspMsg.msgrsp. On a retcode of "0000" it
 * opens CommonWebViewMainActivity on the returned data URL. A network error only logs and hides
 * the dialog.
 */
package com.mirolio.sxsdk.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mirolio.sxsdk.ui.dialog.ProgressDialog;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.ToolsHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

final class LoanUrlCallback extends StringCallback {

    private final BindingAtActivity activity;
    private final ProgressDialog dialog;

    LoanUrlCallback(BindingAtActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        String strmsg = null;
        try {
            // The dialog may be null, so both the success path and the error path check before
            // hiding it.
            if (dialog != null) {
                dialog.hide();
            }
            strmsg = ToolsHelper.decrypt(response);
            Logs.i("my", "扶贫贷款获取成功:" + strmsg);
            JSONObject msgrsp = new JSONObject(strmsg).getJSONObject("loanCenterRspMsg").getJSONObject("msgrsp");
            String calcode = msgrsp.getString("retcode");
            // Any other retcode leaves the screen as it is; a decrypt or JSON failure is caught
            // below and nothing further happens.
            if ("0000".equals(calcode)) {
                String url = msgrsp.getString("data");
                Intent intent = new Intent(activity.mActivity, CommonWebViewMainActivity.class);
                intent.putExtra("goUrl", url);
                Bundle bundle = new Bundle();
                bundle.putString("isshow", "0");
                intent.putExtras(bundle);
                intent.putExtra("tag", "2");
                activity.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Logs.i("my", "扶贫贷款获取失败");
        if (dialog != null) {
            dialog.hide();
        }
    }

}
