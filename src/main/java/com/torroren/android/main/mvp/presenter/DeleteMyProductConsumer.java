/*
 * Wraps the presenter and a Message in an RxJava Consumer that calls
 * SupplierToMemberPresenter.onDeleteMyProductSubscribe with both, plus the received Disposable.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class DeleteMyProductConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private DeleteMyProductConsumer(SupplierToMemberPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter presenter, Message message) {
        return new DeleteMyProductConsumer(presenter, message);
    }

    /**
     * The argument is cast to Disposable, so register this consumer only where Disposables are
     * emitted; a value of any other type throws ClassCastException before the callback runs.
     */
    public void accept(Object obj) throws Exception {
        SupplierToMemberPresenter.onDeleteMyProductSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
