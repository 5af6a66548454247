/*
 * Binds one Message to an RxJava Action. Each run forwards that Message to the static
 * LogisticsPresenter.getLogisticsDistributionDetailDone. The constructor is private, so create is
 * the only factory.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetLogisticsDistributionDetailDone implements Action {
    private final Message message;

    private GetLogisticsDistributionDetailDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetLogisticsDistributionDetailDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getLogisticsDistributionDetailDone(message);
    }
}
