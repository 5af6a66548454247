/*
 * Adapts the raw RxJava Consumer interface so that accept forwards the received Disposable to the
 * static ProductMenuPresenter.onGetRecentlyBrowsedSubscribe. The presenter and the Message
 * captured by create go along with it.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetRecentlyBrowsedConsumer implements Consumer {
    private final ProductMenuPresenter presenter;
    private final Message message;

    private GetRecentlyBrowsedConsumer(ProductMenuPresenter productMenuPresenter, Message message) {
        this.presenter = productMenuPresenter;
        this.message = message;
    }

    public static Consumer create(ProductMenuPresenter productMenuPresenter, Message message) {
        return new GetRecentlyBrowsedConsumer(productMenuPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The raw Consumer is handed an Object, so this cast is required; an argument that is not
        // a Disposable throws ClassCastException here.
        ProductMenuPresenter.onGetRecentlyBrowsedSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
