/*
 * Wraps one Message in an RxJava Action whose run() hands that same Message to the static
 * ProductMenuPresenter.onGetProductListTerminate.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetProductListAction implements Action {
    /**
     * Final and set once in the constructor, so every run() call passes the same Message.
     */
    private final Message message;

    private GetProductListAction(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetProductListAction(message);
    }

    @Override
    public void run() throws Exception {
        ProductMenuPresenter.onGetProductListTerminate(this.message);
    }
}
