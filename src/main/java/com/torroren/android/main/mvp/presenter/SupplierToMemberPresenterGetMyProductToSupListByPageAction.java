/*
 * Captures one Message so that running this RxJava Action invokes the presenter's static terminate
 * handler for this paged product list.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterGetMyProductToSupListByPageAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterGetMyProductToSupListByPageAction(Message message) {
        this.message = message;
    }

    /**
     * The constructor is private, so this factory is the only entry point, and it returns the
     * plain Action interface.
     */
    public static Action create(Message message) {
        return new SupplierToMemberPresenterGetMyProductToSupListByPageAction(message);
    }

    @Override
    public void run() throws Exception {
        SupplierToMemberPresenter.onGetMyProductToSupListByPageTerminate(this.message);
    }
}
