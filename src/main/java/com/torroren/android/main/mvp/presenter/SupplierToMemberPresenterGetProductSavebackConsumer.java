/*
 * Holds only a presenter. When RxJava delivers a Disposable to accept, it forwards the presenter
 * and that Disposable to the static product-saveback subscribe handler.
 */
package com.torroren.android.main.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SupplierToMemberPresenterGetProductSavebackConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;

    private SupplierToMemberPresenterGetProductSavebackConsumer(SupplierToMemberPresenter supplierToMemberPresenter) {
        this.presenter = supplierToMemberPresenter;
    }

    public static Consumer create(SupplierToMemberPresenter supplierToMemberPresenter) {
        return new SupplierToMemberPresenterGetProductSavebackConsumer(supplierToMemberPresenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Unlike the other subscribe consumers, no Message is stored or passed here. The Object is
        // cast to Disposable, so any other value throws ClassCastException.
        SupplierToMemberPresenter.onGetProductSavebackSubscribe(this.presenter, (Disposable) obj);
    }
}
