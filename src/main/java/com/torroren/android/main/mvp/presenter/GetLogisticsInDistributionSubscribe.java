/*
 * Captures a LogisticsPresenter and a Message in an RxJava Consumer. Each accept forwards both,
 * with its argument, to the static LogisticsPresenter.getLogisticsInDistributionSubscribe. Because
 * the constructor is private, only create builds instances.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetLogisticsInDistributionSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetLogisticsInDistributionSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter presenter, Message message) {
        return new GetLogisticsInDistributionSubscribe(presenter, message);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The raw Consumer hands over an Object; a non-Disposable argument throws
        // ClassCastException at this cast.
        LogisticsPresenter.getLogisticsInDistributionSubscribe(presenter, message, (Disposable) o);
    }
}
