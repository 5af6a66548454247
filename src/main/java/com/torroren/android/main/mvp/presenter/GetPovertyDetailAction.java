/*
 * Turns one deferred call of a static UserPresenter hook into an RxJava Action; the Message is
 * fixed by create, the only way to build one.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Action that captures only the Message and runs onGetPovertyDetailTerminate with it.
 */
final class GetPovertyDetailAction implements Action {
    private final Message message;

    private GetPovertyDetailAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetPovertyDetailAction(message);
    }

    @Override // io.reactivex.functions.Action
    public void run() throws Exception {
        // Each run sends the same Message again; nothing is reset between runs.
        UserPresenter.onGetPovertyDetailTerminate(this.message);
    }
}
