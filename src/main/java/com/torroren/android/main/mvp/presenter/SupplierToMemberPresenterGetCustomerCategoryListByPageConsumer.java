/*
 * Keeps a presenter and a Message. When RxJava hands a Disposable to this Consumer, it forwards
 * the three values to the presenter's static subscribe handler for the paged customer-category
 * list.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SupplierToMemberPresenterGetCustomerCategoryListByPageConsumer implements Consumer {
    /**
     * Needed because the handler is static and takes the presenter as its first argument.
     */
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private SupplierToMemberPresenterGetCustomerCategoryListByPageConsumer(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        this.presenter = supplierToMemberPresenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        return new SupplierToMemberPresenterGetCustomerCategoryListByPageConsumer(supplierToMemberPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // obj is cast to Disposable, so this Consumer fits only a callback that supplies one;
        // anything else throws ClassCastException.
        SupplierToMemberPresenter.onGetCustomerCategoryListByPageSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
