/*
 * An RxJava Action that holds one Message and, when run, forwards it to
 * LogisticsPresenter.saveBatchDeliveryDone; the private constructor leaves create as the only way
 * to build one.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SaveBatchDeliveryDone implements Action {
    private final Message message;

    private SaveBatchDeliveryDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new SaveBatchDeliveryDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.saveBatchDeliveryDone(this.message);
    }
}
