package com.torroren.android.app.utils;

import android.content.Context;

import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 融云 IM 连接
 */
public class RongIMHelper {

    /**
     * 用登录返回的 imtoken 连接 IM 服务，并挂上收消息的通知监听。token 为空时不连接。
     */
    public static void connect(Context context, String token) {
        // A blank token or the text "null" counts as empty. In that case nothing is initialised or
        // connected, and no callback fires.
        if (ComCheckhelper.isNullOrEmpty(token)) {
            LogHelper.e("RongIMHelper", "imtoken为空，不连接");
            return;
        }
        RongIM.init(context);
        RongIM.setOnReceiveMessageListener(new ReceiveMessageListener());
        // All three outcomes are only logged, so callers are never told whether the connection
        // succeeded.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                LogHelper.e("RongIMHelper", "imtoken无效");
            }

            @Override
            public void onSuccess(String userId) {
                LogHelper.e("RongIMHelper", "连接成功 userId=" + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogHelper.e("RongIMHelper", "连接失败 " + errorCode);
            }
        });
    }
}
