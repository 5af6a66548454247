/*
 * Captures a LogisticsPresenter and a Message in an RxJava Consumer. Each accept forwards both,
 * with its argument, to the static LogisticsPresenter.getLogisticsDistributionDetailSubscribe. The
 * private constructor leaves create as the only way to build one.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetLogisticsDistributionDetailSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetLogisticsDistributionDetailSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter presenter, Message message) {
        return new GetLogisticsDistributionDetailSubscribe(presenter, message);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The raw Consumer type delivers an Object, so an argument that is not a Disposable throws
        // ClassCastException at this cast.
        LogisticsPresenter.getLogisticsDistributionDetailSubscribe(presenter, message, (Disposable) o);
    }
}
