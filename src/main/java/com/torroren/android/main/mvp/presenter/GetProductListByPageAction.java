/*
 * Wraps one Message in an RxJava Action whose run() hands that same Message to the static
 * ProductMenuPresenter.onGetProductListByPageTerminate.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetProductListByPageAction implements Action {
    /**
     * Final and set once in the constructor, so every run() call on this instance passes the same
     * Message.
     */
    private final Message message;

    private GetProductListByPageAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetProductListByPageAction(message);
    }

    @Override
    public void run() throws Exception {
        ProductMenuPresenter.onGetProductListByPageTerminate(this.message);
    }
}
