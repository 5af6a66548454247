/*
 * Binds one Message to an RxJava Action. Each run hands it to the static
 * LogisticsPresenter.getLogisticsDetailDone. With the constructor private, create is the only way
 * to build one.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetLogisticsDetailDone implements Action {
    private final Message message;

    private GetLogisticsDetailDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetLogisticsDetailDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getLogisticsDetailDone(message);
    }
}
