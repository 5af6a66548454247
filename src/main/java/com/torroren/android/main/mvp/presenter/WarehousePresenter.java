/*
 * Wraps each warehouse and stock call of the repository in the same RxJava chain and reports back
 * by filling in and delivering a Message that the caller supplies; that Message's target also
 * shows loading and messages. All nine request methods share one pattern: subscribe and show
 * loading on the main thread, run the call on io (with retries for reads and none for the two
 * stock writes), then branch on BaseJson.isSuccess in onNext on the main thread. Several methods
 * reuse the same what code, so the target must track which request it made. Transport errors that
 * outlast the retries go to the RxErrorHandler taken at construction, which onDestroy clears.
 */
package com.torroren.android.main.mvp.presenter;

import android.content.Context;

import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.WarehouseProductDate;
import com.torroren.android.main.mvp.model.WarehouseRepository;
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
 * Presenter of the warehouse and stock screens over WarehouseRepository. Every request runs on the io scheduler, shows
 * loading while it runs, and on success fills the caller's Message (what/arg1/obj as that caller's
 * handleMessage reads them) and delivers it; a failed result shows the server message.
 */
public class WarehousePresenter extends BasePresenter<WarehouseRepository> {

    /**
     * Error handler from the AppComponent. Every subscriber below is built with it, and onDestroy
     * sets it to null.
     */
    private RxErrorHandler mErrorHandler;

    public WarehousePresenter(AppComponent appComponent) {
        // The repository is built by the app component's repository manager, and the requests
        // below reach it through mModel.
        super(appComponent.repositoryManager().createRepository(WarehouseRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Product categories (AdjustingInventoryActivity): what 2 with the list.
     */
    public void getCategoryList(Context context, Message msg, AddInfoReportData.CategoryParma parma) {
        // The first subscribeOn puts the repository call on the io scheduler. The later
        // subscribeOn(mainThread) makes the doOnSubscribe step run on the main thread, so the view
        // calls happen there. Because retryWhen sits upstream of doOnSubscribe, each retry
        // resubscribes only the repository call. RetryWithDelay(3, 2) allows up to three more
        // attempts with a delay of 2 between them, and loading is shown once per request, not once
        // per attempt.
        mModel.getCategoryList(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // The subscription is registered before loading is shown, so the presenter
                    // holds it from its first moment, retries included.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<AddInfoReportData.CategoryResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<AddInfoReportData.CategoryResult>> resultInfo) {
                        // Only onNext branches on isSuccess. A failed response body is not an Rx
                        // error, so it triggers no retry, never reaches the error handler, and
                        // only shows its message.
                        if (resultInfo.isSuccess()) {
                            // what 2 is also set by getStockLogList and stockIncrease, so the
                            // receiving target must tell these replies apart by which request it
                            // sent.
                            msg.what = 2;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // In this branch the Message is not delivered at all; only the
                            // server's message text reaches the target.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Warehouse product page (WarehouseMainActivity, AdjustingInventoryActivity): what 1 with the
     * ProductListResult.
     */
    public void getProductListByPage(Context context, Message msg, AddInfoReportData.ProductListSearch search) {
        // doAfterTerminate fires on completion or error but not on dispose, so a request cut off
        // by disposal never calls hideLoading.
        mModel.getProductListByPage(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.ProductListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.ProductListResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Only this method sets what 1, and obj holds the whole page result
                            // rather than an unwrapped list.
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
     * Stock log page (WarehouseMainActivity): what 2 with the List of StockLogList.
     */
    public void getStockLogList(Context context, Message msg, AddInfoReportData.StockLogListParma search) {
        mModel.getStockLogList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.StockLogListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.StockLogListResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            // Unwraps the data field of the result. If the result is absent, the
                            // target still receives what 2, with obj null, so its handler must
                            // accept null.
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Stock figures of a product (WarehouseMainActivity): what 3 with the AvailableNumberResult.
     */
    public void getAvailableNumber(Context context, Message msg, AddInfoReportData.CreateOrderParma parma) {
        mModel.getAvailableNumber(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.AvailableNumberResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.AvailableNumberResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 3 is shared with getWarehouseList. Here obj is an
                            // AvailableNumberResult, there a WarehouseList, so the target must
                            // know which one it asked for.
                            msg.what = 3;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Stock trend request of WarehouseMainActivity. Its handleMessage reads no reply for it (what 3
     * is the stock figures of getAvailableNumber), so nothing is delivered on success.
     */
    public void getStockTrendLine(Context context, Message msg, AddInfoReportData.CreateOrderParma parma) {
        // Runs the full chain, with retries and loading, for a result that onNext never hands on.
        // Only the loading state and any failure message reach the target.
        mModel.getStockTrendLine(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.AvailableNumberResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.AvailableNumberResult> resultInfo) {
                        // The caller reads no reply for this request, so only a failure is shown.
                        if (!resultInfo.isSuccess()) {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Books stock in (StockInOrOutActivity): what 2.
     */
    public void stockIncrease(Context context, Message msg, WarehouseProductDate.StockIncreaseParma parma) {
        // RetryWithDelay(0, 2) allows no retry, so the stock-in request is sent once per call and
        // its first transport error goes straight to the error handler. With zero retries the
        // delay argument is never used.
        mModel.stockIncrease(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // obj is not set here, so the target gets whatever obj the caller
                            // placed in the Message before the request.
                            msg.what = 2;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Books stock out (StockInOrOutActivity): what 5.
     */
    public void stockDecrease(Context context, Message msg, WarehouseProductDate.StockDecreaseParam parma) {
        // As with stockIncrease, no retry is allowed, so a failed stock-out is reported once and
        // not resent.
        mModel.stockDecrease(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Only this method sets what 5. obj is left as the caller set it.
                            msg.what = 5;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Warehouse list (StockInOrOutActivity): what 3 with the WarehouseList.
     */
    public void getWarehouseList(Context context, Message msg, WarehouseProductDate.WarehouseListParam param) {
        mModel.getWarehouseList(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<WarehouseProductDate.WarehouseList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<WarehouseProductDate.WarehouseList> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 3;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Batches of a product (StockInOrOutActivity): what 4 with the WarehouseBatchList.
     */
    public void getProductBatchList(Context context, Message msg, WarehouseProductDate.WarehouseBatchListParam param) {
        mModel.getProductBatchList(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<WarehouseProductDate.WarehouseBatchList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<WarehouseProductDate.WarehouseBatchList> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Only this method sets what 4, carrying the batch list returned for
                            // the given param.
                            msg.what = 4;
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
        super.onDestroy();
        // This runs after super.onDestroy(). With the handler cleared, any request started later
        // would hand a null handler to ErrorHandleSubscriber, so no request method here should run
        // after this.
        this.mErrorHandler = null;
    }
}
