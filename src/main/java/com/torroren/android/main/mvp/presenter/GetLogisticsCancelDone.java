/*
 * Wraps one Message in an RxJava Action whose run passes it to LogisticsPresenter's static
 * getLogisticsCancelDone; the private constructor leaves create as the only way to build one.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetLogisticsCancelDone implements Action {
    private final Message message;

    private GetLogisticsCancelDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetLogisticsCancelDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getLogisticsCancelDone(this.message);
    }
}
