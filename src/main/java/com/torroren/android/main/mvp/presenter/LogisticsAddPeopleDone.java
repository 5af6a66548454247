/*
 * Holds a single Message in an RxJava Action; run forwards it to
 * LogisticsPresenter.logisticsAddPeopleDone, and because the constructor is private, create is the
 * only factory.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class LogisticsAddPeopleDone implements Action {
    private final Message message;

    private LogisticsAddPeopleDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new LogisticsAddPeopleDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.logisticsAddPeopleDone(this.message);
    }
}
