/*
 * Captures a LogisticsPresenter and a Message in an RxJava Consumer. Each accept forwards both,
 * with its argument, to the static LogisticsPresenter.getLogisticsChangeCarSubscribe. Instances
 * come only from create.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetLogisticsChangeCarSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetLogisticsChangeCarSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter presenter, Message message) {
        return new GetLogisticsChangeCarSubscribe(presenter, message);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The raw Consumer type means the argument is an Object; anything but a Disposable throws
        // ClassCastException at this cast.
        LogisticsPresenter.getLogisticsChangeCarSubscribe(presenter, message, (Disposable) o);
    }
}
