/*
 * Captures a LogisticsPresenter and a Message in an RxJava Consumer. Each accept forwards both,
 * with its argument, to the static LogisticsPresenter.getLogisticsUpdateSubscribe. Only create
 * builds instances.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetLogisticsUpdateSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetLogisticsUpdateSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter presenter, Message message) {
        return new GetLogisticsUpdateSubscribe(presenter, message);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Consumer is raw, so the argument arrives as Object; anything but a Disposable throws
        // ClassCastException at this cast.
        LogisticsPresenter.getLogisticsUpdateSubscribe(presenter, message, (Disposable) o);
    }
}
