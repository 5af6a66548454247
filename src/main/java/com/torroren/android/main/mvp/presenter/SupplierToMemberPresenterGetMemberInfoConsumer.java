/*
 * Holds a presenter and a Message. On accept it hands them, with the Disposable that RxJava
 * supplies, to the presenter's static get-member-info subscribe handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SupplierToMemberPresenterGetMemberInfoConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private SupplierToMemberPresenterGetMemberInfoConsumer(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        this.presenter = supplierToMemberPresenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        return new SupplierToMemberPresenterGetMemberInfoConsumer(supplierToMemberPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The presenter is passed explicitly because the handler is static. The Object is cast to
        // Disposable, so a value of another type throws ClassCastException.
        SupplierToMemberPresenter.onGetMemberInfoSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
