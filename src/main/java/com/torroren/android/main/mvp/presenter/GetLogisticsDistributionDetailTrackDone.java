/*
 * Binds one Message to an RxJava Action. Each run hands that same Message to the static
 * LogisticsPresenter.getLogisticsDistributionDetailTrackDone. Because the constructor is private,
 * create is the only entry point.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetLogisticsDistributionDetailTrackDone implements Action {
    private final Message message;

    private GetLogisticsDistributionDetailTrackDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetLogisticsDistributionDetailTrackDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getLogisticsDistributionDetailTrackDone(message);
    }
}
