package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Consumer that passes the subscription to _lambda$updateCompanyInfo$6 with the captured presenter
 * and Message.
 */
final class UpdateCompanyInfoConsumer implements Consumer {
    private final Message arg$2;
    private final UserPresenter arg$1;

    private UpdateCompanyInfoConsumer(UserPresenter userPresenter, Message message) {
        this.arg$1 = userPresenter;
        this.arg$2 = message;
    }

    public static Consumer create(UserPresenter userPresenter, Message message) {
        return new UpdateCompanyInfoConsumer(userPresenter, message);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // obj is cast to Disposable, so any other argument throws ClassCastException.
        UserPresenter._lambda$updateCompanyInfo$6(this.arg$1, this.arg$2, (Disposable) obj);
    }
}
