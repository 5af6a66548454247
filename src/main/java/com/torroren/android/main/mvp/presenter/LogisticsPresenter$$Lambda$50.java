package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Holds the message for the status-count terminate hook, run as an Action once the stream
 * completes or errors.
 */
final class LogisticsPresenter$$Lambda$50 implements Action {
    private final Message arg$1;

    private LogisticsPresenter$$Lambda$50(Message message) {
        this.arg$1 = message;
    }

    public static Action lambdaFactory$(Message message) {
        return new LogisticsPresenter$$Lambda$50(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter._lambda$getStatusCount$49(this.arg$1);
    }
}
