/*
 * Stores one deferred call of a static UserPresenter hook as an RxJava Action; only create can
 * build it, and it fixes the Message.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Action that captures only the Message and runs onDeletePovertyDataTerminate with it.
 */
final class DeletePovertyDataAction implements Action {
    private final Message message;

    private DeletePovertyDataAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new DeletePovertyDataAction(message);
    }

    @Override // io.reactivex.functions.Action
    public void run() throws Exception {
        // Each run hands over the same Message again; nothing changes between runs.
        UserPresenter.onDeletePovertyDataTerminate(this.message);
    }
}
