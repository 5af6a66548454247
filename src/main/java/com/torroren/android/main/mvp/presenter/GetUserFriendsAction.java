/*
 * Wraps a Message in an RxJava Action whose run hands it to the static
 * CommPresenter.onGetUserFriendsTerminate hook.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetUserFriendsAction implements Action {
    private final Message message;

    private GetUserFriendsAction(Message message) {
        this.message = message;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static Action create(Message message) {
        return new GetUserFriendsAction(message);
    }

    public void run() throws Exception {
        CommPresenter.onGetUserFriendsTerminate(this.message);
    }
}
