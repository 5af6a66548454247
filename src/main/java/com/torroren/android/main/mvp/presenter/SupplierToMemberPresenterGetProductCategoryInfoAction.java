/*
 * Wraps a Message in an RxJava Action whose run passes that message to the static
 * SupplierToMemberPresenter.onGetProductCategoryInfoTerminate.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterGetProductCategoryInfoAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterGetProductCategoryInfoAction(Message message) {
        this.message = message;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static Action create(Message message) {
        return new SupplierToMemberPresenterGetProductCategoryInfoAction(message);
    }

    public void run() throws Exception {
        SupplierToMemberPresenter.onGetProductCategoryInfoTerminate(this.message);
    }
}
