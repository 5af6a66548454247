/*
 * An RxJava Action holding one Message; run passes it to LogisticsPresenter.getStatusCountDone,
 * and create is the only factory because the constructor is private.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetStatusCountDone implements Action {
    private final Message message;

    private GetStatusCountDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetStatusCountDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getStatusCountDone(this.message);
    }
}
