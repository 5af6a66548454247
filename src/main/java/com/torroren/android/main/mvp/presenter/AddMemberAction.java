/*
 * Wraps a Message in an RxJava Action; running it passes that same Message to
 * SupplierToMemberPresenter.onAddMemberTerminate, so the static callback knows which request
 * finished.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class AddMemberAction implements Action {
    private final Message message;

    private AddMemberAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new AddMemberAction(message);
    }

    public void run() throws Exception {
        SupplierToMemberPresenter.onAddMemberTerminate(this.message);
    }
}
