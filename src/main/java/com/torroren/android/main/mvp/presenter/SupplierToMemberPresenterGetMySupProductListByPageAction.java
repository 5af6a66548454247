/*
 * Keeps one Message and, when RxJava runs this Action, forwards it to the presenter's static
 * terminate handler for the paged supplier-product list.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterGetMySupProductListByPageAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterGetMySupProductListByPageAction(Message message) {
        this.message = message;
    }

    /**
     * This is the only way to build an instance, because the constructor is private, and the
     * caller receives it typed as Action.
     */
    public static Action create(Message message) {
        return new SupplierToMemberPresenterGetMySupProductListByPageAction(message);
    }

    @Override
    public void run() throws Exception {
        // Pairs with the subscribe handler of the same request.
        SupplierToMemberPresenter.onGetMySupProductListByPageTerminate(this.message);
    }
}
