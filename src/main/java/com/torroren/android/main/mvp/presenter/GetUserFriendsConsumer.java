/*
 * Binds a presenter and a message into an RxJava Consumer that forwards them, with the received
 * Disposable, to CommPresenter.onGetUserFriendsSubscribe.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetUserFriendsConsumer implements Consumer {
    private final CommPresenter presenter;
    private final Message message;

    private GetUserFriendsConsumer(CommPresenter commPresenter, Message message) {
        this.presenter = commPresenter;
        this.message = message;
    }

    public static Consumer create(CommPresenter commPresenter, Message message) {
        return new GetUserFriendsConsumer(commPresenter, message);
    }

    /**
     * Casting the argument means anything other than a Disposable throws ClassCastException here.
     */
    public void accept(Object obj) throws Exception {
        CommPresenter.onGetUserFriendsSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
