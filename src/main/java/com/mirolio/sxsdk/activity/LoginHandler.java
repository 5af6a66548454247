/*
 * Message callback for LoginActivity. Message 1001 carries a key id, which is stored in keyId; the
 * handler then reads the account text and the password field's AES ciphertext and calls HttpLogin.
 * Message 4040 carries text that is shown in a dialog. It always returns true, so the Handler's
 * own handleMessage never runs.
 */
package com.mirolio.sxsdk.activity;

import android.os.Handler;
import android.os.Message;

import com.mirolio.sxsdk.utils.SxUtils;

final class LoginHandler implements Handler.Callback {

    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                // keyId is assigned before HttpLogin is called, so it is set by the time the login
                // request is built.
                activity.keyId = (String) msg.obj;
                String account = activity.eTMember.getText().toString();
                String password = activity.loginPasset.getAESCiphertext();
                activity.HttpLogin(account, password);
                break;
            case 4040:
                String showMsg = (String) msg.obj;
                SxUtils.ToastshowDialogView(activity.activity, "温馨提示", showMsg, "111");

                break;
        }
        return true;
    }
}
