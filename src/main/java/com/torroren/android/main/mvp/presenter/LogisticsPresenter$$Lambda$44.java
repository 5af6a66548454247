package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Holds the message for the company product-list terminate hook, run as an Action after completion
 * or error.
 */
final class LogisticsPresenter$$Lambda$44 implements Action {
    private final Message arg$1;

    private LogisticsPresenter$$Lambda$44(Message message) {
        this.arg$1 = message;
    }

    public static Action lambdaFactory$(Message message) {
        return new LogisticsPresenter$$Lambda$44(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter._lambda$getProductListByCompany$43(this.arg$1);
    }
}
