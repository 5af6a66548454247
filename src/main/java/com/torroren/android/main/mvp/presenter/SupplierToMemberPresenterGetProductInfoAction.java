/*
 * Holds one Message and, when this RxJava Action runs, hands it to the presenter's static
 * get-product-info terminate handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterGetProductInfoAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterGetProductInfoAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new SupplierToMemberPresenterGetProductInfoAction(message);
    }

    @Override
    public void run() throws Exception {
        // The handler receives only the Message captured at creation, since run carries no
        // argument.
        SupplierToMemberPresenter.onGetProductInfoTerminate(this.message);
    }
}
