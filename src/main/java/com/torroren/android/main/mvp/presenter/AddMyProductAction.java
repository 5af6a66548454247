/*
 * Wraps a Message in an RxJava Action; running it calls
 * SupplierToMemberPresenter.onAddMyProductTerminate with that same Message, so completion handling
 * gets the request-specific data captured at create time.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class AddMyProductAction implements Action {
    private final Message message;

    private AddMyProductAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new AddMyProductAction(message);
    }

    public void run() throws Exception {
        SupplierToMemberPresenter.onAddMyProductTerminate(this.message);
    }
}
