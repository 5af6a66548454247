/*
 * Wraps a Message in an RxJava Action; running it passes that Message to
 * SupplierToMemberPresenter.onGetProductBrandInfoTerminate. Each instance carries only the Message
 * given to create.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetProductBrandInfoAction implements Action {
    private final Message message;

    private GetProductBrandInfoAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetProductBrandInfoAction(message);
    }

    public void run() throws Exception {
        SupplierToMemberPresenter.onGetProductBrandInfoTerminate(this.message);
    }
}
