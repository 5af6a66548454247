/*
 * Stores a presenter and a Message. When RxJava delivers a Disposable to accept, all three go to
 * the presenter's static system-category-tree subscribe handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SupplierToMemberPresenterGetSysCategoryTreeConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private SupplierToMemberPresenterGetSysCategoryTreeConsumer(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        this.presenter = supplierToMemberPresenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        return new SupplierToMemberPresenterGetSysCategoryTreeConsumer(supplierToMemberPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The presenter is passed explicitly because the handler is static. The raw Object is cast
        // to Disposable, so a value of another type throws ClassCastException.
        SupplierToMemberPresenter.onGetSysCategoryTreeSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
