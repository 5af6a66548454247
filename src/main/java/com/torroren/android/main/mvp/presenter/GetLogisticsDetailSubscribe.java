/*
 * An RxJava Consumer bound to a LogisticsPresenter and a Message; accept casts its argument to
 * Disposable and forwards presenter, message and Disposable to
 * LogisticsPresenter.getLogisticsDetailSubscribe. Because the Consumer is raw, accept takes
 * Object, so a non-Disposable argument throws ClassCastException before the forward.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetLogisticsDetailSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetLogisticsDetailSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter logisticsPresenter, Message message) {
        return new GetLogisticsDetailSubscribe(logisticsPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        LogisticsPresenter.getLogisticsDetailSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
