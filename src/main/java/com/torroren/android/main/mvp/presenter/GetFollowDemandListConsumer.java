/*
 * Packs a presenter and a message into an RxJava Consumer, which forwards both together with the
 * received Disposable to CommPresenter.onGetFollowDemandListSubscribe.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetFollowDemandListConsumer implements Consumer {
    private final CommPresenter presenter;
    private final Message message;

    private GetFollowDemandListConsumer(CommPresenter commPresenter, Message message) {
        this.presenter = commPresenter;
        this.message = message;
    }

    public static Consumer create(CommPresenter commPresenter, Message message) {
        return new GetFollowDemandListConsumer(commPresenter, message);
    }

    /**
     * The incoming object must be a Disposable, because a cast to that type is done before the
     * static hook is called.
     */
    public void accept(Object obj) throws Exception {
        CommPresenter.onGetFollowDemandListSubscribe(this.presenter, this.message, (Disposable) obj);
    }
}
