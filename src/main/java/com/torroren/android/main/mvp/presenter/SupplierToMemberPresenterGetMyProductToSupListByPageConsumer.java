/*
 * Stores a presenter and a Message. When RxJava calls accept with a Disposable, it forwards all
 * three to the presenter's static subscribe handler for this paged product list.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SupplierToMemberPresenterGetMyProductToSupListByPageConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private SupplierToMemberPresenterGetMyProductToSupListByPageConsumer(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        this.presenter = supplierToMemberPresenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        return new SupplierToMemberPresenterGetMyProductToSupListByPageConsumer(supplierToMemberPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast to Disposable means this Consumer belongs only where a Disposable is delivered,
        // since any other object throws ClassCastException; the presenter is passed in because the
        // handler is static.
        SupplierToMemberPresenter.onGetMyProductToSupListByPageSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
