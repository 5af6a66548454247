/*
 * Wraps a Message in an RxJava Action that, when run, forwards it to
 * LogisticsPresenter.getProductListByCompanyDone; instances are made only through create, as the
 * constructor is private.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetProductListByCompanyDone implements Action {
    private final Message message;

    private GetProductListByCompanyDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetProductListByCompanyDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getProductListByCompanyDone(this.message);
    }
}
