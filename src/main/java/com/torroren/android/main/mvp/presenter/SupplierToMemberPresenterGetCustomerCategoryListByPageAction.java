/*
 * Wraps one Message so that running this RxJava Action calls the presenter's static terminate
 * handler for the paged customer-category list.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterGetCustomerCategoryListByPageAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterGetCustomerCategoryListByPageAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new SupplierToMemberPresenterGetCustomerCategoryListByPageAction(message);
    }

    @Override
    public void run() throws Exception {
        // The Message is fixed when create is called, and run adds no data of its own, so the
        // handler sees exactly that instance.
        SupplierToMemberPresenter.onGetCustomerCategoryListByPageTerminate(this.message);
    }
}
