/*
 * Updates MyBankCardListFragment's views from messages: 1 shows a loaded card list, 2 shows the
 * empty add-card area, 3 only logs, and 4040 shows an error dialog. Every message except a 1
 * carrying no cards then stops the swipe refresh indicator.
 */
package com.mirolio.sxsdk.mybankcard;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;

import java.util.ArrayList;

final class MyBankCardListHandler implements Handler.Callback {
    final MyBankCardListFragment fragment;

    MyBankCardListHandler(MyBankCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                this.fragment.addLin.setVisibility(View.GONE);
                this.fragment.mSwipyRefreshLayout.setVisibility(View.VISIBLE);
                ArrayList cards = (ArrayList) message.obj;
                // A null or empty list returns early. The list stays visible with its old data,
                // the add area is hidden, and the refresh indicator is not reset.
                if (cards != null && cards.size() != 0) {
                    this.fragment.cardDatas.clear();
                    this.fragment.cardDatas.addAll(cards);
                    // A new adapter is set on each load, built over the same cardDatas list that
                    // the click listeners index by position.
                    MyBankCardListAdapter adapter = new MyBankCardListAdapter(this.fragment.activity, this.fragment.cardDatas);
                    this.fragment.cardList.setAdapter(adapter);
                    break;
                }
                return true;
            }
            case 2:
                this.fragment.addLin.setVisibility(View.VISIBLE);
                this.fragment.mSwipyRefreshLayout.setVisibility(View.GONE);
                break;
            case 3:
                Logs.i("my", "加卡认证(检查是否符合加卡条件)");
                break;
            case 4040: {
                String text = (String) message.obj;
                SxUtils.ToastshowDialogView(this.fragment.activity, "温馨提示", text, "111");
                break;
            }
            default:
                break;
        }
        if (this.fragment.mSwipyRefreshLayout != null) {
            this.fragment.mSwipyRefreshLayout.setRefreshing(false);
        }
        return true;
    }
}
