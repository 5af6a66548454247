/*
 * Binds one Message to an RxJava Action. Each run hands that Message to the static
 * LogisticsPresenter.getLogisticsChangeCarDone. The constructor is private, so only create builds
 * one.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetLogisticsChangeCarDone implements Action {
    private final Message message;

    private GetLogisticsChangeCarDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetLogisticsChangeCarDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getLogisticsChangeCarDone(message);
    }
}
