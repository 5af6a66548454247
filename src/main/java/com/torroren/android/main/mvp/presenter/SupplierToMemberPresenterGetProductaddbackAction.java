/*
 * Wraps one Message so that running this RxJava Action calls the presenter's static
 * product-addback terminate handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterGetProductaddbackAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterGetProductaddbackAction(Message message) {
        this.message = message;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance, and it is
     * exposed only as an Action.
     */
    public static Action create(Message message) {
        return new SupplierToMemberPresenterGetProductaddbackAction(message);
    }

    @Override
    public void run() throws Exception {
        SupplierToMemberPresenter.onGetProductaddbackTerminate(this.message);
    }
}
