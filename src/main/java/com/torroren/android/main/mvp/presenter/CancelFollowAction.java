/*
 * Wraps one Message in an RxJava Action whose run() hands that same Message to the static
 * ProductMenuPresenter.onCancelFollowTerminate.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class CancelFollowAction implements Action {
    /**
     * Final and set once in the constructor, so every run() call passes the same Message.
     */
    private final Message message;

    private CancelFollowAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new CancelFollowAction(message);
    }

    @Override
    public void run() throws Exception {
        ProductMenuPresenter.onCancelFollowTerminate(this.message);
    }
}
