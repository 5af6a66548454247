/*
 * Binds a LogisticsPresenter and a Message into an RxJava Consumer; accept casts the received
 * object to Disposable and passes all three to LogisticsPresenter.getWarehouseListSubscribe. The
 * Consumer is raw, so any argument that is not a Disposable fails the cast with
 * ClassCastException.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetWarehouseListSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetWarehouseListSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter logisticsPresenter, Message message) {
        return new GetWarehouseListSubscribe(logisticsPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        LogisticsPresenter.getWarehouseListSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
