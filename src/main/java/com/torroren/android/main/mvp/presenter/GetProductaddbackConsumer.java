/*
 * Wraps only the presenter in an RxJava Consumer, with no Message captured, and forwards it with
 * the received Disposable to SupplierToMemberPresenter.onGetProductaddbackSubscribe.
 */
package com.torroren.android.main.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetProductaddbackConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;

    private GetProductaddbackConsumer(SupplierToMemberPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(SupplierToMemberPresenter presenter) {
        return new GetProductaddbackConsumer(presenter);
    }

    /**
     * The cast makes any non-Disposable argument throw ClassCastException.
     */
    public void accept(Object obj) throws Exception {
        SupplierToMemberPresenter.onGetProductaddbackSubscribe(this.presenter, (Disposable) obj);
    }
}
