/*
 * Holds one Message in an RxJava Action; run hands it to LogisticsPresenter's static
 * getLogisticsConfirmDone, and the private constructor means instances come only from create.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetLogisticsConfirmDone implements Action {
    private final Message message;

    private GetLogisticsConfirmDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetLogisticsConfirmDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getLogisticsConfirmDone(this.message);
    }
}
