/*
 * Carries one Message and, when run as an RxJava Action, hands it to the presenter's static
 * terminate handler for the paged system-category list.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterGetSysCategoryListByPageAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterGetSysCategoryListByPageAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new SupplierToMemberPresenterGetSysCategoryListByPageAction(message);
    }

    @Override
    public void run() throws Exception {
        // The Message fixed at creation is the only data the handler receives, because run has no
        // parameters.
        SupplierToMemberPresenter.onGetSysCategoryListByPageTerminate(this.message);
    }
}
