/*
 * Binds a presenter and a Message. When RxJava passes a Disposable to accept, all three go to the
 * presenter's static cancel-member-relation subscribe handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SupplierToMemberPresenterCancelMemberRelationConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private SupplierToMemberPresenterCancelMemberRelationConsumer(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        this.presenter = supplierToMemberPresenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        return new SupplierToMemberPresenterCancelMemberRelationConsumer(supplierToMemberPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The raw Consumer type delivers an Object, and this cast assumes it is a Disposable; a
        // value of any other type throws ClassCastException before the handler runs.
        SupplierToMemberPresenter.onCancelMemberRelationSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
