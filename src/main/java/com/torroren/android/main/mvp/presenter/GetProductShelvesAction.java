/*
 * Wraps a Message in an RxJava Action; running it passes that Message to
 * SupplierToMemberPresenter.onGetProductShelvesTerminate. The Message comes from create and is
 * never reassigned.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetProductShelvesAction implements Action {
    private final Message message;

    private GetProductShelvesAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetProductShelvesAction(message);
    }

    public void run() throws Exception {
        SupplierToMemberPresenter.onGetProductShelvesTerminate(this.message);
    }
}
