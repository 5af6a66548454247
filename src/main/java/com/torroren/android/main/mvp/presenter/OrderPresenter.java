/*
 * Wraps order, address, member, product, retail, express and payment requests from an
 * OrderRepository in RxJava chains and reports each outcome to a view through a Message supplied
 * by the caller. Every request method builds its chain in the same order: the call runs on the io
 * scheduler and retries on error, loading is shown on the main thread at subscription and hidden
 * after the chain ends, and the BaseJson reply is decoded in onNext. On success the method fills
 * msg fields and delivers msg to its target. On a failure reported by the server it shows the
 * server message, and depending on the method it may or may not deliver msg. Errors that outlast
 * the retries go to the shared RxErrorHandler instead of onNext, and that handler plus the
 * disposables registered with the base presenter are the only state shared across calls.
 */
package com.torroren.android.main.mvp.presenter;

import android.content.Context;

import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.ExpressData;
import com.torroren.android.main.mvp.entity.OrderData;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.entity.PurchaseOrderData;
import com.torroren.android.main.mvp.entity.RetailData;
import com.torroren.android.main.mvp.entity.SupplierData;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.android.main.mvp.model.OrderRepository;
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
 * Each request method calls the mModel method of the same name, except
 * getSkuCustomListByPageProduct, which calls getSkuCustomListByPage.
 */
public class OrderPresenter extends BasePresenter<OrderRepository> {
    /**
     * Taken from the AppComponent at construction and passed to every ErrorHandleSubscriber, so
     * transport and parsing errors are reported through it rather than through msg.
     */
    private RxErrorHandler mErrorHandler;
    public OrderPresenter(AppComponent appComponent) {
        // The repository is built by the app component's repository manager and handed to the base
        // class, and the request methods reach it as mModel.
        super(appComponent.repositoryManager().createRepository(OrderRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the handler after the base class cleanup, so the destroyed presenter no longer
        // holds it.
        this.mErrorHandler = null;
    }

    public void createOrder(Context context, Message msg, OrderData.CreateOrder search) {
        // The chain order matters. subscribeOn(io) is nearest the source, so the request itself
        // runs on io, and the later subscribeOn(mainThread) only moves the doOnSubscribe step onto
        // the main thread, where showLoading can touch views. Because retryWhen sits upstream of
        // doOnSubscribe, a retry resubscribes only the source and does not show the loader a
        // second time.
        mModel.createOrder(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1)) // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // This runs as soon as the chain subscribes, before any reply arrives, so the
                    // base presenter holds the disposable for the whole life of the request.
                    addDispose(disposable); // 添加中止任务
                    msg.getTarget().showLoading(); // 显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        // On success the whole BaseJson goes into obj, unlike
                        // createPurchasePlanOrder, which passes only its result.
                        if (resultInfo.isSuccess()){
                            msg.what = 1;
                            msg.arg1 = 10101;
                            msg.obj = resultInfo;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            // On a server failure what is set to 0 and msg is still delivered
                            // after the message is shown, so the target also receives the failure,
                            // with obj and arg1 left as the caller set them.
                            msg.what = 0;
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void createMemberOrder(Context context, Message msg, OrderData.CreateOrder search) {
        // Uses the same single-retry chain as createOrder, but calls the repository's
        // createMemberOrder.
        mModel.createMemberOrder(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1)) // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable); // 添加中止任务
                    msg.getTarget().showLoading(); // 显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        // The mapping matches createOrder: success gives what 1, arg1 10101 and
                        // the full reply in obj, and failure gives what 0 after the message is
                        // shown.
                        if (resultInfo.isSuccess()){
                            msg.what = 1;
                            msg.arg1 = 10101;
                            msg.obj = resultInfo;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.what = 0;
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 创建采购计划订单
     */
    public void createPurchasePlanOrder(Context context, Message msg, OrderData.CreatePurchasePlanParam search) {
        // Uses the same one-retry chain as the other create calls.
        mModel.createPurchasePlanOrder(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1)) // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable); // 添加中止任务
                    msg.getTarget().showLoading(); // 显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()){
                            msg.what = 1;
                            // Only the result payload goes into obj here. arg1 is not set, so it
                            // keeps whatever value the caller put in msg.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.what = 0;
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void getUserDefaultAddress(Context context, Message msg, UserAddressData.AddressInfoSearch param) {
        // The read requests from here on use RetryWithDelay(3, 2), which allows more and slower
        // retries than the create calls above, which use (1, 1).
        mModel.getUserDefaultAddress(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable); // 添加中止任务
                    msg.getTarget().showLoading(); // 显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserAddressData.AddressList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UserAddressData.AddressList> resultInfo) {
                        if (resultInfo.isSuccess()){
                            // what is 2 on every success, even when no address comes back.
                            msg.what = 2;
                            // The three checks cover a null result, a null list and an empty list,
                            // and only the first entry is passed on. For example, a data list of
                            // size 0 skips to the message, obj is not assigned, and msg is still
                            // delivered with what 2.
                            if (resultInfo.result != null && resultInfo.result.data != null && resultInfo.result.data.size() > 0){
                                msg.obj = resultInfo.result.data.get(0);
                            }else {
                                msg.getTarget().showMessage("你还没有默认收货地址去设置吧！");
                            }
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            // A server failure only shows its message. msg is not delivered, so
                            // the target gets no callback for this case.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    public void getPurchaseOrderProductList(Context context, Message msg, SupplierData.MySKUProductParam param) {
        mModel.getPurchaseOrderProductList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable); // 添加中止任务
                    msg.getTarget().showLoading(); // 显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<PurchaseOrderData.OrderProductList.Product>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<PurchaseOrderData.OrderProductList.Product>> resultInfo) {
                        if (resultInfo.isSuccess()){
                            msg.what = 1;
                            // The result list goes into obj as is, so it may be null if the reply
                            // carried none.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            // msg is still delivered after the message is shown, with what
                            // unchanged from whatever the caller set, since only the success
                            // branch assigns it.
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void getMyMemberListByPage(Context context, Message msg, SupplierData.CustomSearch param) {
        mModel.getMyMemberListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable); // 添加中止任务
                    msg.getTarget().showLoading(); // 显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<SupplierData.MySupplierList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<SupplierData.MySupplierList> resultInfo) {
                        if (resultInfo.isSuccess()){
                            msg.what = 1;
                            // arg1 is set together with what 1, and obj carries the whole
                            // MySupplierList result rather than an inner list.
                            msg.arg1 = 1100;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            // A failure only shows the message and does not deliver msg.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    public void getSkuCustomListByPageProduct(Context context, Message msg, ProductInfoData.getInputProduct param) {
        // The repository method called here is getSkuCustomListByPage, not a method named after
        // this one.
        mModel.getSkuCustomListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable); // 添加中止任务
                    msg.getTarget().showLoading(); // 显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductInfoData.getInputProductResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductInfoData.getInputProductResult> resultInfo) {
                        if (resultInfo.isSuccess()){
                            msg.what = 3;
                            msg.arg1 = 101;
                            // When result is null, obj is not assigned, and the message still goes
                            // out with what 3 and arg1 101 while carrying the caller's obj.
                            if (resultInfo.result != null){
                                msg.obj = resultInfo.result.data;
                            }
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.getTarget().showMessage(resultInfo.message);
                            // A failure is delivered with what and arg1 as the caller set them.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void getMyAddressListByPage(Context context, Message msg, UserAddressData.AddressInfoSearch param) {
        mModel.getMyAddressListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable); // 添加中止任务
                    msg.getTarget().showLoading(); // 显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserAddressData.AddressList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UserAddressData.AddressList> resultInfo) {
                        if (resultInfo.isSuccess()){
                            msg.what = 1;
                            msg.arg1 = 10101010;
                            // A null result makes obj null here, rather than leaving obj as the
                            // caller set it.
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            // A failure only shows the message and does not deliver msg.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    public void getRetailList(Context context, Message msg, RetailData.RetailListSearch param) {
        mModel.getRetailList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable); // 添加中止任务
                    msg.getTarget().showLoading(); // 显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<RetailData.RetailListData>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<RetailData.RetailListData> resultInfo) {
                        if (resultInfo.isSuccess()){
                            msg.what = 1;
                            msg.arg1 = 10101010;
                            // The whole RetailListData goes into obj with the same what and arg1
                            // pair as getMyAddressListByPage (1 and 10101010). A target that
                            // handles both replies therefore cannot tell them apart by these two
                            // fields.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    public void getExpressList(Context context,Message msg,PurchaseOrderData.ExpressSearch param){
        mModel.getExpressList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable); // 添加中止任务
                    msg.getTarget().showLoading(); // 显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ExpressData>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ExpressData>> resultInfo) {
                        if (resultInfo.isSuccess()){
                            // what 208 marks success here, and arg1 is left untouched.
                            msg.what = 208;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.getTarget().showMessage(resultInfo.message);
                            // A failure is still delivered, with what as the caller set it.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }


    public void deliverGoodsOrder(Context context, Message msg,PurchaseOrderData.SureOrder info) {
        mModel.deliverGoodsOrder(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable); // 添加中止任务
                    msg.getTarget().showLoading(); // 显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()){
                            msg.what = 2;
                            msg.arg1 = 1314;
                            msg.obj = resultInfo;
                            // str comes from the request's order_sn, not from the reply, so the
                            // target can tell which order the reply belongs to even though obj is
                            // the bare BaseJson.
                            msg.str = info.order_sn;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            // A failure only shows the message and does not deliver msg.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    public void getOnlinePay(Context context, Message msg, PurchaseOrderData.GetPayType param) {
        mModel.getOnlinePay(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable); // 添加中止任务
                    msg.getTarget().showLoading(); // 显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PurchaseOrderData.OnlineConfigResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<PurchaseOrderData.OnlineConfigResult> resultInfo) {
                        if (resultInfo.isSuccess()){
                            // what 101 with the OnlineConfigResult in obj marks success, and arg1
                            // is not set.
                            msg.what = 101;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.getTarget().showMessage(resultInfo.message);
                            // A failure is still delivered, with what left as the caller set it.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }
}
