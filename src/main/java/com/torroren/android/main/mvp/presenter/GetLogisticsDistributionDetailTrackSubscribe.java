/*
 * Captures a LogisticsPresenter and a Message in an RxJava Consumer. Each accept passes both,
 * together with its argument, to the static
 * LogisticsPresenter.getLogisticsDistributionDetailTrackSubscribe. The private constructor leaves
 * create as the sole way to build one.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetLogisticsDistributionDetailTrackSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetLogisticsDistributionDetailTrackSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter presenter, Message message) {
        return new GetLogisticsDistributionDetailTrackSubscribe(presenter, message);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Consumer is raw, so the argument arrives as Object; any value other than a Disposable
        // throws ClassCastException here.
        LogisticsPresenter.getLogisticsDistributionDetailTrackSubscribe(presenter, message, (Disposable) o);
    }
}
