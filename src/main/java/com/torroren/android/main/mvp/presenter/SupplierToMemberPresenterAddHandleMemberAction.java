/*
 * Holds one Message and, when RxJava runs this Action, passes it to the presenter's static
 * add-handle-member terminate handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterAddHandleMemberAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterAddHandleMemberAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new SupplierToMemberPresenterAddHandleMemberAction(message);
    }

    @Override
    public void run() throws Exception {
        // run takes no argument, so the Message captured at creation is the only data the handler
        // receives.
        SupplierToMemberPresenter.onAddHandleMemberTerminate(this.message);
    }
}
