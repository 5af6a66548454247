/*
 * Captures a LogisticsPresenter and a Message in an RxJava Consumer. Each accept passes both, with
 * its argument, to the static LogisticsPresenter.getLogisticsCarManageSubscribe. Only create
 * builds instances.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetLogisticsCarManageSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetLogisticsCarManageSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter presenter, Message message) {
        return new GetLogisticsCarManageSubscribe(presenter, message);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Because Consumer is raw, the argument arrives as Object; a non-Disposable value throws
        // ClassCastException here.
        LogisticsPresenter.getLogisticsCarManageSubscribe(presenter, message, (Disposable) o);
    }
}
