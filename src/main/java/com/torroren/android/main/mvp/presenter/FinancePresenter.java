/*
 * Loads a bill payment's info, a retail bill list and retail bill detail rows through
 * FinanceRepository, each with the same RxJava chain. The request runs on the io scheduler and is
 * retried after a failure. Subscribing registers the subscription with BasePresenter and shows the
 * target's loading on the main thread, and loading is hidden after either outcome. A successful
 * BaseJson result goes into the caller's Message as what 1 and obj and is delivered. An
 * unsuccessful one only shows its message, and stream errors go to the RxErrorHandler.
 */
package com.torroren.android.main.mvp.presenter;

import android.content.Context;

import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.FinaceBillData;
import com.torroren.android.main.mvp.entity.OrderPayData;
import com.torroren.android.main.mvp.model.FinanceRepository;
import com.torroren.networklib.di.component.AppComponent;
import com.torroren.networklib.mvp.BasePresenter;
import com.torroren.networklib.mvp.Message;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter of the bill and payment screens over FinanceRepository. Every request runs on the io scheduler, shows
 * loading while it runs, and on success fills the caller's Message (what/arg1/obj as that caller's
 * handleMessage reads them) and delivers it; a failed result shows the server message.
 */
public class FinancePresenter extends BasePresenter<FinanceRepository> {

    /**
     * Taken from the AppComponent and handed to each ErrorHandleSubscriber, which sends a
     * request's errors here instead of to onNext; it is cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public FinancePresenter(AppComponent appComponent) {
        // The repository built by the repository manager becomes BasePresenter's mModel, which
        // each request method calls.
        super(appComponent.repositoryManager().createRepository(FinanceRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Starts a bill payment (SurePayOrderActivity): what 1 with the OrderPayInfo.
     */
    public void getPayOrderInfo(Context context, Message msg, OrderPayData.OrderPayInfoParam param) {
        // The first subscribeOn puts the request itself on io. RetryWithDelay(3, 2) resubscribes
        // after a failure, up to 3 times with a 2-second wait between tries, before the error
        // reaches the subscriber.
        mModel.getPayOrderInfo(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registering the subscription with BasePresenter ties it to the presenter.
                    // The later subscribeOn(mainThread) makes this block, and so showLoading, run
                    // on the main thread even though the request runs on io.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderPayData.OrderPayInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<OrderPayData.OrderPayInfo> resultInfo) {
                        // isSuccess is the server's verdict inside the body. A reply that arrived
                        // but failed lands here rather than in onError, so the caller gets no
                        // Message and sees only resultInfo.message.
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.result;
                            // Only what and obj are set, so anything else the caller put in msg
                            // reaches its handler unchanged.
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Retail bill list (RetailBillFragment): what 1 with the list of the search's page.
     */
    public void getRetailOrderList(Context context, Message msg, FinaceBillData.ReatilBillListSearch search) {
        // Same chain as getPayOrderInfo; only the request and the result type differ, here a list
        // for the search's page.
        mModel.getRetailOrderList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<FinaceBillData.ReatilBillList>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<FinaceBillData.ReatilBillList>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Retail bill detail rows (RetailDetailActivity): what 1 with the list.
     */
    public void getCompanyDetailList(Context context, Message msg, FinaceBillData.ReatilBillDetailListSearch search) {
        // Same chain again, for the detail rows of the bill the search names.
        mModel.getCompanyDetailList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<FinaceBillData.ReatilBillDetailList>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<FinaceBillData.ReatilBillDetailList>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, then the handler reference is dropped.
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
