package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * A second consumer for uploadMultiFile that targets _lambda$uploadMultiFile$80, separate from the
 * one at $78.
 */
final class UserPresenterUploadMultiFileSecondConsumer implements Consumer {
    private final Message message;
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
        // obj must be a Disposable, or the cast throws.
        UserPresenter._lambda$uploadMultiFile$80(this.presenter, this.message, (Disposable) obj);
    }
}
