/*
 * Binds a presenter and a Message. When RxJava hands a Disposable to accept, it passes all three
 * to the presenter's static save-member-name subscribe handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SupplierToMemberPresenterSaveMemberNameConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private SupplierToMemberPresenterSaveMemberNameConsumer(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        this.presenter = supplierToMemberPresenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        return new SupplierToMemberPresenterSaveMemberNameConsumer(supplierToMemberPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast assumes a Disposable, so any other value throws ClassCastException. The
        // presenter goes in as an argument because the handler is static.
        SupplierToMemberPresenter.onSaveMemberNameSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
