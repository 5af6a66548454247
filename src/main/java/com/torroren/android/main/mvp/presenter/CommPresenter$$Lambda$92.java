package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Holds only the message, because the getRegulatorMsgTotalCount handler called from run takes no
 * presenter.
 */
final class CommPresenter$$Lambda$92 implements Action {
    private final Message message;

    private CommPresenter$$Lambda$92(Message message) {
        this.message = message;
    }

    public static Action lambdaFactory$(Message message) {
        return new CommPresenter$$Lambda$92(message);
    }

    /**
     * Forwards the stored message unchanged, so every run sees the same instance.
     */
    public void run() throws Exception {
        CommPresenter._lambda$getRegulatorMsgTotalCount$89(this.message);
    }
}
