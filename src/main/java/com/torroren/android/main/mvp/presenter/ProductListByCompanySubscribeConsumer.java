/*
 * An RxJava Consumer that binds a presenter and a Message; on accept it passes both, plus the
 * received Disposable, to the presenter's static product-list-by-company subscribe handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ProductListByCompanySubscribeConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private ProductListByCompanySubscribeConsumer(SupplierToMemberPresenter presenter, Message message){
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter presenter, Message message){
        return new ProductListByCompanySubscribeConsumer(presenter, message);
    }

    @Override
    public void accept(Object disposable) throws Exception{
        // The raw Consumer delivers Object, so a non-Disposable argument makes this cast throw
        // ClassCastException.
        SupplierToMemberPresenter.handleGetProductListByCompanySubscribe(presenter, message, (Disposable) disposable);
    }
}
