/*
 * Binds one Message to an RxJava Action. Each run hands it to the static
 * LogisticsPresenter.getDriverListDone. Because the constructor is private, create is the sole
 * factory.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetDriverListDone implements Action {
    private final Message message;

    private GetDriverListDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetDriverListDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getDriverListDone(message);
    }
}
