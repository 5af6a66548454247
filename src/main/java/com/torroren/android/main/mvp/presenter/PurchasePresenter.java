/*
 * Presenter that turns purchase-order, sales-order, purchase-plan, work-order and payment actions
 * into calls on PurchaseRepository and reports each outcome through the Message the caller passes
 * in. Each request method builds the same RxJava chain: the repository request runs on the io
 * scheduler and is retried on failure, the loading indicator is shown on the main thread when the
 * chain is subscribed and hidden after it ends, and the reply is handled on the main thread by an
 * ErrorHandleSubscriber bound to the shared mErrorHandler. On a successful BaseJson the method
 * writes a code into msg.what, sometimes with arg1, obj and str, and calls
 * HandleMessageToTargetUnrecycle. On a server-side failure it shows the server message, and only
 * some methods still dispatch msg. The receiving screen tells replies apart only by these what and
 * arg1 codes, so changing a code means changing that screen's handler too.
 */
package com.torroren.android.main.mvp.presenter;

import android.content.Context;

import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.ExpressData;
import com.torroren.android.main.mvp.entity.OrderData;
import com.torroren.android.main.mvp.entity.OrderPayData;
import com.torroren.android.main.mvp.entity.PurchaseOrderData;
import com.torroren.android.main.mvp.entity.PurchasePlanData;
import com.torroren.android.main.mvp.entity.StatusCountData;
import com.torroren.android.main.mvp.entity.TakeDeliveryData;
import com.torroren.android.main.mvp.entity.WarehouseProductDate;
import com.torroren.android.main.mvp.model.PurchaseRepository;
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
 * @describe 采购的p层
 */

public class PurchasePresenter extends BasePresenter<PurchaseRepository> {
    /**
     * Error handler taken from the AppComponent. Each ErrorHandleSubscriber is built with the
     * value held here when its request is subscribed, and transport or parsing errors that outlast
     * the retries go to it instead of to onNext.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * Both collaborators come from the same AppComponent. The repository is created by the
     * component's repository manager and stored by BasePresenter as mModel, which every request
     * method below calls.
     */
    public PurchasePresenter(AppComponent appComponent) {
        // createRepository is given the PurchaseRepository class, and the repository it returns is
        // what mModel refers to throughout this presenter.
        super(appComponent.repositoryManager().createRepository(PurchaseRepository.class));
        // Stored only after super() returns, because Java requires the superclass constructor to
        // run first.
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Releases this presenter's own reference to the error handler after the base class has done
     * its teardown.
     */
    @Override
    public void onDestroy() {
        // The base teardown runs first, while mErrorHandler is still set.
        super.onDestroy();
        // After this the presenter no longer holds the handler. Subscribers built earlier keep the
        // reference they were given.
        this.mErrorHandler = null;
    }


    /**
     * Fetches one page of buyer-side orders and sends the list back with what = 1. The search
     * object is passed through to the repository unchanged, so paging and filters come entirely
     * from the caller.
     */
    public void getPurchaseOrderListByPage(Context context, final Message msg, PurchaseOrderData.PurchaseOrderSearch info) {
        // The first subscribeOn places the repository request on an io thread. RetryWithDelay(3,
        // 2) resubscribes to it up to three more times, two seconds apart, before an error is
        // passed downstream.
        mModel.getBuyerOrderListByPage(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // This step sits below retryWhen, so retries never reach it. The Disposable is
                    // handed to addDispose, and showLoading runs once per call rather than once
                    // per attempt.
                    addDispose(disposable);
                    // The second subscribeOn(AndroidSchedulers.mainThread()), placed below this
                    // step, makes this callback and so showLoading run on the main thread. The io
                    // subscribeOn above still decides where the request itself runs.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderData.OrderProductList>>(mErrorHandler) {
                    // observeOn puts onNext on the main thread. doAfterTerminate calls hideLoading
                    // after the stream completes or errors, but not if the subscription is
                    // disposed first.
                    @Override
                    public void onNext(@NonNull BaseJson<OrderData.OrderProductList> orderProductListBaseJson) {
                        // isSuccess separates a server-reported failure from a transport error.
                        // Transport errors never reach onNext; they go to the error handler.
                        if (orderProductListBaseJson.isSuccess()) {
                            // what = 1 is the code the target checks for a page of buyer orders.
                            msg.what = 1;
                            // A successful reply can still carry no result. In that case obj is
                            // set to null instead of reading data from a missing object.
                            if (orderProductListBaseJson.result == null) {
                                msg.obj = null;
                            } else {
                                // Only the inner data is forwarded, not the wrapper around it, so
                                // the target receives the item list directly.
                                msg.obj = orderProductListBaseJson.result.data;
                            }
                            // The same final msg the caller supplied is filled in and handed back.
                            // Two requests in flight that share one Message would overwrite each
                            // other's fields.
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // On failure only the server message is shown and msg is not
                            // dispatched, so the target gets no what code for this case.
                            msg.getTarget().showMessage(orderProductListBaseJson.message);
                        }
                    }
                });
    }

    /**
     * Loads the details of one finance bill and returns them with what = 1. The search object
     * selects the bill.
     */
    public void getOrderDetail(Context context, final Message msg, PurchaseOrderData.FinanceBillSearch info) {
        // Uses the same io request, three retries two seconds apart, and main-thread delivery as
        // the first method.
        mModel.getOrderDetail(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator
                    // once, before the first attempt.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PurchaseOrderData.FinanceBillData>>(mErrorHandler) {
                    // Runs on the main thread after a reply arrives.
                    @Override
                    public void onNext(@NonNull BaseJson<PurchaseOrderData.FinanceBillData> resultInfo) {
                        // A server-side failure falls to the else branch below.
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // The result is passed on as it is, with no null check, so the target
                            // must handle a null obj.
                            msg.obj = resultInfo.result;
                            // Dispatches the filled msg back to the caller's handler.
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // Server failure: the message is shown and no reply is dispatched.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }



    /**
     * Seller-side counterpart of getPurchaseOrderListByPage. It takes the same search type and
     * sends the page back with what = 1 in the same shape.
     */
    public void getSellerOrderListByPage(Context context, final Message msg, PurchaseOrderData.PurchaseOrderSearch info) {
        // Same threading and retry chain as the buyer list.
        mModel.getSellerOrderListByPage(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator
                    // before the request starts.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderData.OrderProductList>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<OrderData.OrderProductList> orderProductListBaseJson) {
                        // Only a reply the server marks as successful fills msg.
                        if (orderProductListBaseJson.isSuccess()) {
                            msg.what = 1;
                            // This null check mirrors the buyer list with the condition reversed.
                            // A missing result gives obj = null, otherwise obj holds only the data
                            // list.
                            if (orderProductListBaseJson.result != null) {
                                msg.obj = orderProductListBaseJson.result.data;
                            } else {
                                msg.obj = null;
                            }
                            // Dispatched on success only.
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // Failure leaves the target without a reply, exactly as in the buyer
                            // list.
                            msg.getTarget().showMessage(orderProductListBaseJson.message);
                        }
                    }
                });
    }

    /**
     * Deletes an order and answers with what = 5. The whole BaseJson goes in obj and the order
     * number goes in str, so the target can tell which row to remove.
     */
    public void deleteOrder(Context context, final Message msg, PurchaseOrderData.CalOrder info) {
        // The CalOrder object is used both as the request body and, after success, as the source
        // of order_sn.
        mModel.deleteOrder(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Raw BaseJson type: this call only needs the success flag and message.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what = 5 is the delete-done code here. Cancel and other status
                            // changes use 2.
                            msg.what = 5;
                            msg.obj = resultInfo;
                            // Taken from the argument, not from the reply. The value the caller
                            // sent is the one echoed back.
                            msg.str = info.order_sn;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // On failure the target gets only the shown message.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }


    /**
     * Loads the warehouse list and returns it with what = 4.
     */
    public void getWarehouseList(Context context, final Message msg, WarehouseProductDate.WarehouseListParam param) {
        // The param object is passed to the repository unchanged.
        mModel.getWarehouseList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<WarehouseProductDate.WarehouseList>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<WarehouseProductDate.WarehouseList> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what = 4 is also used by submitOrder, hangPurchasePlan and
                            // submitPlanOrder. A target that calls both must read the payload to
                            // tell them apart.
                            msg.what = 4;
                            // Carries the WarehouseList result, which may be null.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // No dispatch on failure.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Sends a CalOrder request and reports success with what = 2 and the order number in str.
     */
    public void calOrder(Context context, final Message msg, PurchaseOrderData.CalOrder info) {
        // Same request chain as the other order actions.
        mModel.calOrder(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what = 2 is shared by several status changes here, including finish,
                            // refuse, deliver and cancel. str and arg1 are what separate them.
                            msg.what = 2;
                            // obj holds the whole BaseJson rather than its result.
                            msg.obj = resultInfo;
                            // Echoes the order number the caller sent.
                            msg.str = info.order_sn;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // Failure shows the message without dispatching.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Marks an order as delivered. The reply uses what = 2 like the other status changes, plus
     * arg1 = 1314.
     */
    public void deliverGoodsOrder(Context context, final Message msg, PurchaseOrderData.SureOrder info) {
        // SureOrder carries the order number that is echoed back in str.
        mModel.deliverGoodsOrder(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Shares what = 2 with calOrder, finishOrder and refuseOrder.
                            msg.what = 2;
                            // arg1 = 1314 is the only field that separates this reply from the
                            // other what = 2 replies. The target's handler must compare against
                            // the same number.
                            msg.arg1 = 1314;
                            msg.obj = resultInfo;
                            // Order number from the request, used by the target to find the row.
                            msg.str = info.order_sn;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // No dispatch on failure.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Confirms payment for an order and replies with what = 7 and arg1 = 1315.
     */
    public void confirmPaymentOrder(Context context, final Message msg, PurchaseOrderData.SureOrder info) {
        // Same chain as the other SureOrder actions.
        mModel.confirmPaymentOrder(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {

                            // what = 7 is also used by confirmCash. arg1 = 1315 is set only here,
                            // which is how a shared handler can tell the two apart.
                            msg.what = 7;
                            msg.arg1 = 1315;
                            msg.obj = resultInfo;
                            // The order number comes from the request argument.
                            msg.str = info.order_sn;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // Failure shows the server message and sends nothing.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Finishes a single order and replies with what = 2, the whole BaseJson and the order number.
     */
    public void finishOrder(Context context, final Message msg, PurchaseOrderData.SureOrder info) {
        // Takes the same SureOrder shape as refuse, confirm and deliver.
        mModel.finishOrder(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Same what as calOrder and refuseOrder, with no arg1 set here.
                            msg.what = 2;
                            msg.obj = resultInfo;
                            // Echoes the order number back.
                            msg.str = info.order_sn;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // No dispatch on failure.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Finishes several orders at once and replies with what = 13. No order number is echoed,
     * because BatchOrder covers many orders.
     */
    public void batchFinishOrder(Context context, final Message msg, PurchaseOrderData.BatchOrder info) {
        // Batch version of finishOrder; the whole list goes in one request.
        mModel.batchFinishOrder(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what = 13 marks the batch-finish reply.
                            msg.what = 13;
                            msg.obj = resultInfo;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // Unlike finishOrder, failure shows the message and still dispatches
                            // msg below.
                            msg.getTarget().showMessage(resultInfo.message);
                            // msg keeps the what value the caller gave it, since this branch never
                            // sets one. The target therefore hears back on failure too and can end
                            // its batch mode.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }


    /**
     * Refuses an order. The reply has what = 2, the whole BaseJson and the order number.
     */
    public void refuseOrder(Context context, final Message msg, PurchaseOrderData.SureOrder info) {
        // SureOrder identifies the order to refuse.
        mModel.refuseOrder(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Shares what = 2 with the other single-order status changes.
                            msg.what = 2;
                            msg.obj = resultInfo;
                            // The order number comes from the request.
                            msg.str = info.order_sn;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // Failure is only shown, not dispatched.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Buyer-side order confirmation. Success replies with what = 3, the inner result and the order
     * number.
     */
    public void confirmOrder(Context context, final Message msg, PurchaseOrderData.SureOrder info) {
        // Same request chain as the other SureOrder actions.
        mModel.confirmOrder(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what = 3 is shared with sellerConfirmOrder and auditPurchasePlan.
                            msg.what = 3;
                            // Unlike most status changes, obj holds the inner result, not the
                            // whole BaseJson.
                            msg.obj = resultInfo.result;
                            msg.str = info.order_sn;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // Failure shows the message and then dispatches msg with its what
                            // unchanged from the caller's value.
                            msg.getTarget().showMessage(resultInfo.message);
                            // Dispatching on failure lets the target react, for example by
                            // refreshing, even when confirmation is refused.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Loads the list of express carriers, with no parameters, and returns it with what = 208.
     */
    public void getExpressList(Context context, final Message msg) {
        // The parameterless repository call still goes through the same retry and threading chain.
        mModel.getExpressList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ExpressData>>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<List<ExpressData>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what = 208 is this method's distinct code.
                            msg.what = 208;
                            // obj is the List of ExpressData, possibly null.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // Failure shows the message and still dispatches msg with the caller's
                            // what.
                            msg.getTarget().showMessage(resultInfo.message);
                            // The target always receives a reply, so it must check what before
                            // reading obj as a list.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Seller-side order confirmation. Success matches confirmOrder, with what = 3, the result and
     * the order number.
     */
    public void sellerConfirmOrder(Context context, final Message msg, PurchaseOrderData.SureOrder info) {
        // SureOrder carries the order number echoed on success.
        mModel.sellerConfirmOrder(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Same code as buyer confirmOrder.
                            msg.what = 3;
                            msg.obj = resultInfo.result;
                            // Order number from the request.
                            msg.str = info.order_sn;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // Only this method sets what = -999 on failure, so the target can
                            // detect a refused seller confirmation explicitly.
                            msg.what = -999;
                            msg.getTarget().showMessage(resultInfo.message);
                            // The failure reply is dispatched after the message is shown.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Requests the online payment configuration and returns it with what = 101.
     */
    public void getOnlinePay(Context context, final Message msg, PurchaseOrderData.GetPayType info) {
        // GetPayType selects which configuration to load.
        mModel.getOnlinePay(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PurchaseOrderData.OnlineConfigResult>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<PurchaseOrderData.OnlineConfigResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what = 101 marks the payment-configuration reply.
                            msg.what = 101;
                            // obj is the OnlineConfigResult from the server.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // Failure shows the message and still dispatches with the caller's
                            // what.
                            msg.getTarget().showMessage(resultInfo.message);
                            // The reply is sent in both branches.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Confirms several orders at once and replies with what = 12.
     */
    public void batchConfirmOrder(Context context, final Message msg, PurchaseOrderData.BatchOrder info) {
        // Batch version of confirmOrder.
        mModel.batchConfirmOrder(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what = 12 marks the batch-confirm reply.
                            msg.what = 12;
                            // obj holds the inner result, not the wrapper.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // Failure is shown and then dispatched with what left unchanged.
                            msg.getTarget().showMessage(resultInfo.message);
                            // Ensures the target hears back even when the batch fails.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Submits a single order and replies with what = 4, the inner result and the order number.
     */
    public void submitOrder(Context context, final Message msg, PurchaseOrderData.SureOrder info) {
        // SureOrder identifies the order to submit.
        mModel.submitOrder(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what = 4 matches getWarehouseList and the plan hang/submit replies.
                            msg.what = 4;
                            msg.obj = resultInfo.result;
                            // Order number comes from the request argument.
                            msg.str = info.order_sn;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // No dispatch on failure.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Submits several orders at once and replies with what = 10.
     */
    public void batchSubmitOrder(Context context, final Message msg, PurchaseOrderData.BatchOrder info) {
        // Batch version of submitOrder.
        mModel.batchSubmitOrder(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what = 10 marks the batch-submit reply.
                            msg.what = 10;
                            // obj holds the inner result.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // Failure is shown and still dispatched with the caller's what.
                            msg.getTarget().showMessage(resultInfo.message);
                            // The target gets a reply whether or not the batch succeeded.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }


    /**
     * Records receipt of goods for an order. The reply has what = 8, arg1 = 10003, the whole
     * BaseJson and the order number.
     */
    public void receiptOrder(Context context, final Message msg, TakeDeliveryData.TakeDeliveryParam info) {
        // TakeDeliveryParam is the request body and supplies the order number echoed later.
        mModel.receiptOrder(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what = 8 is used only here.
                            msg.what = 8;
                            // arg1 = 10003 is an extra marker the target can check next to what.
                            msg.arg1 = 10003;
                            msg.obj = resultInfo;
                            // order_sn is read from the TakeDeliveryParam argument.
                            msg.str = info.order_sn;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // No dispatch on failure.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Records receipt for several orders at once and replies with what = 11.
     */
    public void batchReceiptOrder(Context context, final Message msg, PurchaseOrderData.BatchOrder info) {
        // Batch version of receiptOrder, taking a BatchOrder instead of TakeDeliveryParam.
        mModel.batchReceiptOrder(info)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what = 11 marks the batch-receipt reply.
                            msg.what = 11;
                            // obj holds the whole BaseJson.
                            msg.obj = resultInfo;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // Failure is shown and dispatched with what unchanged.
                            msg.getTarget().showMessage(resultInfo.message);
                            // The target hears back in both branches.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }



    /**
     * Saves edits to an order. The reply has what = 1 and arg1 = 101010.
     */
    public void editOrder(Context context, final Message msg, OrderData.CreateOrderParam param) {
        // CreateOrderParam carries the edited order.
        mModel.editOrder(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what = 1 is also used by list and detail loads, so the target relies
                            // on arg1 here.
                            msg.what = 1;
                            // arg1 = 101010 separates this save reply from the other what = 1
                            // replies.
                            msg.arg1=101010;
                            // obj holds the inner result.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // Failure is shown and then dispatched with what left as the caller
                            // set it.
                            msg.getTarget().showMessage(resultInfo.message);
                            // The target is notified even when the save fails.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Loads buyer-side order details. Success gives what = 1, failure gives what = 0.
     */
    public void getOrderBuyerDetails(Context context, final Message msg, PurchaseOrderData.SureOrder param) {
        // SureOrder identifies the order whose details are wanted.
        mModel.getOrderBuyerDetails(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PurchaseOrderData.PurchaseOrderDetails>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<PurchaseOrderData.PurchaseOrderDetails> result) {
                        if (result.isSuccess()) {
                            // Success code for a details load.
                            msg.what = 1;
                            // obj is the PurchaseOrderDetails result.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // what is set to 0 before the failure reply is dispatched, so the
                            // target can tell failure from success.
                            msg.what=0;
                            msg.getTarget().showMessage(result.message);
                            // Both branches dispatch msg.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Seller-side counterpart of getOrderBuyerDetails, with the same codes: 1 on success and 0 on
     * failure.
     */
    public void getOrderSellerDetails(Context context, final Message msg, PurchaseOrderData.SureOrder param) {
        // Same parameter type as the buyer version.
        mModel.getOrderSellerDetails(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PurchaseOrderData.PurchaseOrderDetails>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<PurchaseOrderData.PurchaseOrderDetails> result) {
                        if (result.isSuccess()) {
                            // Same success code as the buyer details load.
                            msg.what = 1;
                            // obj is the PurchaseOrderDetails result.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // what = 0 marks a failed load.
                            msg.what=0;
                            msg.getTarget().showMessage(result.message);
                            // The failure reply is dispatched after the message is shown.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Loads the product lines of an order. The reply has what = 1, arg1 = 10001 and the product
     * list.
     */
    public void getOrderProductList(Context context, final Message msg, PurchaseOrderData.SureOrder param) {
        // SureOrder identifies the order.
        mModel.getOrderProductList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<PurchaseOrderData.OrderProductList.Product>>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<List<PurchaseOrderData.OrderProductList.Product>> result) {
                        if (result.isSuccess()) {
                            // Shares what = 1 with the details load, so a screen issuing both
                            // relies on arg1.
                            msg.what = 1;
                            // arg1 = 10001 tags a product-list reply. getPurchasePlanProductList
                            // uses the same value.
                            msg.arg1 =10001;
                            // obj is a List of Product, possibly null.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // Failure sets what = 0 and dispatches.
                            msg.what=0;
                            msg.getTarget().showMessage(result.message);
                            // The reply is sent in both branches.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }


    // 采购指标

    public void getPurchasePlanListByPage(Context context, final Message msg, PurchaseOrderData.PurchasePlanSearch param) {
        // Loads one page of purchase plans and returns the PurchasePlanList with what = 1.
        mModel.getPurchasePlanListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PurchasePlanData.PurchasePlanList>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<PurchasePlanData.PurchasePlanList> result) {
                        if (result.isSuccess()) {
                            // Success code for the plan list.
                            msg.what = 1;
                            // Unlike the order lists, obj holds the whole PurchasePlanList result,
                            // not an inner data field.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // No dispatch on failure.
                            msg.getTarget().showMessage(result.message);
                        }
                    }
                });
    }


    /**
     * Deletes a purchase plan. The reply has what = 2, the whole BaseJson and the plan number in
     * str.
     */
    public void deletePurchasePlan(Context context, final Message msg, PurchaseOrderData.PlanOrder param) {
        // PlanOrder supplies the plan number that is echoed back.
        mModel.deletePurchasePlan(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson result) {
                        if (result.isSuccess()) {
                            // Within the plan actions, 2 means delete, 3 means audit, and 4 means
                            // hang or submit.
                            msg.what = 2;
                            msg.obj = result;
                            // plan_sn is taken from the request.
                            msg.str = param.plan_sn;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // No dispatch on failure.
                            msg.getTarget().showMessage(result.message);
                        }
                    }
                });
    }

    /**
     * Audits a purchase plan and replies with what = 3 and the plan number.
     */
    public void auditPurchasePlan(Context context, final Message msg, PurchaseOrderData.AuditPlanOrder param) {
        // AuditPlanOrder carries the plan number and the audit input.
        mModel.auditPurchasePlan(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson result) {
                        if (result.isSuccess()) {
                            // Audit code among the plan actions.
                            msg.what = 3;
                            msg.obj = result;
                            // plan_sn is taken from the request.
                            msg.str = param.plan_sn;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // No dispatch on failure.
                            msg.getTarget().showMessage(result.message);
                        }
                    }
                });
    }

    /**
     * Calls hangPurchasePlan and replies with what = 4, the whole BaseJson and the plan number.
     */
    public void hangPurchasePlan(Context context, final Message msg, PurchaseOrderData.PlanOrder param) {
        // PlanOrder identifies the plan.
        mModel.hangPurchasePlan(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson result) {
                        if (result.isSuccess()) {
                            // Shares what = 4 with submitPlanOrder. obj differs: the whole
                            // BaseJson here, the inner result there.
                            msg.what = 4;
                            msg.obj = result;
                            // plan_sn is taken from the request.
                            msg.str = param.plan_sn;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // No dispatch on failure.
                            msg.getTarget().showMessage(result.message);
                        }
                    }
                });
    }

    /**
     * Submits a purchase plan and replies with what = 4, the inner result and the plan number.
     */
    public void submitPlanOrder(Context context, final Message msg, PurchaseOrderData.PlanOrder param) {
        // Same PlanOrder type as delete and hang.
        mModel.submitPlanOrder(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson result) {
                        if (result.isSuccess()) {
                            // Same code as hangPurchasePlan.
                            msg.what = 4;
                            msg.obj = result.result;
                            // plan_sn is taken from the request.
                            msg.str = param.plan_sn;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // No dispatch on failure.
                            msg.getTarget().showMessage(result.message);
                        }
                    }
                });
    }



    /**
     * Loads one page of work orders and returns the WorkOrderList with what = 1.
     */
    public void getWorkOrderListByPage(Context context, final Message msg, PurchaseOrderData.WorkOrderSearch param) {
        // WorkOrderSearch is passed through unchanged.
        mModel.getWorkOrderListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PurchasePlanData.WorkOrderList>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<PurchasePlanData.WorkOrderList> result) {
                        if (result.isSuccess()) {
                            // Success code for the work-order list.
                            msg.what = 1;
                            // obj holds the whole WorkOrderList result.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // No dispatch on failure.
                            msg.getTarget().showMessage(result.message);
                        }
                    }
                });
    }

    /**
     * Submits a work order and replies with what = 2 and the whole BaseJson. No identifier is
     * echoed.
     */
    public void submitWorkOrder(Context context, final Message msg, PurchaseOrderData.AuditWorkOrder param) {
        // AuditWorkOrder is the request body.
        mModel.submitWorkOrder(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson result) {
                        if (result.isSuccess()) {
                            // what = 2 marks the submit reply for work orders.
                            msg.what = 2;
                            // obj holds the whole BaseJson.
                            msg.obj = result;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // No dispatch on failure.
                            msg.getTarget().showMessage(result.message);
                        }
                    }
                });
    }

    /**
     * Loads work-order details. Success gives what = 1, failure gives what = 0.
     */
    public void getPurchaseWorkDetails(Context context, final Message msg, PurchaseOrderData.WorkOrderDetailsParam param) {
        // WorkOrderDetailsParam selects the work order.
        mModel.getPurchaseWorkDetails(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PurchaseOrderData.WorkOrderDetails>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<PurchaseOrderData.WorkOrderDetails> result) {
                        if (result.isSuccess()) {
                            // Success code for the details load.
                            msg.what =1;
                            // obj is the WorkOrderDetails result.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // what = 0 marks a failed load.
                            msg.what=0;
                            msg.getTarget().showMessage(result.message);
                            // Both branches dispatch.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Loads purchase-plan details, using 1 for success and 0 for failure.
     */
    public void getPurchasePlanDetails(Context context, final Message msg, PurchaseOrderData.PurchasePlanDetailsParam param) {
        // PurchasePlanDetailsParam selects the plan and is also used by the product list below.
        mModel.getPurchasePlanDetails(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PurchaseOrderData.PurchasePlanDetails>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<PurchaseOrderData.PurchasePlanDetails> result) {
                        if (result.isSuccess()) {
                            // Success code for the details load.
                            msg.what =1;
                            // obj is the PurchasePlanDetails result.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // what = 0 marks failure.
                            msg.what=0;
                            msg.getTarget().showMessage(result.message);
                            // The failure reply is dispatched after the message is shown.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }


    /**
     * Loads the product lines of a purchase plan, with the same reply shape as
     * getOrderProductList.
     */
    public void getPurchasePlanProductList(Context context, final Message msg, PurchaseOrderData.PurchasePlanDetailsParam param) {
        // Same parameter type as getPurchasePlanDetails, so a screen can load both with one
        // object.
        mModel.getPurchasePlanProductList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<PurchaseOrderData.OrderProductList.Product>>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<List<PurchaseOrderData.OrderProductList.Product>> result) {
                        if (result.isSuccess()) {
                            // what = 1 is shared with the plan details reply.
                            msg.what =1;
                            // arg1 = 10001 lets the target tell the product list apart from the
                            // details reply.
                            msg.arg1 =10001;
                            // obj is a List of Product, possibly null.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // Failure sets what = 0 and dispatches.
                            msg.what=0;
                            msg.getTarget().showMessage(result.message);
                            // The reply is sent in both branches.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Saves edits to a purchase plan and replies with what = 1 and the inner result.
     */
    public void editPurchasePlan(Context context,final Message msg, OrderData.CreatePurchasePlanParam param){
        // CreatePurchasePlanParam carries the edited plan.
        mModel.editPurchasePlan(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson result) {
                        if (result.isSuccess()) {
                            // Unlike editOrder, no arg1 is set here, so a target receiving what =
                            // 1 from several calls must separate them some other way.
                            msg.what = 1;
                            // obj holds the inner result.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // No dispatch on failure.
                            msg.getTarget().showMessage(result.message);
                        }
                    }
                });
    }


    /**
     * Loads tracking details for an order. Success gives what = 1, failure gives what = 0.
     */
    public void getOrderTrackDetails(Context context, final Message msg, PurchaseOrderData.OrderTrack param) {
        // OrderTrack selects the order.
        mModel.getOrderTrackDetails(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PurchaseOrderData.OrderTrackDetails>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<PurchaseOrderData.OrderTrackDetails> result) {
                        if (result.isSuccess()) {
                            // Success code for the tracking load.
                            msg.what = 1;
                            // obj is the OrderTrackDetails result.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // what = 0 marks failure.
                            msg.what=0;
                            msg.getTarget().showMessage(result.message);
                            // Both branches dispatch.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Loads a purchase-order list, using 1 for success and 0 for failure.
     */
    public void getPurchaseOrderList(Context context, final Message msg, PurchaseOrderData.PurchaseOrderList param) {
        // PurchaseOrderList is the search parameter passed through unchanged.
        mModel.getPurchaseOrderList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<PurchaseOrderData.PurchaseOrderListResult>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<PurchaseOrderData.PurchaseOrderListResult> result) {
                        if (result.isSuccess()) {
                            // Success code for the list.
                            msg.what = 1;
                            // Only the data inside the result is forwarded, as in the paged order
                            // lists.
                            msg.obj = result.result.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // what = 0 marks failure.
                            msg.what=0;
                            msg.getTarget().showMessage(result.message);
                            // The failure reply is dispatched after the message is shown.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }


    /**
     * Calls paymentSX and returns the SXPayResult with what = 207.
     */
    public void paymentSX(Context context, final Message msg, AddInfoReportData.PaymentParma param) {
        // PaymentParma is also the parameter type of getSxfInfo.
        mModel.paymentSX(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderPayData.SXPayResult>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<OrderPayData.SXPayResult> result) {
                        if (result.isSuccess()) {
                            // what = 207 is this method's distinct code.
                            msg.what = 207;
                            // obj is the SXPayResult.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // No dispatch on failure.
                            msg.getTarget().showMessage(result.message);
                        }
                    }
                });
    }

    /**
     * Pays for an order. Success gives what = 6 and the OrderPayInfo, failure gives what = 0.
     */
    public void payOrder(Context context, final Message msg, AddInfoReportData.ConfirmOrderParma param) {
        // ConfirmOrderParma is also used by billPay and confirmCash.
        mModel.payOrder(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderPayData.OrderPayInfo>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<OrderPayData.OrderPayInfo> result) {
                        if (result.isSuccess()) {
                            // what = 6 is shared with billPay, which returns the same OrderPayInfo
                            // type.
                            msg.what = 6;
                            // obj is the OrderPayInfo.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // what = 0 marks a failed payment request.
                            msg.what=0;
                            msg.getTarget().showMessage(result.message);
                            // Unlike billPay, the failure reply is dispatched.
                            msg.HandleMessageToTargetUnrecycle();

                        }
                    }
                });
    }

    /**
     * Calls getSxfInfo and returns the SXPayInfoResult with what = 14.
     */
    public void getSxfInfo(Context context, final Message msg, AddInfoReportData.PaymentParma param) {
        // Same PaymentParma type as paymentSX.
        mModel.getSxfInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderPayData.SXPayInfoResult>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<OrderPayData.SXPayInfoResult> result) {
                        if (result.isSuccess()) {
                            // what = 14 is this method's distinct code.
                            msg.what = 14;
                            // obj is the SXPayInfoResult.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // what = 0 marks failure.
                            msg.what=0;
                            msg.getTarget().showMessage(result.message);
                            // The failure reply is dispatched.
                            msg.HandleMessageToTargetUnrecycle();

                        }
                    }
                });
    }


    /**
     * Calls billPay and replies with what = 6 and the OrderPayInfo, the same shape as payOrder.
     */
    public void billPay(Context context, final Message msg, AddInfoReportData.ConfirmOrderParma param) {
        // Same ConfirmOrderParma as payOrder.
        mModel.billPay(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderPayData.OrderPayInfo>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<OrderPayData.OrderPayInfo> result) {
                        if (result.isSuccess()) {
                            // Same code as payOrder, so a handler for 6 serves both.
                            msg.what = 6;
                            // obj is the OrderPayInfo.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // Unlike payOrder, failure only shows the message and sends no reply.
                            msg.getTarget().showMessage(result.message);
                        }
                    }
                });
    }

    /**
     * Confirms a cash payment and replies with what = 7 and the inner result.
     */
    public void confirmCash(Context context, final Message msg, AddInfoReportData.ConfirmOrderParma param) {
        // ConfirmOrderParma is shared with the other payment calls.
        mModel.confirmCash(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson result) {
                        if (result.isSuccess()) {
                            // Shares what = 7 with confirmPaymentOrder but sets no arg1, which is
                            // how the two can be told apart.
                            msg.what = 7;
                            // obj holds the inner result.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // No dispatch on failure.
                            msg.getTarget().showMessage(result.message);
                        }
                    }
                });
    }

    /**
     * Cancels an order. Success gives what = 2 and the inner result, failure gives what = 0.
     */
    public void cancelOrder(Context context, final Message msg, PurchaseOrderData.CancelOrder param) {
        // CancelOrder is the request body. No order number is echoed back.
        mModel.cancelOrder(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson result) {
                        if (result.isSuccess()) {
                            // Shares what = 2 with the other status changes, but str is not set
                            // here.
                            msg.what = 2;
                            // obj holds the inner result.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // what = 0 marks a failed cancel.
                            msg.what=0;
                            msg.getTarget().showMessage(result.message);
                            // Both branches dispatch.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }


    /**
     * Loads per-status order counts, with no parameters, and returns them with what = 1.
     */
    public void getStatusCount(Context context, final Message msg) {
        // The parameterless repository call still uses the shared retry and threading chain.
        mModel.getStatusCount()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with addDispose and shows the loading indicator.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<StatusCountData.getStatusCount>>(mErrorHandler) {
                    // Runs on the main thread.
                    @Override
                    public void onNext(@NonNull BaseJson<StatusCountData.getStatusCount> result) {
                        if (result.isSuccess()) {
                            // Success code for the counts.
                            msg.what = 1;
                            // obj is the getStatusCount result.
                            msg.obj = result.result;
                            msg.HandleMessageToTargetUnrecycle();

                        } else {
                            // Failure shows the message and then dispatches msg with what left as
                            // the caller set it.
                            msg.getTarget().showMessage(result.message);
                            // The target always receives a reply, so it must check what before
                            // reading obj as counts.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

}
