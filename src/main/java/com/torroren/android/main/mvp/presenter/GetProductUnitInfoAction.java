/*
 * Wraps a Message in an RxJava Action; running it passes that Message to
 * SupplierToMemberPresenter.onGetProductUnitInfoTerminate. The Message is set once by create and
 * stays fixed.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetProductUnitInfoAction implements Action {
    private final Message message;

    private GetProductUnitInfoAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetProductUnitInfoAction(message);
    }

    public void run() throws Exception {
        SupplierToMemberPresenter.onGetProductUnitInfoTerminate(this.message);
    }
}
