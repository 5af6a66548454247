/*
 * Wraps only the presenter in an RxJava Consumer, with no Message captured, and forwards it with
 * the received Disposable to SupplierToMemberPresenter.onGetProductShelvesSubscribe.
 */
package com.torroren.android.main.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetProductShelvesConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;

    private GetProductShelvesConsumer(SupplierToMemberPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(SupplierToMemberPresenter presenter) {
        return new GetProductShelvesConsumer(presenter);
    }

    /**
     * The cast makes any non-Disposable argument throw ClassCastException.
     */
    public void accept(Object obj) throws Exception {
        SupplierToMemberPresenter.onGetProductShelvesSubscribe(this.presenter, (Disposable) obj);
    }
}
