package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Holds the request message for the warehouse-list terminate hook, run as an RxJava Action after
 * the stream ends.
 */
final class LogisticsPresenter$$Lambda$38 implements Action {
    private final Message arg$1;

    private LogisticsPresenter$$Lambda$38(Message message) {
        this.arg$1 = message;
    }

    public static Action lambdaFactory$(Message message) {
        return new LogisticsPresenter$$Lambda$38(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter._lambda$getWarehouseList$37(this.arg$1);
    }
}
