package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Holds the message for the multi-file upload terminate hook, run as an Action after the upload
 * stream ends.
 */
final class LogisticsPresenter$$Lambda$48 implements Action {
    private final Message arg$1;

    private LogisticsPresenter$$Lambda$48(Message message) {
        this.arg$1 = message;
    }

    public static Action lambdaFactory$(Message message) {
        return new LogisticsPresenter$$Lambda$48(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter._lambda$uploadMultiFile$47(this.arg$1);
    }
}
