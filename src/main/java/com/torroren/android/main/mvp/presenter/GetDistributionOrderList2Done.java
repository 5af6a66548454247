/*
 * Binds one Message to an RxJava Action. Each run hands that same Message to the static
 * LogisticsPresenter.getDistributionOrderList2Done. The constructor is private, so create is the
 * only way to build one.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetDistributionOrderList2Done implements Action {
    private final Message message;

    private GetDistributionOrderList2Done(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetDistributionOrderList2Done(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getDistributionOrderList2Done(message);
    }
}
