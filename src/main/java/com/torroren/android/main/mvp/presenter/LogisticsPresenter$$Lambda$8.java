package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Holds the message for the order-list terminate hook, run as an Action when the request ends.
 */
final class LogisticsPresenter$$Lambda$8 implements Action {
    private final Message arg$1;

    private LogisticsPresenter$$Lambda$8(Message message) {
        this.arg$1 = message;
    }

    public static Action lambdaFactory$(Message message) {
        return new LogisticsPresenter$$Lambda$8(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter._lambda$getLogisticsOrderList$7(this.arg$1);
    }
}
