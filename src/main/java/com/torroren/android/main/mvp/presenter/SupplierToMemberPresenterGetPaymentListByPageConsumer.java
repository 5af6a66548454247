/*
 * Binds a presenter and a Message. When RxJava delivers a Disposable to accept, the three values
 * go to the presenter's static subscribe handler for the paged payment list.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SupplierToMemberPresenterGetPaymentListByPageConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private SupplierToMemberPresenterGetPaymentListByPageConsumer(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        this.presenter = supplierToMemberPresenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        return new SupplierToMemberPresenterGetPaymentListByPageConsumer(supplierToMemberPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The raw Consumer yields an Object that is cast to Disposable, so any other value throws
        // ClassCastException; the presenter is passed explicitly because the handler is static.
        SupplierToMemberPresenter.onGetPaymentListByPageSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
