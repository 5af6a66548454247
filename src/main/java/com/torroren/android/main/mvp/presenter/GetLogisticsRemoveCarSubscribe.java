/*
 * Captures a LogisticsPresenter and a Message in an RxJava Consumer. Each accept passes both, with
 * its argument, to the static LogisticsPresenter.getLogisticsRemoveCarSubscribe. Instances come
 * only from create.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetLogisticsRemoveCarSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetLogisticsRemoveCarSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter presenter, Message message) {
        return new GetLogisticsRemoveCarSubscribe(presenter, message);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Because Consumer is raw, the argument is an Object; a value that is not a Disposable
        // throws ClassCastException here.
        LogisticsPresenter.getLogisticsRemoveCarSubscribe(presenter, message, (Disposable) o);
    }
}
