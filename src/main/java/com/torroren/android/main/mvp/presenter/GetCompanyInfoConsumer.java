/*
 * Keeps a deferred call of a static UserPresenter hook as an RxJava Consumer, with presenter and
 * Message fixed once by create.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Consumer that passes the subscription to onGetCompanyInfoSubscribe with the captured presenter
 * and Message.
 */
final class GetCompanyInfoConsumer implements Consumer {
    private final Message message;
    /**
     * Given to the hook as an argument because the static hook has no instance of its own.
     */
    private final UserPresenter presenter;

    private GetCompanyInfoConsumer(UserPresenter userPresenter, Message message) {
        this.presenter = userPresenter;
        this.message = message;
    }

    public static Consumer create(UserPresenter userPresenter, Message message) {
        return new GetCompanyInfoConsumer(userPresenter, message);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // Anything other than a Disposable makes this cast throw ClassCastException.
        UserPresenter.onGetCompanyInfoSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
