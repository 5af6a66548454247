/*
 * Wraps one Message so that running this RxJava Action calls the presenter's static terminate
 * handler for the paged payment list.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterGetPaymentListByPageAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterGetPaymentListByPageAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new SupplierToMemberPresenterGetPaymentListByPageAction(message);
    }

    @Override
    public void run() throws Exception {
        // run takes no input, so the Message given to create is the only data that reaches the
        // handler.
        SupplierToMemberPresenter.onGetPaymentListByPageTerminate(this.message);
    }
}
