/*
 * Captures a LogisticsPresenter and a Message in an RxJava Consumer. Each accept passes both,
 * together with its argument, to the static LogisticsPresenter.getLogisticsDetailTrackSubscribe.
 * Instances are built only through create.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetLogisticsDetailTrackSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetLogisticsDetailTrackSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter presenter, Message message) {
        return new GetLogisticsDetailTrackSubscribe(presenter, message);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Consumer is used raw, so the argument arrives as Object; any non-Disposable value throws
        // ClassCastException here.
        LogisticsPresenter.getLogisticsDetailTrackSubscribe(presenter, message, (Disposable) o);
    }
}
