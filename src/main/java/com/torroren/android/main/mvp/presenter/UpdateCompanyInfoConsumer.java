/*
 * Represents one deferred call of a static UserPresenter hook as an RxJava Consumer; create fixes
 * both the presenter and the Message.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Consumer that passes the subscription to onUpdateCompanyInfoSubscribe with the captured presenter
 * and Message.
 */
final class UpdateCompanyInfoConsumer implements Consumer {
    private final Message message;
    /**
     * Needed as an explicit argument, since the static hook has no instance of its own.
     */
    private final UserPresenter presenter;

    private UpdateCompanyInfoConsumer(UserPresenter userPresenter, Message message) {
        this.presenter = userPresenter;
        this.message = message;
    }

    public static Consumer create(UserPresenter userPresenter, Message message) {
        return new UpdateCompanyInfoConsumer(userPresenter, message);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // The argument has to be a Disposable; any other object makes the cast throw
        // ClassCastException.
        UserPresenter.onUpdateCompanyInfoSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
