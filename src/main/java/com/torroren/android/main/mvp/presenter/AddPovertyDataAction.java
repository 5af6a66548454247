/*
 * Holds a deferred call of a static UserPresenter hook as an RxJava Action; instances come only
 * from create, which fixes the Message.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Action that captures only the Message and runs onAddPovertyDataTerminate with it.
 */
final class AddPovertyDataAction implements Action {
    private final Message message;

    private AddPovertyDataAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new AddPovertyDataAction(message);
    }

    @Override // io.reactivex.functions.Action
    public void run() throws Exception {
        // Repeated runs pass that same Message; the final field is never reassigned.
        UserPresenter.onAddPovertyDataTerminate(this.message);
    }
}
