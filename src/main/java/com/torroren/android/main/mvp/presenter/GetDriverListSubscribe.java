/*
 * Captures a LogisticsPresenter and a Message in an RxJava Consumer. Each accept passes both, with
 * its argument, to the static LogisticsPresenter.getDriverListSubscribe. Only create builds
 * instances.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetDriverListSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetDriverListSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter presenter, Message message) {
        return new GetDriverListSubscribe(presenter, message);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Consumer is raw, so the argument is an Object; anything other than a Disposable throws
        // ClassCastException here.
        LogisticsPresenter.getDriverListSubscribe(presenter, message, (Disposable) o);
    }
}
