/*
 * Wraps only the presenter in an RxJava Consumer, with no Message captured, and forwards it with
 * the received Disposable to SupplierToMemberPresenter.onGetProductBrandInfoSubscribe.
 */
package com.torroren.android.main.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetProductBrandInfoConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;

    private GetProductBrandInfoConsumer(SupplierToMemberPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(SupplierToMemberPresenter presenter) {
        return new GetProductBrandInfoConsumer(presenter);
    }

    /**
     * The cast makes any non-Disposable argument throw ClassCastException.
     */
    public void accept(Object obj) throws Exception {
        SupplierToMemberPresenter.onGetProductBrandInfoSubscribe(this.presenter, (Disposable) obj);
    }
}
