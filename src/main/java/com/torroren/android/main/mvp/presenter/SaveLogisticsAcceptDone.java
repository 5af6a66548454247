/*
 * An RxJava Action that holds one Message and, when run, passes it to
 * LogisticsPresenter.saveLogisticsAcceptDone; create is the only way to build one, since the
 * constructor is private.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class SaveLogisticsAcceptDone implements Action {
    private final Message message;

    private SaveLogisticsAcceptDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new SaveLogisticsAcceptDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.saveLogisticsAcceptDone(this.message);
    }
}
