/*
 * Wraps a Message in an RxJava Action; running it forwards that Message to
 * SupplierToMemberPresenter.onDeleteSupplierTerminate. The Message is set once by create and stays
 * fixed.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class DeleteSupplierAction implements Action {
    private final Message message;

    private DeleteSupplierAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new DeleteSupplierAction(message);
    }

    public void run() throws Exception {
        SupplierToMemberPresenter.onDeleteSupplierTerminate(this.message);
    }
}
