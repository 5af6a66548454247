/*
 * Turns one deferred call of a static UserPresenter hook into an RxJava Consumer, with the
 * presenter and Message both fixed by create.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Consumer that passes the subscription to onGetPovertyDetailSubscribe with the captured presenter
 * and Message.
 */
final class GetPovertyDetailConsumer implements Consumer {
    private final Message message;
    /**
     * Passed explicitly because the hook is static and cannot reach an instance itself.
     */
    private final UserPresenter presenter;

    private GetPovertyDetailConsumer(UserPresenter userPresenter, Message message) {
        this.presenter = userPresenter;
        this.message = message;
    }

    public static Consumer create(UserPresenter userPresenter, Message message) {
        return new GetPovertyDetailConsumer(userPresenter, message);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // Only a Disposable argument is accepted; any other object makes the cast throw
        // ClassCastException.
        UserPresenter.onGetPovertyDetailSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
