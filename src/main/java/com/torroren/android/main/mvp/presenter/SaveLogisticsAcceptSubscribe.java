/*
 * An RxJava Consumer made only through create that keeps a LogisticsPresenter and a Message.
 * accept casts its argument to Disposable and hands all three to
 * LogisticsPresenter.saveLogisticsAcceptSubscribe, the shape doOnSubscribe expects. A
 * non-Disposable argument throws ClassCastException.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SaveLogisticsAcceptSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private SaveLogisticsAcceptSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter logisticsPresenter, Message message) {
        return new SaveLogisticsAcceptSubscribe(logisticsPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        LogisticsPresenter.saveLogisticsAcceptSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
