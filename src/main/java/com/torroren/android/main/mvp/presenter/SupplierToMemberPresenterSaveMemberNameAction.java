/*
 * Keeps one Message and, when this RxJava Action runs, forwards it to the presenter's static
 * save-member-name terminate handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterSaveMemberNameAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterSaveMemberNameAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new SupplierToMemberPresenterSaveMemberNameAction(message);
    }

    @Override
    public void run() throws Exception {
        // The only data reaching the handler is the Message captured at creation, because run
        // carries none.
        SupplierToMemberPresenter.onSaveMemberNameTerminate(this.message);
    }
}
