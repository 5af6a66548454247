/*
 * Turns integer message codes into actions on the host activity. These actions are keyboard setup,
 * passing password-field text into the page by loading javascript: URLs, toggling the back button,
 * swipe gesture, spinner and header, opening new screens, reloading, going back and showing
 * dialogs. Each sender sets msg.what to a case code and msg.obj to the payload that case casts to:
 * an Integer, a Map of strings or a String. Cases read and write the activity's package-visible
 * fields directly, so those fields must be set before messages arrive.
 */
package com.mirolio.sxsdk.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mirolio.sxsdk.realauth.RealNameBindCardFragment;
import com.mirolio.sxsdk.utils.SxUtils;

import java.util.Map;

final class ActivityMessageHandler implements Handler.Callback {
    /**
     * Every case acts through this activity; the handler keeps no state of its own.
     */
    private final CommonWebViewMainActivity hostActivity;

    ActivityMessageHandler(CommonWebViewMainActivity activity) {
        hostActivity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 100:// 键盘
                // Unboxing cast: msg.obj must be a non-null Integer, or the cast throws.
                int keyType = (int) msg.obj;
                hostActivity.initkeyboad(keyType);
                break;

            case 3:
                // 注册输入密码
                Map<String, String> zcMap = (Map<String, String>) msg.obj;
                // A missing or empty textStr becomes "" so the page gets an empty argument;
                // textPsd has no such guard, and a missing value is joined into the script as the
                // text null.
                String textStr = TextUtils.isEmpty(zcMap.get("textStr")) ? ""
                        : zcMap.get("textStr");
                String textPsd = zcMap.get("textPsd");
                // Values go between double quotes as they are; for textStr "abc", keyId "k1" and
                // textPsd "p" the URL is javascript:reginPassWord("abc","k1","p").
                String LoginStr = "javascript:reginPassWord(\"" + textStr
                        + "\",\"" + hostActivity.keyId
                        + "\",\"" + textPsd + "\")";
                hostActivity.myWebView.loadUrl(LoginStr);
                break;
            case 4:
                // Built like code 3, with the same keyId, but calls regConfirminPassWord.
                Map<String, String> zcMap2 = (Map<String, String>) msg.obj;
                String textStr2 = TextUtils.isEmpty(zcMap2.get("textStr")) ? ""
                        : zcMap2.get("textStr");
                String textPsd2 = zcMap2.get("textPsd");
                String LoginStr2 = "javascript:regConfirminPassWord(\"" + textStr2
                        + "\",\"" + hostActivity.keyId
                        + "\",\"" + textPsd2 + "\")";
                hostActivity.myWebView.loadUrl(LoginStr2);
                break;
            case 5:
                // 输入支付密码
                Map<String, String> zcPayMap = (Map<String, String>) msg.obj;
                String PayPwdStr = TextUtils.isEmpty(zcPayMap.get("textStr")) ? ""
                        : zcPayMap.get("textStr");
                String PayPwdPsd = zcPayMap.get("textPsd");
                // Payment fields pass paykeyId rather than keyId; code 6 repeats this for
                // regPayConfirminPassWord.
                String regPayinPassWord = "javascript:regPayinPassWord(\"" + PayPwdStr
                        + "\",\"" + hostActivity.paykeyId
                        + "\",\"" + PayPwdPsd + "\")";
                hostActivity.myWebView.loadUrl(regPayinPassWord);
                break;
            case 6:
                Map<String, String> zcPayMap2 = (Map<String, String>) msg.obj;
                String PayPwdStr2 = TextUtils.isEmpty(zcPayMap2.get("textStr")) ? ""
                        : zcPayMap2.get("textStr");
                String PayPwdPsd2 = zcPayMap2.get("textPsd");
                String regPayConfirminPassWord = "javascript:regPayConfirminPassWord(\"" + PayPwdStr2
                        + "\",\"" + hostActivity.paykeyId
                        + "\",\"" + PayPwdPsd2 + "\")";
                hostActivity.myWebView.loadUrl(regPayConfirminPassWord);
                break;
            case 7:
                // 使能物理代屏蔽
                hostActivity.IsBanSysBack = true;
                hostActivity.goback.setVisibility(View.GONE);
                break;
            case 8:
                // 不使能物理代返回
                hostActivity.IsBanSysBack = false;
                hostActivity.goback.setVisibility(View.VISIBLE);
                break;
            case 132:
                // 绑定银行卡页面
                Intent bankCardIntent = new Intent(hostActivity.activity,
                        RealNameBindCardFragment.class);
                hostActivity.startActivity(bankCardIntent);
                break;
            case 9:
                // 不使能swipe
                hostActivity.SWwebv.setEnabled(false);
                break;
            case 10:
                // 使能swipe
                hostActivity.SWwebv.setEnabled(true);
                break;
            case 101:
                // 关闭刷新
                hostActivity.SWwebv.setRefreshing(false);
                break;
            case 4040:
                // 弹出提示对话框
                SxUtils.ToastshowDialogView(hostActivity.activity,
                        "温馨提示", (String) msg.obj, "111");
                break;
            case 13:
                //隐藏webviewNav
                hostActivity.webviewHeadLin.setVisibility(View.GONE);
                break;
            case 12:
                //显示webviewNav
                hostActivity.webviewHeadLin.setVisibility(View.VISIBLE);
                break;
            case 1258:
                // 跳转到对应页面
                String goUrl = (String) msg.obj;
                // Starts a new instance of this same activity, passing the target as the goUrl
                // extra with the fixed tag "1".
                Intent intentAccount = new Intent(hostActivity.activity,
                        CommonWebViewMainActivity.class);
                intentAccount.putExtra("goUrl", goUrl);
                intentAccount.putExtra("tag", "1");
                hostActivity.startActivity(intentAccount);
                break;
            case 103:
                // 刷新页面
                hostActivity.myWebView.reload();
                break;
            case 11:
                // 返回
                hostActivity.returnBack();
                break;
            case 133:
                // 弹出提示对话框
                SxUtils.ToastshowDialogView(hostActivity.activity, "温馨提示", (String) msg.obj, "111");
                break;
        }
        // Every code, including ones with no case, is reported as handled.
        return true;
    }
}
