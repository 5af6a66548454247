/*
 * Captures a presenter and a Message. When RxJava delivers a Disposable to this Consumer, it
 * forwards all three to the presenter's static add-handle-member subscribe handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SupplierToMemberPresenterAddHandleMemberConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private SupplierToMemberPresenterAddHandleMemberConsumer(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        this.presenter = supplierToMemberPresenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        return new SupplierToMemberPresenterAddHandleMemberConsumer(supplierToMemberPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The handler is static, so the presenter must be passed in explicitly. The raw Consumer
        // receives an Object that is cast to Disposable, so any other value throws
        // ClassCastException.
        SupplierToMemberPresenter.onAddHandleMemberSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
