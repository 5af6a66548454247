/*
 * Binds one Message to an RxJava Action. Each run hands it to the static
 * LogisticsPresenter.getLogisticsRemoveCarDone. The constructor is private, so create is the only
 * way in.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetLogisticsRemoveCarDone implements Action {
    private final Message message;

    private GetLogisticsRemoveCarDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetLogisticsRemoveCarDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getLogisticsRemoveCarDone(message);
    }
}
