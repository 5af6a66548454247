package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Consumer that forwards the Disposable for the paged supplier product list, with the captured
 * presenter and Message.
 */
final class SupplierToMemberPresenterGetMySupProductListByPageConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private SupplierToMemberPresenterGetMySupProductListByPageConsumer(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        this.presenter = supplierToMemberPresenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        return new SupplierToMemberPresenterGetMySupProductListByPageConsumer(supplierToMemberPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Pairs with the action that calls the terminate handler of the same request; keep the two
        // handlers matched if either is renamed.
        SupplierToMemberPresenter.onGetMySupProductListByPageSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
