/*
 * Wraps a Message in an RxJava Action; running it forwards that Message to
 * SupplierToMemberPresenter.onGetProductSpuInfoTerminate. Each instance stays bound to the Message
 * it was created with.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetProductSpuInfoAction implements Action {
    private final Message message;

    private GetProductSpuInfoAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetProductSpuInfoAction(message);
    }

    public void run() throws Exception {
        SupplierToMemberPresenter.onGetProductSpuInfoTerminate(this.message);
    }
}
