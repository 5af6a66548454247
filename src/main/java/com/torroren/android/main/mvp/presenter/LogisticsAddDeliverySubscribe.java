/*
 * Captures a LogisticsPresenter and a Message in an RxJava Consumer. Each accept passes both, with
 * its argument, to the static LogisticsPresenter.logisticsAddDeliverySubscribe. Instances are
 * built only through create.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class LogisticsAddDeliverySubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private LogisticsAddDeliverySubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter presenter, Message message) {
        return new LogisticsAddDeliverySubscribe(presenter, message);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The raw Consumer type delivers an Object, so a non-Disposable argument throws
        // ClassCastException here.
        LogisticsPresenter.logisticsAddDeliverySubscribe(presenter, message, (Disposable) o);
    }
}
