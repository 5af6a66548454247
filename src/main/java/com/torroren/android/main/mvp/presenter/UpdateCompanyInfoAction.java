/*
 * Represents one deferred call of a static UserPresenter hook as an RxJava Action; create, the
 * only way to build it, fixes the Message.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Action that captures only the Message and runs onUpdateCompanyInfoTerminate with it.
 */
final class UpdateCompanyInfoAction implements Action {
    private final Message message;

    private UpdateCompanyInfoAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new UpdateCompanyInfoAction(message);
    }

    @Override // io.reactivex.functions.Action
    public void run() throws Exception {
        // Repeated runs reuse the same Message, which the final field keeps fixed.
        UserPresenter.onUpdateCompanyInfoTerminate(this.message);
    }
}
