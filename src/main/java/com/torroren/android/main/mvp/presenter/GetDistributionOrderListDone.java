/*
 * Binds one Message to an RxJava Action. Each run forwards that Message to the static
 * LogisticsPresenter.getDistributionOrderListDone. With the constructor private, create is the
 * only entry point.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetDistributionOrderListDone implements Action {
    private final Message message;

    private GetDistributionOrderListDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetDistributionOrderListDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getDistributionOrderListDone(message);
    }
}
