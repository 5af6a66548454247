/*
 * An RxJava Consumer, built only through create, that binds a LogisticsPresenter and a Message.
 * accept casts its argument to Disposable and passes all three to
 * LogisticsPresenter.saveBatchDeliverySubscribe, which suits a doOnSubscribe step. Any
 * non-Disposable argument throws ClassCastException.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SaveBatchDeliverySubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private SaveBatchDeliverySubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter logisticsPresenter, Message message) {
        return new SaveBatchDeliverySubscribe(logisticsPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        LogisticsPresenter.saveBatchDeliverySubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
