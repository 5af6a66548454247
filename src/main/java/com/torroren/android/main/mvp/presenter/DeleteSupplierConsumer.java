/*
 * Wraps the presenter and a Message in an RxJava Consumer that calls
 * SupplierToMemberPresenter.onDeleteSupplierSubscribe with both, plus the Disposable it receives.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class DeleteSupplierConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private DeleteSupplierConsumer(SupplierToMemberPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter presenter, Message message) {
        return new DeleteSupplierConsumer(presenter, message);
    }

    /**
     * The incoming object is cast to Disposable; any other type throws ClassCastException, so this
     * consumer belongs only at a point in the chain that delivers Disposables.
     */
    public void accept(Object obj) throws Exception {
        SupplierToMemberPresenter.onDeleteSupplierSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
