package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Action that captures only the Message and runs _lambda$uploadMultiFile$81 with it.
 */
final class UserPresenter$$Lambda$82 implements Action {
    private final Message arg$1;

    private UserPresenter$$Lambda$82(Message message) {
        this.arg$1 = message;
    }

    public static Action lambdaFactory$(Message message) {
        return new UserPresenter$$Lambda$82(message);
    }

    @Override // io.reactivex.functions.Action
    public void run() throws Exception {
        UserPresenter._lambda$uploadMultiFile$81(this.arg$1);
    }
}
