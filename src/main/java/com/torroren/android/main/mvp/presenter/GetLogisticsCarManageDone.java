/*
 * Binds one Message to an RxJava Action. Each run forwards it to the static
 * LogisticsPresenter.getLogisticsCarManageDone. The private constructor leaves create as the only
 * factory.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetLogisticsCarManageDone implements Action {
    private final Message message;

    private GetLogisticsCarManageDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetLogisticsCarManageDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getLogisticsCarManageDone(message);
    }
}
