/*
 * Captures a LogisticsPresenter and a Message in an RxJava Consumer. Each accept passes both, with
 * its argument, to the static LogisticsPresenter.getLogisticsAddCarSubscribe. Instances are built
 * only through create.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetLogisticsAddCarSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetLogisticsAddCarSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter presenter, Message message) {
        return new GetLogisticsAddCarSubscribe(presenter, message);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The raw Consumer hands over an Object; a value that is not a Disposable throws
        // ClassCastException at this cast.
        LogisticsPresenter.getLogisticsAddCarSubscribe(presenter, message, (Disposable) o);
    }
}
