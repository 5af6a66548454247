/*
 * Binds one Message to an RxJava Action. Each run forwards that Message to the static
 * LogisticsPresenter.getLogisticsInDistributionDone. With the constructor private, create is the
 * only factory.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetLogisticsInDistributionDone implements Action {
    private final Message message;

    private GetLogisticsInDistributionDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetLogisticsInDistributionDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getLogisticsInDistributionDone(message);
    }
}
