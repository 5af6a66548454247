/*
 * Binds a LogisticsPresenter and a Message to the static
 * LogisticsPresenter.uploadMultiFileSubscribe as an RxJava Consumer. accept casts its argument to
 * Disposable and forwards all three, so a subscribe step needs no lambda. An argument that is not
 * a Disposable fails that cast.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class UploadMultiFileSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private UploadMultiFileSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(LogisticsPresenter logisticsPresenter, Message message) {
        return new UploadMultiFileSubscribe(logisticsPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        LogisticsPresenter.uploadMultiFileSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
