/*
 * Wraps only the presenter in an RxJava Consumer, with no Message captured, and forwards it with
 * the received Disposable to SupplierToMemberPresenter.onGetSysCategoryInfoSubscribe.
 */
package com.torroren.android.main.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetSysCategoryInfoConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;

    private GetSysCategoryInfoConsumer(SupplierToMemberPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(SupplierToMemberPresenter presenter) {
        return new GetSysCategoryInfoConsumer(presenter);
    }

    /**
     * The cast makes any non-Disposable argument throw ClassCastException.
     */
    public void accept(Object obj) throws Exception {
        SupplierToMemberPresenter.onGetSysCategoryInfoSubscribe(this.presenter, (Disposable) obj);
    }
}
