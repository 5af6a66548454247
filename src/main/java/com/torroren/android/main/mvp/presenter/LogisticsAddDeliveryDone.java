/*
 * Binds one Message to an RxJava Action. Each run hands that Message to the static
 * LogisticsPresenter.logisticsAddDeliveryDone. Because the constructor is private, create is the
 * only way to build one.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class LogisticsAddDeliveryDone implements Action {
    private final Message message;

    private LogisticsAddDeliveryDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new LogisticsAddDeliveryDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.logisticsAddDeliveryDone(message);
    }
}
