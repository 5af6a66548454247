/*
 * Keeps a presenter and a Message. When RxJava calls accept with a Disposable, it hands the three
 * values to the presenter's static multi-file-upload subscribe handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SupplierToMemberPresenterUploadMultiFileConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private SupplierToMemberPresenterUploadMultiFileConsumer(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        this.presenter = supplierToMemberPresenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter supplierToMemberPresenter, Message message) {
        return new SupplierToMemberPresenterUploadMultiFileConsumer(supplierToMemberPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The raw Consumer gives an Object that is cast to Disposable, so any other value throws
        // ClassCastException; the presenter is passed in because the handler is static.
        SupplierToMemberPresenter.onUploadMultiFileSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
