/*
 * Turns incoming RongIM messages into status-bar notifications for the logged-in user. onReceived
 * logs each message and passes it to notify. notify drops it silently when the target id is empty,
 * when no login is stored, or when the target differs from the stored login id. Otherwise it posts
 * a fixed single-line notification through NotifyUtil.
 */
package com.torroren.android.app.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.isseiaoki.simplecropview.util.Logger;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.SgyApplication;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.networklib.utils.NotifyUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.Random;

//对外的所有接收消息接口添加监听
public class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(Message message, int left) {
        Logger.e(left + " onReceived 返回消息 " +message.getTargetId()+"  "+message.getSenderUserId());
        notify("消息提醒", message);
        return true;
    }

    public void notify(String info, Message message) {
        Context mContext = SgyApplication.getInstance().getContext();
        // The numeric login id is turned into text before comparing, so a target of "42" matches
        // login id 42. Both the null check and the comparison reload the login result.
        if(ComCheckhelper.isNullOrEmpty(message.getTargetId())
                || CommDateGlobal.getLoginResultInfo(mContext) == null
                || !message.getTargetId().equals("" + CommDateGlobal.getLoginResultInfo(mContext).id)){
            return;
        }
        Intent intent = new Intent(); //这里写意图跳转，完成点击跳转
        //通知栏意图
        PendingIntent pIntent = PendingIntent.getActivity(mContext, new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        int tickerResId = R.drawable.scan_logo; //顶部显示的小图标，
        NotifyUtil notifyUtil = new NotifyUtil(mContext, 1);
        notifyUtil.notify_normal_singline(pIntent, tickerResId, info, info, "你有一条新的产品咨询消息！"
                , true, true, false);
    }
}
