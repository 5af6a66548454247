/*
 * An RxJava Action that holds a Message and, when run, forwards it alone to the presenter's static
 * address-list-by-page completion handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class MyAddressListCompleteAction implements Action {
    private final Message message;

    private MyAddressListCompleteAction(Message message){
        this.message = message;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static Action create(Message message){
        return new MyAddressListCompleteAction(message);
    }

    @Override
    public void run() throws Exception{
        SupplierToMemberPresenter.handleGetMyAddressListByPageComplete(message);
    }
}
