/*
 * Wraps a Message in an RxJava Action; running it forwards the same Message to
 * SupplierToMemberPresenter.onGetMyMemberListByPageTerminate. The captured Message ties each
 * instance to one page request.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetMyMemberListByPageAction implements Action {
    private final Message message;

    private GetMyMemberListByPageAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetMyMemberListByPageAction(message);
    }

    public void run() throws Exception {
        SupplierToMemberPresenter.onGetMyMemberListByPageTerminate(this.message);
    }
}
