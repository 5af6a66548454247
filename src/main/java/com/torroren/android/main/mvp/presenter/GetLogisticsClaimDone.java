/*
 * Binds one Message to an RxJava Action. Each run forwards it to the static
 * LogisticsPresenter.getLogisticsClaimDone. Because the constructor is private, create is the only
 * entry point.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetLogisticsClaimDone implements Action {
    private final Message message;

    private GetLogisticsClaimDone(Message message) {
        this.message = message;
    }

    public static Action create(Message message) {
        return new GetLogisticsClaimDone(message);
    }

    @Override
    public void run() throws Exception {
        LogisticsPresenter.getLogisticsClaimDone(message);
    }
}
