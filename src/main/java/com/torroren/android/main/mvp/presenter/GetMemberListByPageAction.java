/*
 * Wraps a Message in an RxJava Action; running it passes that Message to
 * SupplierToMemberPresenter.onGetMemberListByPageTerminate. Because the Message is captured at
 * create time, each page request needs its own instance.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetMemberListByPageAction implements Action {
    private final Message message;

    private GetMemberListByPageAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetMemberListByPageAction(message);
    }

    public void run() throws Exception {
        SupplierToMemberPresenter.onGetMemberListByPageTerminate(this.message);
    }
}
