package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Action that captures only the Message and runs _lambda$getPovertyDetail$71 with it.
 */
final class UserPresenter$$Lambda$72 implements Action {
    private final Message arg$1;

    private UserPresenter$$Lambda$72(Message message) {
        this.arg$1 = message;
    }

    public static Action lambdaFactory$(Message message) {
        return new UserPresenter$$Lambda$72(message);
    }

    @Override // io.reactivex.functions.Action
    public void run() throws Exception {
        UserPresenter._lambda$getPovertyDetail$71(this.arg$1);
    }
}
