/*
 * Carries one Message and, when run as an RxJava Action, passes it to the presenter's static
 * get-member-info terminate handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterGetMemberInfoAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterGetMemberInfoAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new SupplierToMemberPresenterGetMemberInfoAction(message);
    }

    @Override
    public void run() throws Exception {
        // The handler gets only the Message stored at creation, because run has no parameters.
        SupplierToMemberPresenter.onGetMemberInfoTerminate(this.message);
    }
}
