/*
 * Wraps one Message and, when RxJava runs this Action, passes it to the presenter's static
 * set-top-member terminate handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterSetTopMemberAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterSetTopMemberAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new SupplierToMemberPresenterSetTopMemberAction(message);
    }

    @Override
    public void run() throws Exception {
        // run has no parameters, so the handler gets only the Message stored at creation.
        SupplierToMemberPresenter.onSetTopMemberTerminate(this.message);
    }
}
