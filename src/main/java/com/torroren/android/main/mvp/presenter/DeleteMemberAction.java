/*
 * Wraps a Message in an RxJava Action; running it passes that Message to
 * SupplierToMemberPresenter.onDeleteMemberTerminate, tying the terminate callback to the
 * originating request.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class DeleteMemberAction implements Action {
    private final Message message;

    private DeleteMemberAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new DeleteMemberAction(message);
    }

    public void run() throws Exception {
        SupplierToMemberPresenter.onDeleteMemberTerminate(this.message);
    }
}
