/*
 * Captures a LogisticsPresenter and a Message in an RxJava Consumer. Each accept passes both,
 * together with its argument, to the static LogisticsPresenter.getDistributionOrderList2Subscribe.
 * Instances come only from create.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetDistributionOrderList2Subscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetDistributionOrderList2Subscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter presenter, Message message) {
        return new GetDistributionOrderList2Subscribe(presenter, message);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Consumer is used raw, so the argument arrives as Object; any value that is not a
        // Disposable throws ClassCastException here.
        LogisticsPresenter.getDistributionOrderList2Subscribe(presenter, message, (Disposable) o);
    }
}
