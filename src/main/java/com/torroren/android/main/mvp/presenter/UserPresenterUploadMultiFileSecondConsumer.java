package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * A second consumer for uploadMultiFile that targets _lambda$uploadMultiFile$80, separate from the
 * one at $78.
 */
final class UserPresenterUploadMultiFileSecondConsumer implements Consumer {
    private final Message arg$2;
    private final UserPresenter arg$1;

    private UserPresenterUploadMultiFileSecondConsumer(UserPresenter userPresenter, Message message) {
        this.arg$1 = userPresenter;
        this.arg$2 = message;
    }

    public static Consumer create(UserPresenter userPresenter, Message message) {
        return new UserPresenterUploadMultiFileSecondConsumer(userPresenter, message);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // obj must be a Disposable, or the cast throws.
        UserPresenter._lambda$uploadMultiFile$80(this.arg$1, this.arg$2, (Disposable) obj);
    }
}
