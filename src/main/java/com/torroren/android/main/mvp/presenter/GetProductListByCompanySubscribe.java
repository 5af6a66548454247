/*
 * Binds a LogisticsPresenter and a Message into an RxJava Consumer; accept casts its Object
 * argument to Disposable and passes the three to
 * LogisticsPresenter.getProductListByCompanySubscribe. Since the Consumer is raw, a value that is
 * not a Disposable fails that cast with ClassCastException.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetProductListByCompanySubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetProductListByCompanySubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter logisticsPresenter, Message message) {
        return new GetProductListByCompanySubscribe(logisticsPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        LogisticsPresenter.getProductListByCompanySubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
