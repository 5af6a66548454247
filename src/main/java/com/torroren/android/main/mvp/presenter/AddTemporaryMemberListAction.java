/*
 * Wraps a Message in an RxJava Action; running it hands the same Message to
 * SupplierToMemberPresenter.onAddTemporaryMemberListTerminate. The Message is fixed at create time
 * and is never changed here.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class AddTemporaryMemberListAction implements Action {
    private final Message message;

    private AddTemporaryMemberListAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new AddTemporaryMemberListAction(message);
    }

    public void run() throws Exception {
        SupplierToMemberPresenter.onAddTemporaryMemberListTerminate(this.message);
    }
}
