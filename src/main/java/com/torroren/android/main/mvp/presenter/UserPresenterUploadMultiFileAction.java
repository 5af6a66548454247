/*
 * Holds one deferred call of the static upload hook in UserPresenter as an RxJava Action; create,
 * the only way to build it, fixes the Message.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Action that captures only the Message and runs onUploadMultiFileTerminate with it.
 */
final class UserPresenterUploadMultiFileAction implements Action {
    private final Message message;

    private UserPresenterUploadMultiFileAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new UserPresenterUploadMultiFileAction(message);
    }

    @Override // io.reactivex.functions.Action
    public void run() throws Exception {
        // Every run passes the same Message; the field is final and never replaced.
        UserPresenter.onUploadMultiFileTerminate(this.message);
    }
}
