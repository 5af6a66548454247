package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Action that captures only the Message and runs onGetPovertyDataTerminate with it. No presenter
 * is needed.
 */
final class GetPovertyDataAction implements Action {
    private final Message message;

    private GetPovertyDataAction(Message message) {
        this.message = message;
    }

    /**
     * Each call returns a new Action around the same Message reference the caller holds, so no
     * fields are copied.
     */
    public static Action create(Message message) {
        return new GetPovertyDataAction(message);
    }

    @Override // io.reactivex.functions.Action
    public void run() throws Exception {
        UserPresenter.onGetPovertyDataTerminate(this.message);
    }
}
