package com.torroren.android.main.mvp.presenter;

import android.content.Context;

import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.CompanyOrderData;
import com.torroren.android.main.mvp.entity.LogisticsData;
import com.torroren.android.main.mvp.entity.StatusCountData;
import com.torroren.android.main.mvp.entity.SupplierData;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.entity.WarehouseProductDate;
import com.torroren.android.main.mvp.model.LogisticsRepository;
import com.torroren.networklib.di.component.AppComponent;
import com.torroren.networklib.mvp.BasePresenter;
import com.torroren.networklib.mvp.Message;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the logistics screens: owner-side orders, carrier vehicles and shared delivery.
 * Every request follows the same pattern. It runs on the io scheduler, retries, shows loading
 * while it runs, and reports back on the main thread by filling in the caller's Message and
 * sending it to its target.
 */
public class LogisticsPresenter extends BasePresenter<LogisticsRepository> {
    private RxErrorHandler mErrorHandler;

    /**
     * The repository and error handler both come from the app component. ErrorHandleSubscriber
     * sends stream errors to that handler instead of onNext.
     */
    public LogisticsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(LogisticsRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /////////////////////////////////////////////////////////////物流货主

    /**
     * 索赔
     *
     * @param context
     * @param msg
     * @param search
     */
    public void getLogisticsClaim(Context context, Message msg, LogisticsData.getLogisticsData search) {
        // Call order matters here. The first subscribeOn(io) decides where the network call runs.
        // The later subscribeOn(mainThread) only moves the doOnSubscribe block, so showLoading
        // runs on the main thread. RetryWithDelay(3, 2) resubscribes only the part above it, up to
        // 3 more times with 2 seconds between tries. Each retry sends the claim request again, but
        // loading is not shown a second time.
        mModel.getLogisticsClaim(search).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetLogisticsClaimSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetLogisticsClaimDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson resultInfo) {
                // On failure no Message is sent; the target only gets the server text. Callers
                // should not wait for a reply in that case.
                if (resultInfo.isSuccess()) {
                    // The what code is how a target that handles several requests tells them
                    // apart. Claim replies with 4, and the caller's switch must match it.
                    msg.what = 4;
                    // A success with no result still sends the Message, with obj set to null. The
                    // target must handle a null obj.
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    // The Message is sent without being recycled, so the target may keep reading
                    // its fields afterwards.
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 确认收货
     *
     * @param context
     * @param msg
     * @param search
     */
    public void getLogisticsConfirm(Context context, Message msg, LogisticsData.getLogisticsData search) {
        // Same chain as getLogisticsClaim: the confirm request may be sent up to 4 times in total
        // if earlier tries fail.
        mModel.getLogisticsConfirm(search).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetLogisticsConfirmSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetLogisticsConfirmDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson resultInfo) {
                if (resultInfo.isSuccess()) {
                    // Confirm replies with what 3. getLogisticsUpdate and the delivery calls also
                    // use 3, so a target that mixes them must check arg1 or its own state.
                    msg.what = 3;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 物流单取消
     *
     * @param context
     * @param msg
     * @param search
     */
    public void getLogisticsCancel(Context context, Message msg, LogisticsData.getLogisticsData search) {
        // The cancel request is retried like the others, 3 more times with a 2 second delay.
        mModel.getLogisticsCancel(search).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetLogisticsCancelSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetLogisticsCancelDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson resultInfo) {
                if (resultInfo.isSuccess()) {
                    // Cancel replies with what 6.
                    msg.what = 6;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 物流单列表
     *
     * @param context
     * @param msg
     * @param search
     */
    public void getLogisticsOrderList(Context context, Message msg, LogisticsData.getLogisticsData search) {
        // The list calls below send only the inner data of the result, not the page wrapper.
        mModel.getLogisticsOrderList(search).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetLogisticsOrderListSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetLogisticsOrderListDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson<LogisticsData.LogisticsOrderList>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson<LogisticsData.LogisticsOrderList> resultInfo) {
                if (resultInfo.isSuccess()) {
                    // The order list replies with what 1, the same code the detail calls use.
                    msg.what = 1;
                    if (resultInfo.result != null) {
                        // For a list, obj becomes result.data. A null result gives a null obj,
                        // never an empty list.
                        msg.obj = resultInfo.result.data;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 物流单信息
     *
     * @param context
     * @param msg
     * @param search
     */
    public void getLogisticsDetail(Context context, Message msg, LogisticsData.getLogisticsData search) {
        // Detail returns the whole LogisticsDetail object as obj.
        mModel.getLogisticsDetail(search).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetLogisticsDetailSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetLogisticsDetailDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson<LogisticsData.LogisticsDetail>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson<LogisticsData.LogisticsDetail> resultInfo) {
                if (resultInfo.isSuccess()) {
                    msg.what = 1;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 待配送物流单信息
     *
     * @param context
     * @param msg
     * @param search
     */
    public void getLogisticsDistributionDetail(Context context, Message msg, LogisticsData.getLogisticsData search) {
        // Same request shape as getLogisticsDetail, and the same what code 1 is used.
        mModel.getLogisticsDistributionDetail(search).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetLogisticsDistributionDetailSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetLogisticsDistributionDetailDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson<LogisticsData.LogisticsDetail>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson<LogisticsData.LogisticsDetail> resultInfo) {
                if (resultInfo.isSuccess()) {
                    msg.what = 1;
                    // arg1 1001 is the only thing that marks this reply as the pending-delivery
                    // detail rather than the plain detail. Both use what 1.
                    msg.arg1 = 1001;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 物流单轨迹
     *
     * @param context
     * @param msg
     * @param search
     */
    public void getLogisticsDetailTrack(Context context, Message msg, LogisticsData.getLogisticsData search) {
        // The track reply is the raw list of track points.
        mModel.getLogisticsDetailTrack(search).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetLogisticsDetailTrackSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetLogisticsDetailTrackDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson<List<LogisticsData.getLogisticsTrack>>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson<List<LogisticsData.getLogisticsTrack>> resultInfo) {
                if (resultInfo.isSuccess()) {
                    // Track replies with what 2. The pending-delivery track below uses the same
                    // code and no arg1, so a target cannot tell the two apart from the Message
                    // alone.
                    msg.what = 2;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 待配送物流单轨迹
     *
     * @param context
     * @param msg
     * @param search
     */
    public void getLogisticsDistributionDetailTrack(Context context, Message msg, LogisticsData.getLogisticsData search) {
        mModel.getLogisticsDistributionDetailTrack(search).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetLogisticsDistributionDetailTrackSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetLogisticsDistributionDetailTrackDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson<List<LogisticsData.getLogisticsTrack>>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson<List<LogisticsData.getLogisticsTrack>> resultInfo) {
                if (resultInfo.isSuccess()) {
                    msg.what = 2;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 物流单更新
     *
     * @param context
     * @param msg
     * @param search
     */
    public void getLogisticsUpdate(Context context, Message msg, LogisticsData.getLogisticsUpdate search) {
        // Update takes its own parameter type, getLogisticsUpdate, not the shared search type.
        mModel.getLogisticsUpdate(search).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetLogisticsUpdateSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetLogisticsUpdateDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson resultInfo) {
                if (resultInfo.isSuccess()) {
                    // Update shares what 3 with confirm. arg1 250 marks it as the update reply.
                    msg.what = 3;
                    msg.arg1 = 250;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 待配送 - 配送中
     *
     * @param context
     * @param msg
     * @param search
     */
    public void getLogisticsInDistribution(Context context, Message msg, LogisticsData.getLogisticsData search) {
        // Moving an order into delivery replies with what 5.
        mModel.getLogisticsInDistribution(search).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetLogisticsInDistributionSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetLogisticsInDistributionDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson resultInfo) {
                if (resultInfo.isSuccess()) {
                    msg.what = 5;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 配送列表
     *
     * @param context
     * @param msg
     * @param search
     */
    public void getDistributionOrderList(Context context, Message msg, LogisticsData.getLogisticsData search) {
        // Both delivery list calls reply with what 2 and put result.data in obj. A target cannot
        // tell them apart by the Message.
        mModel.getDistributionOrderList(search).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetDistributionOrderListSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetDistributionOrderListDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson<LogisticsData.LogisticsOrderList>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson<LogisticsData.LogisticsOrderList> resultInfo) {
                if (resultInfo.isSuccess()) {
                    msg.what = 2;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result.data;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 配送列表2
     *
     * @param context
     * @param msg
     * @param search
     */
    public void getDistributionOrderList2(Context context, Message msg, LogisticsData.getLogisticsData search) {
        // Second delivery list endpoint, handled exactly like getDistributionOrderList.
        mModel.getDistributionOrderList2(search).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetDistributionOrderList2Subscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetDistributionOrderList2Done.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson<LogisticsData.LogisticsOrderList>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson<LogisticsData.LogisticsOrderList> resultInfo) {
                if (resultInfo.isSuccess()) {
                    msg.what = 2;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result.data;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /////////////////////////////////////////////////////////////物流承运商

    /**
     * 车辆信息列表
     *
     * @param context
     * @param msg
     * @param info
     */
    public void getLogisticsCarManage(Context context, Message msg, LogisticsData.getLogisticsCarManage info) {
        // Carrier vehicle list. obj is the whole getAddCarManage result, not just its data field.
        mModel.getLogisticsCarManage(info).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetLogisticsCarManageSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetLogisticsCarManageDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson<LogisticsData.getAddCarManage>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson<LogisticsData.getAddCarManage> resultInfo) {
                if (resultInfo.isSuccess()) {
                    msg.what = 1;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 车辆信息添加
     *
     * @param context
     * @param msg
     * @param info
     */
    public void getLogisticsAddCar(Context context, Message msg, LogisticsData.getAddCarManage.Data info) {
        // Add and change vehicle both reply with what 1, the same code as the vehicle list. A
        // screen using all three must know which one it sent.
        mModel.getLogisticsAddCar(info).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetLogisticsAddCarSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetLogisticsAddCarDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson resultInfo) {
                if (resultInfo.isSuccess()) {
                    msg.what = 1;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 车辆信息更换
     *
     * @param context
     * @param msg
     * @param info
     */
    public void getLogisticsChangeCar(Context context, Message msg, LogisticsData.getAddCarManage.Data info) {
        // Change vehicle sends the same Data type that add uses.
        mModel.getLogisticsChangeCar(info).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetLogisticsChangeCarSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetLogisticsChangeCarDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson resultInfo) {
                if (resultInfo.isSuccess()) {
                    msg.what = 1;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 车辆信息删除
     *
     * @param context
     * @param msg
     * @param info
     */
    public void getLogisticsRemoveCar(Context context, Message msg, LogisticsData.getAddCarManage.Data info) {
        // Remove vehicle is the only vehicle call that replies with what 2.
        mModel.getLogisticsRemoveCar(info).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetLogisticsRemoveCarSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetLogisticsRemoveCarDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson resultInfo) {
                if (resultInfo.isSuccess()) {
                    msg.what = 2;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /////////////////////////////////////////////////////////////物流协同

    /**
     * 物流协同添加配送
     *
     * @param context
     * @param msg
     * @param info
     */
    public void logisticsAddDelivery(Context context, Message msg, LogisticsData.getLogisticsAddDelivery info) {
        // Add delivery and add delivery person both take getLogisticsAddDelivery and both reply
        // with what 3.
        mModel.logisticsAddDelivery(info).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(LogisticsAddDeliverySubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(LogisticsAddDeliveryDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson resultInfo) {
                if (resultInfo.isSuccess()) {
                    msg.what = 3;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 物流协同添加配送人
     *
     * @param context
     * @param msg
     * @param info
     */
    public void logisticsAddPeople(Context context, Message msg, LogisticsData.getLogisticsAddDelivery info) {
        // Same chain and reply code as logisticsAddDelivery; only the repository call differs.
        mModel.logisticsAddPeople(info).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(LogisticsAddPeopleSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(LogisticsAddPeopleDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson resultInfo) {
                if (resultInfo.isSuccess()) {
                    msg.what = 3;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 物流协同配送员列表
     *
     * @param context
     * @param msg
     * @param info
     */
    public void getDriverList(Context context, Message msg, LogisticsData.getDriverList info) {
        // The driver list result is passed on as the raw list, or null if the server sends none.
        mModel.getDriverList(info).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetDriverListSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetDriverListDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson<List<LogisticsData.DriverListMessage>>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson<List<LogisticsData.DriverListMessage>> resultInfo) {
                if (resultInfo.isSuccess()) {
                    msg.what = 1;
                    if (resultInfo.result != null) {
                        msg.obj = (resultInfo.result);
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 仓库列表
     *
     * @param context
     * @param msg
     * @param info
     */
    public void getWarehouseList(Context context, Message msg, WarehouseProductDate.WarehouseListParam info) {
        // Unlike most calls here, result goes straight into obj with no null branch. The outcome
        // is the same: a null result gives a null obj.
        mModel.getWarehouseList(info).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(GetWarehouseListSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(GetWarehouseListDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson<WarehouseProductDate.WarehouseList>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson<WarehouseProductDate.WarehouseList> resultInfo) {
                if (resultInfo.isSuccess()) {
                    // Warehouse list replies with what 3.
                    msg.what = 3;
                    msg.obj = (resultInfo.result);
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 物流承运商接单
     *
     * @param context
     * @param msg
     * @param info
     */
    public void saveLogisticsAccept(Context context, Message msg, LogisticsData.SaveReceiveParam info) {
        // Accepting an order replies with what 12, the highest code in this presenter.
        mModel.saveLogisticsAccept(info).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(SaveLogisticsAcceptSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(SaveLogisticsAcceptDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson resultInfo) {
                if (resultInfo.isSuccess()) {
                    msg.what = 12;
                    if (resultInfo.result != null) {
                        msg.obj = resultInfo.result;
                    } else {
                        msg.obj = null;
                    }
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }

    /**
     * 根据企业查询物流产品列表
     *
     * @param context
     * @param msg
     * @param search
     */
    public void getProductListByCompany(Context context, Message msg, SupplierData.CommMemberParam search) {
        // The product list for a company is read with member parameters from SupplierData. The
        // result is a list of CompanyOrderData.
        mModel.getProductListByCompany(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetProductListByCompanySubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetProductListByCompanyDone.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<CompanyOrderData>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<CompanyOrderData>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // obj may be null when the server sends success without a result.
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
     * 保存订单配送信息
     *
     * @param context
     * @param msg
     * @param search
     */
    public void saveBatchDelivery(Context context, Message msg, LogisticsData.SaveDeliveryParam search) {
        // Saving delivery info for a batch of orders.
        mModel.saveBatchDelivery(search).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(SaveBatchDeliverySubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(SaveBatchDeliveryDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson resultInfo) {
                if (resultInfo.isSuccess()) {
                    // Here obj is the whole BaseJson, not its result, so the target reads status
                    // and message itself.
                    msg.what = 10;
                    msg.obj = resultInfo;
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                    // Unlike most calls, a failure also sends the Message, after showing the text.
                    // On failure msg.what and obj keep whatever the caller set before the call.
                    msg.HandleMessageToTargetUnrecycle();
                }
            }
        });
    }

    /**
     * 公共文件上传接口
     *
     * @param context
     * @param msg
     * @param upLoad
     */
    public void uploadMultiFile(Context context, Message msg, UpLoad upLoad) {
        // Shared file upload. The UpLoad object is captured so its type can be added to the reply.
        mModel.uploadMultiFile(upLoad).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(UploadMultiFileSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(UploadMultiFileDone.create(msg)).subscribe(new ErrorHandleSubscriber<BaseJson<UpLoadResult>>(mErrorHandler) {
            @Override
            public void onNext(@NonNull BaseJson<UpLoadResult> resultInfo) {
                if (resultInfo.isSuccess()) {
                    // Upload replies with what 2.
                    msg.what = 2;
                    // The server result does not say which upload it answers. Copying upLoad.type
                    // onto it lets the target match the reply to the file it sent. This line
                    // expects result to be non-null on success.
                    resultInfo.result.type = upLoad.type;
                    msg.obj = resultInfo.result;
                    msg.HandleMessageToTargetUnrecycle();
                } else {
                    msg.getTarget().showMessage(resultInfo.message);
                }
            }
        });
    }


    /**
     * 状态统计
     *
     * @param context
     * @param msg
     */
    public void getStatusCount(Context context, Message msg) {
        // The status count request takes no parameters.
        mModel.getStatusCount().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetStatusCountSubscribe.create(this, msg)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetStatusCountDone.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<StatusCountData.getStatusCount>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<StatusCountData.getStatusCount> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Status count replies with what 1.
                            msg.what = 1;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                            // As in saveBatchDelivery, the Message is sent even on failure. The
                            // target then gets whatever what and obj the Message already held.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Subscribe hook of getLogisticsClaim, run through GetLogisticsClaimSubscribe: registers the subscription with the presenter and
     * shows the target's loading view. The subscription goes to addDispose so the presenter can cancel it along with the others it owns.
     */
    static void getLogisticsClaimSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getLogisticsClaim, run through GetLogisticsClaimDone: hides the target's loading view.
     */
    static void getLogisticsClaimDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getLogisticsConfirm, run through GetLogisticsConfirmSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getLogisticsConfirmSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getLogisticsConfirm, run through GetLogisticsConfirmDone: hides the target's loading view.
     */
    static void getLogisticsConfirmDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getLogisticsCancel, run through GetLogisticsCancelSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getLogisticsCancelSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getLogisticsCancel, run through GetLogisticsCancelDone: hides the target's loading view.
     */
    static void getLogisticsCancelDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getLogisticsOrderList, run through GetLogisticsOrderListSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getLogisticsOrderListSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getLogisticsOrderList, run through GetLogisticsOrderListDone: hides the target's loading view.
     */
    static void getLogisticsOrderListDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getLogisticsDetail, run through GetLogisticsDetailSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getLogisticsDetailSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getLogisticsDetail, run through GetLogisticsDetailDone: hides the target's loading view.
     */
    static void getLogisticsDetailDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getLogisticsDistributionDetail, run through GetLogisticsDistributionDetailSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getLogisticsDistributionDetailSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getLogisticsDistributionDetail, run through GetLogisticsDistributionDetailDone: hides the target's loading view.
     */
    static void getLogisticsDistributionDetailDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getLogisticsDetailTrack, run through GetLogisticsDetailTrackSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getLogisticsDetailTrackSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getLogisticsDetailTrack, run through GetLogisticsDetailTrackDone: hides the target's loading view.
     */
    static void getLogisticsDetailTrackDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getLogisticsDistributionDetailTrack, run through GetLogisticsDistributionDetailTrackSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getLogisticsDistributionDetailTrackSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getLogisticsDistributionDetailTrack, run through GetLogisticsDistributionDetailTrackDone: hides the target's loading view.
     */
    static void getLogisticsDistributionDetailTrackDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getLogisticsUpdate, run through GetLogisticsUpdateSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getLogisticsUpdateSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getLogisticsUpdate, run through GetLogisticsUpdateDone: hides the target's loading view.
     */
    static void getLogisticsUpdateDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getLogisticsInDistribution, run through GetLogisticsInDistributionSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getLogisticsInDistributionSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getLogisticsInDistribution, run through GetLogisticsInDistributionDone: hides the target's loading view.
     */
    static void getLogisticsInDistributionDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getDistributionOrderList, run through GetDistributionOrderListSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getDistributionOrderListSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getDistributionOrderList, run through GetDistributionOrderListDone: hides the target's loading view.
     */
    static void getDistributionOrderListDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getDistributionOrderList2, run through GetDistributionOrderList2Subscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getDistributionOrderList2Subscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getDistributionOrderList2, run through GetDistributionOrderList2Done: hides the target's loading view.
     */
    static void getDistributionOrderList2Done(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getLogisticsCarManage, run through GetLogisticsCarManageSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getLogisticsCarManageSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getLogisticsCarManage, run through GetLogisticsCarManageDone: hides the target's loading view.
     */
    static void getLogisticsCarManageDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getLogisticsAddCar, run through GetLogisticsAddCarSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getLogisticsAddCarSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getLogisticsAddCar, run through GetLogisticsAddCarDone: hides the target's loading view.
     */
    static void getLogisticsAddCarDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getLogisticsChangeCar, run through GetLogisticsChangeCarSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getLogisticsChangeCarSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getLogisticsChangeCar, run through GetLogisticsChangeCarDone: hides the target's loading view.
     */
    static void getLogisticsChangeCarDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getLogisticsRemoveCar, run through GetLogisticsRemoveCarSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getLogisticsRemoveCarSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getLogisticsRemoveCar, run through GetLogisticsRemoveCarDone: hides the target's loading view.
     */
    static void getLogisticsRemoveCarDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of logisticsAddDelivery, run through LogisticsAddDeliverySubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void logisticsAddDeliverySubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of logisticsAddDelivery, run through LogisticsAddDeliveryDone: hides the target's loading view.
     */
    static void logisticsAddDeliveryDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of logisticsAddPeople, run through LogisticsAddPeopleSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void logisticsAddPeopleSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of logisticsAddPeople, run through LogisticsAddPeopleDone: hides the target's loading view.
     */
    static void logisticsAddPeopleDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getDriverList, run through GetDriverListSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getDriverListSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getDriverList, run through GetDriverListDone: hides the target's loading view.
     */
    static void getDriverListDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getWarehouseList, run through GetWarehouseListSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getWarehouseListSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getWarehouseList, run through GetWarehouseListDone: hides the target's loading view.
     */
    static void getWarehouseListDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of saveLogisticsAccept, run through SaveLogisticsAcceptSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void saveLogisticsAcceptSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of saveLogisticsAccept, run through SaveLogisticsAcceptDone: hides the target's loading view.
     */
    static void saveLogisticsAcceptDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getProductListByCompany, run through GetProductListByCompanySubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getProductListByCompanySubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getProductListByCompany, run through GetProductListByCompanyDone: hides the target's loading view.
     */
    static void getProductListByCompanyDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of saveBatchDelivery, run through SaveBatchDeliverySubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void saveBatchDeliverySubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of saveBatchDelivery, run through SaveBatchDeliveryDone: hides the target's loading view.
     */
    static void saveBatchDeliveryDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of uploadMultiFile, run through UploadMultiFileSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void uploadMultiFileSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of uploadMultiFile, run through UploadMultiFileDone: hides the target's loading view.
     */
    static void uploadMultiFileDone(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getStatusCount, run through GetStatusCountSubscribe: registers the subscription with the presenter and
     * shows the target's loading view.
     */
    static void getStatusCountSubscribe(LogisticsPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getStatusCount, run through GetStatusCountDone: hides the target's loading view.
     */
    static void getStatusCountDone(Message msg) {
        msg.getTarget().hideLoading();
    }

}
