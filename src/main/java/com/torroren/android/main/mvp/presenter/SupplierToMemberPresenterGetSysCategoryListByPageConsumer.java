/*
 * Captures a presenter and a Message. When RxJava calls accept with a Disposable, it forwards the
 * three values to the presenter's static subscribe handler for the paged system-category list.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SupplierToMemberPresenterGetSysCategoryListByPageConsumer implements Consumer {
    /**
     * Passed explicitly on each call because the handler it feeds is static.
     */
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private SupplierToMemberPresenterGetSysCategoryListByPageConsumer(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        this.presenter = supplierToMemberPresenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        return new SupplierToMemberPresenterGetSysCategoryListByPageConsumer(supplierToMemberPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // obj is cast to Disposable, so this Consumer works only where a Disposable is supplied;
        // any other object throws ClassCastException.
        SupplierToMemberPresenter.onGetSysCategoryListByPageSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
