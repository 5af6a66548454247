/*
 * Wraps the presenter and a Message in an RxJava Consumer that calls
 * SupplierToMemberPresenter.onAddMyProductSubscribe with both, plus the received Disposable.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class AddMyProductConsumer implements Consumer {
    private final SupplierToMemberPresenter presenter;
    private final Message message;

    private AddMyProductConsumer(SupplierToMemberPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(SupplierToMemberPresenter presenter, Message message) {
        return new AddMyProductConsumer(presenter, message);
    }

    /**
     * The argument is cast to Disposable, so this consumer works only where Disposables are
     * delivered; any other value fails with ClassCastException and the static callback is never
     * invoked.
     */
    public void accept(Object obj) throws Exception {
        SupplierToMemberPresenter.onAddMyProductSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
