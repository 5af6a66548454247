/*
 * Captures a LogisticsPresenter and a Message in an RxJava Consumer. Each accept forwards both,
 * plus its argument, to the static LogisticsPresenter.getDistributionOrderListSubscribe. The
 * private constructor leaves create as the only way to build one.
 */
package com.torroren.android.main.mvp.presenter;

import com.torroren.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetDistributionOrderListSubscribe implements Consumer {
    private final LogisticsPresenter presenter;
    private final Message message;

    private GetDistributionOrderListSubscribe(LogisticsPresenter presenter, Message message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static io.reactivex.functions.Consumer create(LogisticsPresenter presenter, Message message) {
        return new GetDistributionOrderListSubscribe(presenter, message);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The raw Consumer type delivers an Object, so a non-Disposable argument fails with
        // ClassCastException at this cast.
        LogisticsPresenter.getDistributionOrderListSubscribe(presenter, message, (Disposable) o);
    }
}
