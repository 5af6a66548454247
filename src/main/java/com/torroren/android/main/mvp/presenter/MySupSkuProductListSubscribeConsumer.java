/*
 * An RxJava Consumer that captures a presenter and a Message and, on accept, passes them with the
 * received Disposable to the presenter's static SKU product-list-by-page subscribe handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class MySupSkuProductListSubscribeConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private MySupSkuProductListSubscribeConsumer(SupplierToMemberPresenter presenter, Message message){
        this.presenter = presenter;
        this.message = message;
    }

    /**
     * Private constructor means instances come only from this factory, typed as the plain Consumer
     * interface.
     */
    public static Consumer create(SupplierToMemberPresenter presenter, Message message){
        return new MySupSkuProductListSubscribeConsumer(presenter, message);
    }

    @Override
    public void accept(Object disposable) throws Exception{
        // The raw Consumer gives an Object here; anything other than a Disposable fails this cast
        // with ClassCastException.
        SupplierToMemberPresenter.handleGetMySupSkuProductListByPageSubscribe(presenter, message, (Disposable) disposable);
    }
}
