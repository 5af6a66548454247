/*
 * Binds one Message to an RxJava Action. Each run forwards that Message to the static
 * LogisticsPresenter.getLogisticsAddCarDone. Create is the only way in, since the constructor is
 * private.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetLogisticsAddCarDone implements Action {
    private final Message message;

    private GetLogisticsAddCarDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetLogisticsAddCarDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getLogisticsAddCarDone(message);
    }
}
