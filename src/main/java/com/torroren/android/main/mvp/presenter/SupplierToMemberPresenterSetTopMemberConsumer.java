/*
 * Holds a presenter and a Message. When accept receives a Disposable from RxJava, it forwards all
 * three to the presenter's static set-top-member subscribe handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SupplierToMemberPresenterSetTopMemberConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private SupplierToMemberPresenterSetTopMemberConsumer(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        this.presenter = supplierToMemberPresenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        return new SupplierToMemberPresenterSetTopMemberConsumer(supplierToMemberPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The handler is static, so the presenter is passed explicitly. obj is cast to Disposable,
        // and any other type throws ClassCastException.
        SupplierToMemberPresenter.onSetTopMemberSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
