package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Holds the message for the accept-save terminate hook, run as an Action when the stream ends.
 */
final class LogisticsPresenter$$Lambda$42 implements Action {
    private final Message arg$1;

    private LogisticsPresenter$$Lambda$42(Message message) {
        this.arg$1 = message;
    }

    public static Action lambdaFactory$(Message message) {
        return new LogisticsPresenter$$Lambda$42(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter._lambda$saveLogisticsAccept$41(this.arg$1);
    }
}
