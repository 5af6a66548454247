/*
 * Wraps a Message in an RxJava Action; running it forwards that Message to
 * SupplierToMemberPresenter.onGetProductMenySkuInfoTerminate. The Message is fixed at create time,
 * so each request needs its own instance.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetProductMenySkuInfoAction implements Action {
    private final Message message;

    private GetProductMenySkuInfoAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetProductMenySkuInfoAction(message);
    }

    public void run() throws Exception {
        SupplierToMemberPresenter.onGetProductMenySkuInfoTerminate(this.message);
    }
}
