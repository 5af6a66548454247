/*
 * Binds one Message to an RxJava Action. Each run forwards that same Message to the static
 * LogisticsPresenter.getLogisticsDetailTrackDone. Because the constructor is private, only create
 * produces instances.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetLogisticsDetailTrackDone implements Action {
    private final Message message;

    private GetLogisticsDetailTrackDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetLogisticsDetailTrackDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getLogisticsDetailTrackDone(message);
    }
}
