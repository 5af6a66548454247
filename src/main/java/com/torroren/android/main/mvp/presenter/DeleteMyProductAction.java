/*
 * Wraps a Message in an RxJava Action; running it forwards that same Message to
 * SupplierToMemberPresenter.onDeleteMyProductTerminate. Each instance serves the single request
 * whose Message it captured.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class DeleteMyProductAction implements Action {
    private final Message message;

    private DeleteMyProductAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new DeleteMyProductAction(message);
    }

    public void run() throws Exception {
        SupplierToMemberPresenter.onDeleteMyProductTerminate(this.message);
    }
}
