/*
 * Wraps one Message in an RxJava Action whose run() hands that same Message to the static
 * ProductMenuPresenter.onGetSubsidyHistoryListTerminate.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetSubsidyHistoryListAction implements Action {
    /**
     * Final and set once in the constructor, so every run() call on this instance passes the same
     * Message.
     */
    private final Message message;

    private GetSubsidyHistoryListAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetSubsidyHistoryListAction(message);
    }

    @Override
    public void run() throws Exception {
        ProductMenuPresenter.onGetSubsidyHistoryListTerminate(this.message);
    }
}
