package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Holds the message for the logistics-cancel terminate hook, run as an Action after the stream
 * ends.
 */
final class LogisticsPresenter$$Lambda$6 implements Action {
    private final Message arg$1;

    private LogisticsPresenter$$Lambda$6(Message message) {
        this.arg$1 = message;
    }

    public static Action lambdaFactory$(Message message) {
        return new LogisticsPresenter$$Lambda$6(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter._lambda$getLogisticsCancel$5(this.arg$1);
    }
}
