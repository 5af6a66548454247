package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Holds the message for the logistics-confirm terminate hook, run as an Action once the stream
 * completes or fails.
 */
final class LogisticsPresenter$$Lambda$4 implements Action {
    private final Message arg$1;

    private LogisticsPresenter$$Lambda$4(Message message) {
        this.arg$1 = message;
    }

    public static Action lambdaFactory$(Message message) {
        return new LogisticsPresenter$$Lambda$4(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter._lambda$getLogisticsConfirm$3(this.arg$1);
    }
}
