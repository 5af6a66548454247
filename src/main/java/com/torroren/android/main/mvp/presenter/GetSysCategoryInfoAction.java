/*
 * Wraps a Message in an RxJava Action; running it forwards that Message to
 * SupplierToMemberPresenter.onGetSysCategoryInfoTerminate. Each instance is tied to the single
 * Message passed to create.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetSysCategoryInfoAction implements Action {
    private final Message message;

    private GetSysCategoryInfoAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetSysCategoryInfoAction(message);
    }

    public void run() throws Exception {
        SupplierToMemberPresenter.onGetSysCategoryInfoTerminate(this.message);
    }
}
