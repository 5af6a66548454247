/*
 * Captures a LogisticsPresenter and a Message in an RxJava Consumer. Each accept forwards both,
 * with its argument, to the static LogisticsPresenter.getLogisticsConfirmSubscribe. The private
 * constructor leaves create as the sole factory.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetLogisticsConfirmSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetLogisticsConfirmSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter presenter, Message message) {
        return new GetLogisticsConfirmSubscribe(presenter, message);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The raw Consumer delivers an Object; a value that is not a Disposable throws
        // ClassCastException at this cast.
        LogisticsPresenter.getLogisticsConfirmSubscribe(presenter, message, (Disposable) o);
    }
}
