/*
 * Binds one Message to an RxJava Action. Each run forwards it to the static
 * LogisticsPresenter.getLogisticsUpdateDone. The private constructor leaves create as the sole
 * factory.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetLogisticsUpdateDone implements Action {
    private final Message message;

    private GetLogisticsUpdateDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetLogisticsUpdateDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getLogisticsUpdateDone(message);
    }
}
