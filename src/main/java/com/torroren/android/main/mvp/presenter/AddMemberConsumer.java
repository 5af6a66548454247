/*
 * Wraps the presenter and a Message in an RxJava Consumer that calls
 * SupplierToMemberPresenter.onAddMemberSubscribe with both, plus the Disposable it receives.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class AddMemberConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private AddMemberConsumer(SupplierToMemberPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter presenter, Message message) {
        return new AddMemberConsumer(presenter, message);
    }

    /**
     * The incoming object is cast to Disposable, so attach this consumer only where a Disposable
     * is emitted; any other argument type throws ClassCastException before the presenter is
     * reached.
     */
    public void accept(Object obj) throws Exception {
        SupplierToMemberPresenter.onAddMemberSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
