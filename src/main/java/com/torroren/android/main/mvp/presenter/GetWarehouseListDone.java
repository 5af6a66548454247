/*
 * Keeps one Message in an RxJava Action; when run it calls LogisticsPresenter.getWarehouseListDone
 * with that Message, and the private constructor leaves create as the factory.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetWarehouseListDone implements Action {
    private final Message message;

    private GetWarehouseListDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetWarehouseListDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getWarehouseListDone(this.message);
    }
}
