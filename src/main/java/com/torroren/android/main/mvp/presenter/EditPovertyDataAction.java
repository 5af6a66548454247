/*
 * Wraps one deferred call of a static UserPresenter hook in an RxJava Action; the private
 * constructor leaves create as the only way in, and it fixes the Message.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Action that captures only the Message and runs onEditPovertyDataTerminate with it.
 */
final class EditPovertyDataAction implements Action {
    private final Message message;

    private EditPovertyDataAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new EditPovertyDataAction(message);
    }

    @Override // io.reactivex.functions.Action
    public void run() throws Exception {
        // Every run passes the same Message again; the field is final.
        UserPresenter.onEditPovertyDataTerminate(this.message);
    }
}
