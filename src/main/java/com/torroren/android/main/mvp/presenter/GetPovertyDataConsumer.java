/*
 * Keeps a deferred call of a static UserPresenter hook as an RxJava Consumer; create is the only
 * way to build it and fixes presenter and Message.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Consumer that passes the subscription to onGetPovertyDataSubscribe together with the captured
 * presenter and Message.
 */
final class GetPovertyDataConsumer implements Consumer {
    private final Message message;
    /**
     * Supplied explicitly, since the static hook has no presenter instance.
     */
    private final UserPresenter presenter;

    private GetPovertyDataConsumer(UserPresenter userPresenter, Message message) {
        this.presenter = userPresenter;
        this.message = message;
    }

    public static Consumer create(UserPresenter userPresenter, Message message) {
        return new GetPovertyDataConsumer(userPresenter, message);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // The argument must be a Disposable; anything else makes the cast throw
        // ClassCastException.
        UserPresenter.onGetPovertyDataSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
