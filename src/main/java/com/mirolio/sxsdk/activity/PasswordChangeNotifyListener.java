/*
 * Receives password input changes from JsPassGuardUtil and hands them to
 * CommonWebViewMainActivity's handler as message what 5. The two strings travel in a map: strPsd
 * under textStr and strRnd under textPsd, so the activity processes them on the handler's thread.
 */
package com.mirolio.sxsdk.activity;

import android.os.Message;

import com.mirolio.sxsdk.utils.JsPassGuardUtil;

import java.util.HashMap;
import java.util.Map;

final class PasswordChangeNotifyListener implements JsPassGuardUtil.PasswordListener {

    private final CommonWebViewMainActivity activity;

    PasswordChangeNotifyListener(CommonWebViewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void textChange(String strPsd, String strRnd) {
        Map<String, String> map = new HashMap<>();
        map.put("textStr", strPsd);
        map.put("textPsd", strRnd);
        Message msg = new Message();
        msg.what = 5;
        msg.obj = map;
        activity.hand.sendMessage(msg);
    }
}
