/*
 * Adapts the raw RxJava Consumer interface so that accept forwards the received Disposable, with
 * the presenter captured by create, to the static
 * ProductMenuPresenter.onGetProductCategoryInfoSubscribe; no Message is held or passed.
 */
package com.torroren.android.main.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetProductCategoryInfoConsumer implements Consumer {
    private final ProductMenuPresenter presenter;

    private GetProductCategoryInfoConsumer(ProductMenuPresenter productMenuPresenter) {
        this.presenter = productMenuPresenter;
    }

    public static Consumer create(ProductMenuPresenter productMenuPresenter) {
        return new GetProductCategoryInfoConsumer(productMenuPresenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The raw Consumer is handed an Object, so the cast is required; a non-Disposable argument
        // throws ClassCastException.
        ProductMenuPresenter.onGetProductCategoryInfoSubscribe(this.presenter, (Disposable) obj);
    }
}
