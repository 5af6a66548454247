/*
 * Holds one Message and, when RxJava runs this Action, passes it to the presenter's static
 * system-category-tree terminate handler.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SupplierToMemberPresenterGetSysCategoryTreeAction implements Action {
    private final Message message;

    private SupplierToMemberPresenterGetSysCategoryTreeAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new SupplierToMemberPresenterGetSysCategoryTreeAction(message);
    }

    @Override
    public void run() throws Exception {
        // run takes no argument, so the handler sees only the Message given to create.
        SupplierToMemberPresenter.onGetSysCategoryTreeTerminate(this.message);
    }
}
