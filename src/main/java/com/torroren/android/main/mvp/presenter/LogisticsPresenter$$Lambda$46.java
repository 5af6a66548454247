package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Holds the message for the batch-delivery terminate hook, run as an Action when the request
 * finishes either way.
 */
final class LogisticsPresenter$$Lambda$46 implements Action {
    private final Message arg$1;

    private LogisticsPresenter$$Lambda$46(Message message) {
        this.arg$1 = message;
    }

    public static Action lambdaFactory$(Message message) {
        return new LogisticsPresenter$$Lambda$46(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter._lambda$saveBatchDelivery$45(this.arg$1);
    }
}
