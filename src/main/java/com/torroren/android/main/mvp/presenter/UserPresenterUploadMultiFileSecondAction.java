/*
 * Holds one deferred call of the second static upload terminate hook in UserPresenter as an RxJava
 * Action; create, the only way to build it, fixes the Message.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Action that captures only the Message and runs onUploadMultiFileSecondTerminate with it.
 */
final class UserPresenterUploadMultiFileSecondAction implements Action {
    private final Message message;

    private UserPresenterUploadMultiFileSecondAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new UserPresenterUploadMultiFileSecondAction(message);
    }

    @Override // io.reactivex.functions.Action
    public void run() throws Exception {
        // Each run passes the same Message again; the field is final and never replaced.
        UserPresenter.onUploadMultiFileSecondTerminate(this.message);
    }
}
