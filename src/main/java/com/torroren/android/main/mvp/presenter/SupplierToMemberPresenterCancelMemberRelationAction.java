/*
 * Stores one Message and, when RxJava runs this Action, hands it to the presenter's static
 * cancel-member-relation terminate handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterCancelMemberRelationAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterCancelMemberRelationAction(Message message) {
        this.message = message;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and callers see
     * only the Action interface.
     */
    public static Action create(Message message) {
        return new SupplierToMemberPresenterCancelMemberRelationAction(message);
    }

    @Override
    public void run() throws Exception {
        SupplierToMemberPresenter.onCancelMemberRelationTerminate(this.message);
    }
}
