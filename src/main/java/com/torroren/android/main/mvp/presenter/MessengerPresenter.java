/*
 * Loads order revenue totals and order total lists from MessengerRepository and passes them to a
 * view through a Message. Each call runs the request on an io thread and retries it through
 * RetryWithDelay. It shows loading when subscribed and hides it once the stream ends. A successful
 * BaseJson is written into the Message and sent to its target, an unsuccessful one shows its
 * message text, and errors go to the shared RxErrorHandler.
 */
package com.torroren.android.main.mvp.presenter;

import android.content.Context;

import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.model.MessengerRepository;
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

public class MessengerPresenter extends BasePresenter<MessengerRepository> {

    /**
     * Shared by both requests' ErrorHandleSubscriber, so errors are handled there and no onError
     * is overridden here.
     */
    private RxErrorHandler mErrorHandler;

    public MessengerPresenter(AppComponent appComponent){
        // The repository built by the AppComponent's repository manager is passed to BasePresenter
        // and used below as mModel.
        super(appComponent.repositoryManager().createRepository(MessengerRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void getOrderRevenueTotal(Context mContext, Message msg, OrderTotalData.OrderRevenueTotalParam param)
    {
        // The first subscribeOn puts the network call on io. The later subscribeOn(mainThread)
        // only affects the doOnSubscribe above it, so showLoading runs on the main thread.
        mModel.getOrderRevenueTotal(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Hands the subscription to BasePresenter so it is tracked with the
                    // presenter's other disposables.
                    addDispose(disposable);
                    // Matched by hideLoading in doAfterTerminate, which runs after either
                    // completion or error.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderTotalData.OrderRevenueTotal>>(mErrorHandler)
                {
                    @Override
                    public void onNext(@NonNull BaseJson<OrderTotalData.OrderRevenueTotal> resultInfo) {
                        if(resultInfo.isSuccess())
                        {
                            // The target tells responses apart by arg1: 1020 here and 1010 in
                            // getOrderTotal. arg2 is not set here, so a reused Message keeps its
                            // earlier arg2.
                            msg.what = 1;
                            msg.arg1 = 1020;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        }
                        else
                        {
                            // On an unsuccessful result no Message is sent, so the target only
                            // sees this text.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    public void getOrderTotal(Context mContext, Message msg, OrderTotalData.OrderTotalParam param)
    {
        mModel.getOrderTotal(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<OrderTotalData.OrderTotalList.OrderTotalVal>>>(mErrorHandler)
                {
                    @Override
                    public void onNext(@NonNull BaseJson<List<OrderTotalData.OrderTotalList.OrderTotalVal>> resultInfo) {
                        if(resultInfo.isSuccess())
                        {
                            msg.what = 1;
                            msg.arg1 = 1010;
                            // Only the order-list response carries this arg2 value.
                            msg.arg2 = 1000001;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        }
                        else
                        {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }
}
