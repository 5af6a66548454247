/*
 * Keeps a Message and, when the RxJava Action runs, hands it to
 * LogisticsPresenter.getLogisticsOrderListDone; create is the sole factory since the constructor
 * is private.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetLogisticsOrderListDone implements Action {
    private final Message message;

    private GetLogisticsOrderListDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetLogisticsOrderListDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getLogisticsOrderListDone(this.message);
    }
}
