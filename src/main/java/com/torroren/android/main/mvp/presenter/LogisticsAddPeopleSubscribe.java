/*
 * An RxJava Consumer carrying a LogisticsPresenter and a Message; accept casts its argument to
 * Disposable and hands presenter, message and Disposable to
 * LogisticsPresenter.logisticsAddPeopleSubscribe. Being raw, accept takes Object, so a value that
 * is not a Disposable throws ClassCastException.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class LogisticsAddPeopleSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private LogisticsAddPeopleSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter logisticsPresenter, Message message) {
        return new LogisticsAddPeopleSubscribe(logisticsPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        LogisticsPresenter.logisticsAddPeopleSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
