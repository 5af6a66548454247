/*
 * Captures a LogisticsPresenter and a Message in an RxJava Consumer. Each accept passes both, with
 * its argument, to the static LogisticsPresenter.getLogisticsClaimSubscribe. Only create builds
 * one.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetLogisticsClaimSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetLogisticsClaimSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter presenter, Message message) {
        return new GetLogisticsClaimSubscribe(presenter, message);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Consumer is raw, so the argument is an Object; a non-Disposable value throws
        // ClassCastException here.
        LogisticsPresenter.getLogisticsClaimSubscribe(presenter, message, (Disposable) o);
    }
}
