package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Consumer that passes the subscription to _lambda$getPovertyDetail$70 with the captured presenter
 * and Message.
 */
final class UserPresenter$$Lambda$71 implements Consumer {
    private final Message arg$2;
    private final UserPresenter arg$1;

    private UserPresenter$$Lambda$71(UserPresenter userPresenter, Message message) {
        this.arg$1 = userPresenter;
        this.arg$2 = message;
    }

    public static Consumer lambdaFactory$(UserPresenter userPresenter, Message message) {
        return new UserPresenter$$Lambda$71(userPresenter, message);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // The presenter instance is passed in explicitly because the target method is static.
        UserPresenter._lambda$getPovertyDetail$70(this.arg$1, this.arg$2, (Disposable) obj);
    }
}
