/*
 * Stores one Message and, when RxJava runs this Action, passes it to the presenter's static
 * product-saveback terminate handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterGetProductSavebackAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterGetProductSavebackAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new SupplierToMemberPresenterGetProductSavebackAction(message);
    }

    @Override
    public void run() throws Exception {
        // run adds no data of its own, so the handler gets exactly the Message that was supplied
        // to create.
        SupplierToMemberPresenter.onGetProductSavebackTerminate(this.message);
    }
}
