package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Holds the message for the add-people terminate hook; it carries no presenter, so the hook
 * reaches only the message.
 */
final class LogisticsPresenter$$Lambda$40 implements Action {
    private final Message arg$1;

    private LogisticsPresenter$$Lambda$40(Message message) {
        this.arg$1 = message;
    }

    public static Action lambdaFactory$(Message message) {
        return new LogisticsPresenter$$Lambda$40(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter._lambda$logisticsAddPeople$39(this.arg$1);
    }
}
