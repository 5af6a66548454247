/*
 * Binds one Message to LogisticsPresenter's static uploadMultiFileDone as an RxJava Action. Each
 * run passes that same Message on, so any Rx step that takes an Action can use it.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class UploadMultiFileDone implements Action {
    private final Message message;

    private UploadMultiFileDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new UploadMultiFileDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.uploadMultiFileDone(this.message);
    }
}
