/*
 * Fetches report and product data from ReportRepository and passes each result to a view through
 * the caller's Message. Every public method builds the same RxJava chain. The repository call runs
 * on the IO scheduler and is retried through RetryWithDelay. The subscription is registered with
 * addDispose, the loading indicator is shown and hidden on the main thread, and the response is
 * handled in an ErrorHandleSubscriber backed by the shared mErrorHandler. On success a method sets
 * msg.what, usually msg.arg1, and msg.obj, then calls HandleMessageToTargetUnrecycle; on a failed
 * response it shows the server message. The handler is taken from the AppComponent in the
 * constructor and cleared in onDestroy.
 */
package com.torroren.android.main.mvp.presenter;

import android.content.Context;

import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.entity.ReportData;
import com.torroren.android.main.mvp.model.ReportRepository;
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

public class ReportPresenter extends BasePresenter<ReportRepository> {
    /**
     * Error handler given to every ErrorHandleSubscriber built below; it is non-null from
     * construction until onDestroy sets it to null.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Builds the model through the component's repository manager, so mModel is a ReportRepository
     * created by that manager rather than by this class.
     */
    public ReportPresenter(AppComponent appComponent) {
        super(appComponent
                .repositoryManager()
                .createRepository(ReportRepository.class));

        // Taken from the same AppComponent so that errors surviving the retries are reported
        // through the app-wide handler.
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 管理分析
     * @access public
     * @param context
     * @param msg
     * @param search
     */
    public void getManagementAnalysis(Context context, Message msg, ReportData.ManagementAnalysisParam search){
        // RetryWithDelay(3,2) sits above doOnSubscribe, so a retry resubscribes only the upstream
        // request on the IO scheduler. showLoading and addDispose therefore run once per call, not
        // once per attempt; errors that outlast the retries reach ErrorHandleSubscriber and go to
        // mErrorHandler.
        mModel.getManagementAnalysis(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable-> {
                    // Registering the disposable lets the base presenter cancel the request. A
                    // disposed chain does not terminate, so doAfterTerminate and hideLoading are
                    // skipped in that case.
                    addDispose(disposable);
                    // Runs on the main thread: doOnSubscribe executes on the scheduler of the
                    // nearest subscribeOn below it. The request itself stays on IO because the
                    // first subscribeOn, closest to the source, wins.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()-> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ReportData.ManagementAnalysisResult>>(mErrorHandler) {
                    // Called on the main thread because of observeOn; hideLoading follows only
                    // after the stream terminates.
                    @Override
                    public void onNext(@NonNull BaseJson<ReportData.ManagementAnalysisResult> resultInfo) {
                        // The response is successful only when isSuccess() holds; otherwise
                        // nothing is dispatched to the target and only the server message is
                        // shown.
                        if (resultInfo.isSuccess()) {
                            // what = 1 with arg1 1010 marks this payload for the receiver; 1010 is
                            // also set by getOrderTotalStatistics and getCustomTotalStatistics.
                            msg.what = 1;
                            msg.arg1 = 1010;
                            // Unwraps result.data when the result exists. When result is null, the
                            // else branch assigns that same null, so the target receives obj ==
                            // null rather than an exception.
                            if(resultInfo.result!=null){
                                msg.obj = resultInfo.result.data;
                            }else{
                                msg.obj = resultInfo.result;
                            }
                            // Sends the same Message object the caller passed in, carrying the
                            // what, arg1 and obj just set.
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            // Failure path for this method: the text is shown and no message is
                            // dispatched, so the target is not notified through the handler.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });

    }

    /**
     * 资金总览
     * @access public
     * @param context
     * @param msg
     * @param search
     */
    public void getFinanceTotalAnalysis(Context context, Message msg, ReportData.FinanceTotalAnalysisParam search){
        // Same chain as getManagementAnalysis, with arg1 1011 on success, but the failure path
        // also dispatches the message.
        mModel.getFinanceTotalAnalysis(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable-> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()-> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ReportData.FinanceTotalAnalysisResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ReportData.FinanceTotalAnalysisResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.arg1 = 1011;
                            // As in getManagementAnalysis, a null result yields obj == null; a
                            // non-null result is unwrapped to its data field.
                            if(resultInfo.result!=null){
                                msg.obj = resultInfo.result.data;
                            }else{
                                msg.obj = resultInfo.result;
                            }
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            // After showing the message the Message is still dispatched without
                            // touching what, arg1 or obj, so the target sees whatever values the
                            // caller left in them.
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });

    }


    /**
     * 批次分析
     * @access public
     * @param context
     * @param msg
     * @param search
     */
    public void getBatchAnalysis(Context context, Message msg, ReportData.BatchAnalysisParam search){
        // Same pattern with arg1 1012. Both success and failure dispatch the Message, so a
        // receiver can run on either outcome.
        mModel.getBatchAnalysis(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable-> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()-> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ReportData.BatchAnalysisResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ReportData.BatchAnalysisResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // 1012 identifies batch analysis to the receiver, alongside what = 1.
                            msg.arg1 = 1012;
                            if(resultInfo.result!=null){
                                msg.obj = resultInfo.result.data;
                            }else{
                                msg.obj = resultInfo.result;
                            }
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            msg.getTarget().showMessage(resultInfo.message);
                            // Dispatched with the fields unchanged from the caller, as in
                            // getFinanceTotalAnalysis.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });

    }

    /**
     * 利润分析
     * @access public
     * @param context
     * @param msg
     * @param search
     */
    public void getProfitAnalysis(Context context, Message msg, ReportData.ProfitAnalysisParam search){
        // Same pattern with arg1 1013 for profit analysis; the failure path also dispatches.
        mModel.getProfitAnalysis(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable-> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()-> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ReportData.ProfitAnalysisResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ReportData.ProfitAnalysisResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // For example, a successful response with result R sends what = 1,
                            // arg1 = 1013, obj = R.data; with a null result it sends obj = null.
                            msg.arg1 = 1013;
                            if(resultInfo.result!=null){
                                msg.obj = resultInfo.result.data;
                            }else{
                                msg.obj = resultInfo.result;
                            }
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            // Shows the server text, then dispatches with the caller's original
                            // field values.
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });

    }


    /**
     * 商品总统计
     * @access public
     * @param context
     * @param msg
     * @param search
     */
    public void getSKUTotalStatistics(Context context, Message msg, ReportData.ProductStatisticsParam search){
        // Same chain with arg1 1014. Unlike the analysis methods, obj receives the whole result
        // object, not a data field, and may be null.
        mModel.getSKUTotalStatistics(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable-> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()-> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ReportData.ProductStatistics>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ReportData.ProductStatistics> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.arg1 = 1014;
                            // No null check is needed here because the result is assigned directly
                            // rather than dereferenced.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });

    }


    /**
     * 品类分级统计
     * @access public
     * @param context
     * @param msg
     * @param search
     */
    public void getProductCatStatistics(Context context, Message msg, ReportData.ProductCatStatisticsParam search){
        // Category statistics use arg1 1015 and, like getSKUTotalStatistics, pass the full result
        // as obj.
        mModel.getProductCatStatistics(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable-> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()-> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ReportData.ProductCatStatistics>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ReportData.ProductCatStatistics> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.arg1 = 1015;
                            // The whole ProductCatStatistics result, or null, becomes the payload.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            msg.getTarget().showMessage(resultInfo.message);
                            // The failure path still dispatches, leaving what and arg1 as the
                            // caller set them.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });

    }

    /**
     * 订单总统计图表
     * @access public
     * @param context
     * @param msg
     * @param search
     */
    public void getOrderTotalStatistics(Context context, Message msg, ReportData.OrderStatisticsParam search){
        // Order statistics pass the whole result as obj and dispatch on both outcomes.
        mModel.getOrderTotalStatistics(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable-> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()-> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ReportData.OrderStatistics>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ReportData.OrderStatistics> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // Uses 1010, the same arg1 as getManagementAnalysis and
                            // getCustomTotalStatistics.
                            msg.arg1 = 1010;
                            msg.obj = resultInfo.result;
                            // Logs at error level on every successful response, before the message
                            // is dispatched.
                            LogHelper.e("dev===", "getOrderTotalStatistics执行成功啦！");
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });

    }

    /**
     * 客户总统计
     * @access public
     * @param context
     * @param msg
     * @param search
     */
    public void getCustomTotalStatistics(Context context, Message msg, ReportData.OrderStatisticsParam search){
        // Takes the same OrderStatisticsParam type as getOrderTotalStatistics but calls the
        // customer statistics endpoint and yields CustomerStatistics.
        mModel.getCustomTotalStatistics(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable-> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()-> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ReportData.CustomerStatistics>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ReportData.CustomerStatistics> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // Again 1010, identical to the management and order statistics codes.
                            msg.arg1 = 1010;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });

    }

    /**
     * 获取价格商品一级
     */
    public void getPriceProductList(Context context, Message msg, ProductInfoData.getPriceProductId search){
        // Loads a list of price products. Success sets what = 1 and arg1 = 10000 with the list as
        // obj; failure only shows the message.
        mModel.getPriceProductList(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable-> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()-> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProductInfoData.PriceProductIdResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ProductInfoData.PriceProductIdResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.arg1 = 10000;
                            // The List from the response, possibly null, is passed as the payload
                            // without copying or unwrapping.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });

    }

    /*
     * 获取分类树接口调用
     */
    public void getProductCategoryInfo(Context context, Message msg, ProductInfoData.getProductCategory search){
        // Unlike the other methods, this one does not call showLoading in doOnSubscribe, yet
        // doAfterTerminate still calls hideLoading when the request ends.
        mModel.getProductCategoryInfo(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable ->addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()-> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProductInfoData.ProductCategoryResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ProductInfoData.ProductCategoryResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Uses what = 3 and leaves arg1 as the caller set it; obj is the
                            // category list.
                            msg.what = 3;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            // No message is dispatched on failure, only the server text.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });

    }

    /**
     * 获取spu列表
     * @access public
     * @param context
     * @param msg
     * @param search
     */
    public void getSpuProductListByPage(Context context, Message msg, ProductInfoData.ProductSpuListParam search){
        // Fetches a page of SPU products. Success sends what = 4 with the page result as obj and
        // arg1 untouched; failure only shows the message.
        mModel.getSpuProductListByPage(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable-> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()-> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductInfoData.ProductSpuListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductInfoData.ProductSpuListResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what = 4 separates this payload from the category tree, which uses
                            // 3, and from the report results, which use 1.
                            msg.what = 4;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });

    }


    /**
     * Runs the base cleanup first, then drops the error handler reference taken in the
     * constructor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this point mErrorHandler is null, and any later request would build its
        // ErrorHandleSubscriber with that null value.
        this.mErrorHandler = null;
    }
}
