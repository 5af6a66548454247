/*
 * Adapts the raw RxJava Consumer interface so that accept forwards the received Disposable, with
 * the presenter captured by create, to the static
 * ProductMenuPresenter.onGetProductCategoryInfoByPageSubscribe; no Message is held or passed.
 */
package com.torroren.android.main.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetProductCategoryInfoByPageConsumer implements Consumer {
    private final ProductMenuPresenter presenter;

    private GetProductCategoryInfoByPageConsumer(ProductMenuPresenter productMenuPresenter) {
        this.presenter = productMenuPresenter;
    }

    public static Consumer create(ProductMenuPresenter productMenuPresenter) {
        return new GetProductCategoryInfoByPageConsumer(productMenuPresenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The raw Consumer is handed an Object, so the cast is required; a non-Disposable argument
        // throws ClassCastException.
        ProductMenuPresenter.onGetProductCategoryInfoByPageSubscribe(this.presenter, (Disposable) obj);
    }
}
