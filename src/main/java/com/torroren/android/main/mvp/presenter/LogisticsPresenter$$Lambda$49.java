package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Binds the presenter and the message for the status-count subscribe hook; accept casts its
 * argument to Disposable.
 */
final class LogisticsPresenter$$Lambda$49 implements Consumer {
    private final LogisticsPresenter arg$1;
    private final Message arg$2;

    private LogisticsPresenter$$Lambda$49(LogisticsPresenter presenter, Message message) {
        this.arg$1 = presenter;
        this.arg$2 = message;
    }

    public static Consumer lambdaFactory$(LogisticsPresenter logisticsPresenter, Message message) {
        return new LogisticsPresenter$$Lambda$49(logisticsPresenter, message);
    }

    @Override
    public void accept(Object obj) throws Exception {
        LogisticsPresenter._lambda$getStatusCount$48(this.arg$1, this.arg$2, (Disposable) obj);
    }
}
