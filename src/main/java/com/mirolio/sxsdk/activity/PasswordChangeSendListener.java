/*
 * Does the same hand-off as PasswordChangeNotifyListener but tags the message what 6, so the
 * handler can route it apart from what 5. strPsd is stored under textStr and strRnd under textPsd.
 */
package com.mirolio.sxsdk.activity;

import android.os.Message;

import com.mirolio.sxsdk.utils.JsPassGuardUtil;
import com.mirolio.sxsdk.utils.Logs;

import java.util.HashMap;
import java.util.Map;

final class PasswordChangeSendListener implements JsPassGuardUtil.PasswordListener {

    private final CommonWebViewMainActivity activity;

    PasswordChangeSendListener(CommonWebViewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void textChange(String strPsd, String strRnd) {
        // Only the two lengths are logged, and calling length() requires both strings to be
        // non-null.
        Logs.i("tw0======", strPsd.length() + "=====" + strRnd.length());
        Map<String, String> map = new HashMap<>();
        map.put("textStr", strPsd);
        map.put("textPsd", strRnd);
        Message msg = new Message();
        msg.what = 6;
        msg.obj = map;
        activity.hand.sendMessage(msg);
    }
}
