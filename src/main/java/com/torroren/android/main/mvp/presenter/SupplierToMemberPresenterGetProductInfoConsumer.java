/*
 * Keeps a presenter and a Message. When RxJava calls accept with a Disposable, it forwards all
 * three to the presenter's static get-product-info subscribe handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SupplierToMemberPresenterGetProductInfoConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private SupplierToMemberPresenterGetProductInfoConsumer(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        this.presenter = supplierToMemberPresenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        return new SupplierToMemberPresenterGetProductInfoConsumer(supplierToMemberPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The handler is static, so the presenter is passed in as an argument. The Object is cast
        // to Disposable, so any other type throws ClassCastException.
        SupplierToMemberPresenter.onGetProductInfoSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
