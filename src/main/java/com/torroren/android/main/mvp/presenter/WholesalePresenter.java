/*
 * Requests order revenue totals, order totals and version info from WholesaleRepository and
 * reports each reply through the caller's Message. All three methods build one RxJava chain: the
 * call runs on the IO scheduler, RetryWithDelay(3, 2) retries it up to 3 times 2 seconds apart,
 * subscribing registers the Disposable and shows loading, replies are observed on the main thread,
 * loading is hidden when the stream ends, and errors go to the shared RxErrorHandler.
 */
package com.torroren.android.main.mvp.presenter;

import android.content.Context;

import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.entity.VersionDate;
import com.torroren.android.main.mvp.model.WholesaleRepository;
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

public class WholesalePresenter extends BasePresenter<WholesaleRepository> {

    /**
     * Set once from the AppComponent and shared by every ErrorHandleSubscriber below, which
     * reports request failures through it.
     */
    private RxErrorHandler mErrorHandler;


    public WholesalePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(WholesaleRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }


    /**
     * On success the target receives the Message with what 1, arg1 1020 and the result as obj; on
     * failure only the server message is shown and the Message is not delivered.
     */
    public void getOrderRevenueTotal(Context context, Message msg, OrderTotalData.OrderRevenueTotalParam search) {
        mModel.getOrderRevenueTotal(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Because retryWhen sits upstream of this hook, a retry resubscribes only the
                    // repository call, so showLoading runs once per request rather than once per
                    // attempt.
                    addDispose(disposable);
                    // The later subscribeOn(mainThread) makes this hook, and so showLoading, run
                    // on the main thread; the earlier subscribeOn(io) still governs the repository
                    // call.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderTotalData.OrderRevenueTotal>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<OrderTotalData.OrderRevenueTotal> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.arg1 = 1020;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Same chain as getOrderRevenueTotal; success delivers what 1, arg1 1010, arg2 1000001 and the
     * list as obj, while failure only shows the server message.
     */
    public void getOrderTotal(Context context, Message msg, OrderTotalData.OrderTotalParam search) {
        mModel.getOrderTotal(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Disposing through addDispose ends the stream without onError or onComplete,
                    // so doAfterTerminate and its hideLoading do not run in that case.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<OrderTotalData.OrderTotalList.OrderTotalVal>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<OrderTotalData.OrderTotalList.OrderTotalVal>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.arg1 = 1010;
                            msg.arg2 = 1000001;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }


    /**
     * Unlike the two methods above, both outcomes reach the target with arg1 10001: what 1 with
     * the result on success, what 2 with the server message text as obj on failure.
     */
    public void getVersion(Context context, Message msg, VersionDate.VersionInfo search) {
        mModel.getVersion(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<VersionDate.VersionResultInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<VersionDate.VersionResultInfo> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.arg1 = 10001;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.what = 2;
                            msg.arg1 = 10001;
                            msg.obj = resultInfo.message;
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

}
