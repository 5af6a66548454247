/*
 * An RxJava Consumer pairing a presenter with a Message; on accept it hands both, with the
 * received Disposable, to the presenter's static address-list-by-page subscribe handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class MyAddressListSubscribeConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private MyAddressListSubscribeConsumer(SupplierToMemberPresenter presenter, Message message){
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter presenter, Message message){
        return new MyAddressListSubscribeConsumer(presenter, message);
    }

    @Override
    public void accept(Object disposable) throws Exception{
        // Because the Consumer is raw, the argument arrives as Object and must really be a
        // Disposable, or this cast throws ClassCastException.
        SupplierToMemberPresenter.handleGetMyAddressListByPageSubscribe(presenter, message, (Disposable) disposable);
    }
}
