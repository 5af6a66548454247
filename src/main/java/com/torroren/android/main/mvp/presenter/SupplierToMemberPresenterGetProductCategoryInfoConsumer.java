/*
 * Adapts SupplierToMemberPresenter's static onGetProductCategoryInfoSubscribe to the RxJava
 * Consumer interface. create binds one presenter, and accept casts the incoming object to
 * Disposable and passes both on, so a chain's subscribe step can take it.
 */
package com.torroren.android.main.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SupplierToMemberPresenterGetProductCategoryInfoConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;

    private SupplierToMemberPresenterGetProductCategoryInfoConsumer(SupplierToMemberPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(SupplierToMemberPresenter presenter) {
        return new SupplierToMemberPresenterGetProductCategoryInfoConsumer(presenter);
    }

    public void accept(Object obj) throws Exception {
        SupplierToMemberPresenter.onGetProductCategoryInfoSubscribe(this.presenter, (Disposable) obj);
    }
}
