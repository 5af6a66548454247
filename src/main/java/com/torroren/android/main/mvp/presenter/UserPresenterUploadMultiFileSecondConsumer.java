/*
 * Apart from the hook it calls, it matches UserPresenterUploadMultiFileConsumer: create fixes
 * presenter and Message, and each accept forwards them with the Disposable.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * A second consumer for uploadMultiFile that targets onUploadMultiFileSecondSubscribe, separate from the
 * one that onUploadMultiFileSubscribe serves.
 */
final class UserPresenterUploadMultiFileSecondConsumer implements Consumer {
    private final Message message;
    /**
     * Supplied explicitly because the static hook has no instance of its own.
     */
    private final UserPresenter presenter;

    private UserPresenterUploadMultiFileSecondConsumer(UserPresenter userPresenter, Message message) {
        this.presenter = userPresenter;
        this.message = message;
    }

    public static Consumer create(UserPresenter userPresenter, Message message) {
        return new UserPresenterUploadMultiFileSecondConsumer(userPresenter, message);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // The argument must be a Disposable; any other object makes the cast throw
        // ClassCastException.
        UserPresenter.onUploadMultiFileSecondSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
