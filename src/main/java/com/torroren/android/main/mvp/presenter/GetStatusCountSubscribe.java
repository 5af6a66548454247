/*
 * An RxJava Consumer tied to a LogisticsPresenter and a Message; accept casts the incoming object
 * to Disposable and calls LogisticsPresenter.getStatusCountSubscribe with presenter, message and
 * Disposable. A non-Disposable argument fails the cast with ClassCastException, as the Consumer is
 * raw.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetStatusCountSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetStatusCountSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter logisticsPresenter, Message message) {
        return new GetStatusCountSubscribe(logisticsPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        LogisticsPresenter.getStatusCountSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
