/*
 * Turns CommRepository calls into UI messages for the shared screens. Each request method builds
 * the same RxJava chain: the call runs on the io scheduler with delayed retries; the subscribe
 * hook registers the Disposable and shows loading on the main thread; the reply comes back on the
 * main thread, where onNext branches on BaseJson.isSuccess. Transport errors never reach onNext,
 * because ErrorHandleSubscriber passes them to the shared RxErrorHandler. The Message argument is
 * both the reply carrier and the loading target, so msg.getTarget() must be set before any call.
 * Some chains delegate their hooks to small factory classes, which pair with the static
 * on...Subscribe and on...Terminate methods at the end.
 */
package com.torroren.android.main.mvp.presenter;

import android.content.Context;

import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.AuthorityData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.entity.MsgData;
import com.torroren.android.main.mvp.entity.NoticeData;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.entity.SupplierData;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.android.main.mvp.entity.UserInfoData;
import com.torroren.android.main.mvp.entity.VersionDate;
import com.torroren.android.main.mvp.model.CommRepository;
import com.torroren.networklib.di.component.AppComponent;
import com.torroren.networklib.mvp.BasePresenter;
import com.torroren.networklib.mvp.Message;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter of the shared screens (home, me, settings, supermarket, demands, conversations) over
 * CommRepository. Every request runs on the io scheduler, shows loading while it runs, and on
 * success fills the caller's Message (what/arg1/obj as that caller's handleMessage reads them) and
 * delivers it; a failed result shows the server message.
 */
public class CommPresenter extends BasePresenter<CommRepository> {

    /**
     * Handed to every ErrorHandleSubscriber built here, so each chain's onError goes to this
     * global handler rather than to the Message target; it is set once from the AppComponent and
     * cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * The repository manager creates the CommRepository, and BasePresenter keeps it; every method
     * below reaches it through the inherited mModel.
     */
    public CommPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Version check (MainActivity, VisitorMainActivity, SettingActivity, MainMeFragment). Success
     * delivers what 1, arg1 10001 with the VersionResultInfo; failure delivers what 2, arg1 10001
     * with the server text in obj, which the callers show themselves.
     */
    public void getVersion(Context context, Message msg, VersionDate.VersionInfo search) {
        // The subscribeOn(io) nearest the source decides where the request runs. The later
        // subscribeOn(mainThread) moves the subscription itself, so the doOnSubscribe hook runs on
        // the main thread, and observeOn delivers results there too. retryWhen with
        // RetryWithDelay(3, 2) resubscribes only the upstream after an error, up to 3 retries with
        // 2 seconds between them, before onError is reached. Each retry posts the same request
        // again.
        mModel.getVersion(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registering the Disposable with the presenter lets it cancel the request
                    // when the presenter is torn down.
                    addDispose(disposable);
                    // Runs once per call even when retryWhen resubscribes, because retryWhen sits
                    // upstream of this hook and restarts only the source.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<VersionDate.VersionResultInfo>>(mErrorHandler) {
                    // onNext receives only completed HTTP replies. If every retry fails, onError
                    // goes to mErrorHandler instead, so neither what 1 nor what 2 is delivered and
                    // only the terminate hook's hideLoading runs.
                    @Override
                    public void onNext(@NonNull BaseJson<VersionDate.VersionResultInfo> resultInfo) {
                        // A server-side rejection still arrives here as a normal reply; isSuccess
                        // reads the envelope to tell it apart.
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.arg1 = 10001;
                            msg.obj = resultInfo.result;
                            // The caller's own msg object is filled and handed over, so any field
                            // this branch does not set keeps whatever value the msg already held.
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // arg1 is 10001 in both branches, so only what separates a result (1)
                            // from failure text (2); obj then holds the server message string
                            // instead of a VersionResultInfo.
                            msg.what = 2;
                            msg.arg1 = 10001;
                            msg.obj = resultInfo.message;
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Home badge counts for MainActivity: what 1 (arg1 left at 0, not 10001) with the HomeTotalCount.
     */
    public void getHomeNumTotal(Context context, Message msg, OrderTotalData.OrderTotalParam search) {
        // Same chain as getVersion, with the reply typed as HomeTotalCount. Unlike getVersion, a
        // server failure is shown directly instead of being delivered.
        mModel.getHomeNumTotal(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderTotalData.HomeTotalCount>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<OrderTotalData.HomeTotalCount> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // arg1 is never assigned here, so the handler sees whatever arg1 this
                            // msg carried when it was passed in.
                            msg.what = 1;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // On a server failure only the text is shown; the target receives no
                            // message, so its handler is not called for this reply.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Creates the IM token. The new imtoken is written into the stored login result, which
     * MainActivity reads when it handles what 101 to connect.
     */
    public void createRomToken(Context context, Message msg) {
        // Takes no search argument; the repository builds the request itself and the reply is
        // parsed as a LoginResult.
        mModel.createRomToken().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LoginData.LoginResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<LoginData.LoginResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Reads the cached login result; if nothing is cached, the new token
                            // is dropped but what 101 is still delivered below.
                            LoginData.LoginResult loginResult = CommDateGlobal.getLoginResultInfo(context);
                            if (resultInfo.result != null && loginResult != null) {
                                // Only imtoken is replaced; all other cached login fields stay as
                                // they were.
                                loginResult.imtoken = resultInfo.result.imtoken;
                                // saveLoginResultInfo takes no result argument, so the new token
                                // reaches storage only because it was written into the object
                                // getLoginResultInfo returned.
                                CommDateGlobal.saveLoginResultInfo(context);
                            }
                            // Delivered even when the reply had no result, so the what 101 handler
                            // may run with the old imtoken; obj is not set and keeps its earlier
                            // value.
                            msg.what = 101;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Address list request of MainActivity. Its handleMessage reads no reply for it, so nothing is
     * delivered on success.
     */
    public void getMyAddressListByPage(Context context, Message msg, UserAddressData.AddressInfoSearch search) {
        // The reply is parsed as an AddressList but never handed to the caller.
        mModel.getMyAddressListByPage(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserAddressData.AddressList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UserAddressData.AddressList> resultInfo) {
                        // The caller reads no reply for this request, so only a failure is shown.
                        if (!resultInfo.isSuccess()) {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Loads the account permissions and stores them by router name (MainActivity and
     * VisitorMainActivity skip the call once CommDateGlobal.isGlobalPermission is true). No reply is
     * delivered: both callers read only what 1 as home counts or version data.
     */
    public void getAuthority(Context context, Message msg, AuthorityData.getCustomMessage info) {
        // No reply is delivered on success; the only effect of this call is the permission map it
        // stores.
        mModel.getAuthority(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AuthorityData.getManagement>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AuthorityData.getManagement> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // A null at any level (result, role_info or router_info) skips
                            // storing, so whatever permissions were stored before stay in place.
                            if (resultInfo.result != null && resultInfo.result.role_info != null
                                    && resultInfo.result.role_info.router_info != null) {
                                // Each router name is both key and value, so the map works as a
                                // name set. For example, the names "a", "b", "a" give two entries.
                                HashMap<String, String> permission = new HashMap<>();
                                for (AuthorityData.getManagement.RoleInfo.RouterInfo routerInfo : resultInfo.result.role_info.router_info) {
                                    // A null name becomes a null key, which HashMap accepts.
                                    permission.put(routerInfo.name, routerInfo.name);
                                }
                                CommDateGlobal.setGlobalPermission(context, permission);
                            }
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Sets the default warehouse (SettingActivity): what 1, arg1 1010.
     */
    public void setDefaultWarehouse(Context context, Message msg, OrderTotalData.OrderTotalParam search) {
        // Only the success flag matters here; the raw BaseJson carries no typed result.
        mModel.setDefaultWarehouse(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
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
                            // what 1 with arg1 1010 marks this reply. obj is not assigned, so the
                            // handler must not read it as a result.
                            msg.what = 1;
                            msg.arg1 = 1010;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Reads the warehouse status string, stores it with CommDateGlobal.saveWarehouseOpenStatus and
     * delivers it as what 3 (SettingActivity logs it; MainActivity reads no reply).
     */
    public void setWarehouseAudit(Context context, Message msg, OrderTotalData.OrderTotalParam search) {
        // The reply's result is a plain string holding the warehouse status.
        mModel.setWarehouseAudit(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<String> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // The status is stored before delivery, so when the handler runs the
                            // saved value is already in place; a null result is stored as given.
                            CommDateGlobal.saveWarehouseOpenStatus(context, resultInfo.result);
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
     * Role list for SettingActivity: what 4, arg1 101.
     */
    public void getUserRole(Context context, Message msg) {
        // The subscribe hook is built by GetUserRoleConsumer.create(this, msg) instead of an
        // inline lambda, and is paired with onGetUserRoleSubscribe below. The terminate hook stays
        // the inline hideLoading.
        mModel.getUserRole().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetUserRoleConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<UserInfoData.CommonData>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<UserInfoData.CommonData>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 4;
                            // The role, branch and post lists share the type List<CommonData> and
                            // the value what 4, so arg1 101, 102 or 103 is the only way the
                            // handler can tell them apart.
                            msg.arg1 = 101;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Branch list for SettingActivity: what 4, arg1 102.
     */
    public void getBranchRole(Context context, Message msg) {
        // Same chain as getUserRole, but with inline hooks.
        mModel.getBranchRole().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<UserInfoData.CommonData>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<UserInfoData.CommonData>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 4;
                            // arg1 102 marks the branch list.
                            msg.arg1 = 102;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Post list for SettingActivity: what 4, arg1 103.
     */
    public void getPostRole(Context context, Message msg) {
        // Same chain, with inline hooks; the reply is again a List of CommonData.
        mModel.getPostRole().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<UserInfoData.CommonData>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<UserInfoData.CommonData>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 4;
                            // arg1 103 marks the post list.
                            msg.arg1 = 103;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Notice detail for NoticeActivity: what 1 with the NoticeItemInfo.
     */
    public void getNoticeItemInfoParam(Context context, Message msg, NoticeData.NoticeParam search) {
        // The reply is parsed as a single NoticeItemInfo, not a list.
        mModel.getNoticeItemInfoParam(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<NoticeData.NoticeItemInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<NoticeData.NoticeItemInfo> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // arg1 is not assigned here, so a handler that also checks arg1 sees
                            // the msg's earlier value.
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
     * Customer list for SelectUserListActivity: what 1 with the MySupplierList.
     */
    public void getMyMemberListByPage(Context context, Message msg, SupplierData.CustomSearch info) {
        // The customer list is parsed into the supplier list type MySupplierList.
        mModel.getMyMemberListByPage(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<SupplierData.MySupplierList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<SupplierData.MySupplierList> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // The whole MySupplierList, paging wrapper included, is delivered as
                            // obj.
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
     * Weekly order totals for MainHomeDistrbutionFragment: what 1, arg1 1010, arg2 1000001.
     */
    public void getOrderTotal(Context context, Message msg, OrderTotalData.OrderTotalParam search) {
        // The reply is a bare list of OrderTotalVal entries with no paging wrapper.
        mModel.getOrderTotal(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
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
                            // Among all methods here, only this one sets arg2; every other reply
                            // leaves arg2 at whatever the msg held.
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
     * Revenue totals for MainHomeDistrbutionFragment: what 1, arg1 1020.
     */
    public void getOrderRevenueTotal(Context context, Message msg, OrderTotalData.OrderRevenueTotalParam search) {
        // The revenue totals come back as one OrderRevenueTotal object.
        mModel.getOrderRevenueTotal(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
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
                            // Shares what 1 with getOrderTotal; arg1 1020 against 1010 is what
                            // separates revenue from weekly totals.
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
     * Supplier counters for MainMeFragment: what 1122.
     */
    public void getPageMeSupTotal(Context context, Message msg, OrderTotalData.PageMeLogisticsTotalParam search) {
        // The supplier counters come back as one PageMeSupTotal object.
        mModel.getPageMeSupTotal(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderTotalData.PageMeSupTotal>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<OrderTotalData.PageMeSupTotal> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 1122 is used by no other method here, so the handler needs no
                            // arg1 check for it.
                            msg.what = 1122;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Buyer counters for MainMeFragment: what 1133.
     */
    public void getPageMePurTotal(Context context, Message msg) {
        // Takes no parameter; the repository builds the buyer-counter request itself.
        mModel.getPageMePurTotal().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderTotalData.PageMePurTotal>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<OrderTotalData.PageMePurTotal> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 1133 is likewise used by no other method here.
                            msg.what = 1133;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Avatar upload, step 1 (MainMeFragment): what 1012 with the UpLoadResult, its type copied
     * from the request.
     */
    public void uploadMultiFile(Context context, Message msg, UpLoad upLoad) {
        // Retries resend the upload, so a transport failure after the server has stored the file
        // can upload it again.
        mModel.uploadMultiFile(upLoad).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UpLoadResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UpLoadResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            if (resultInfo.result != null) {
                                // The request's type is copied onto the result, so the handler
                                // gets the upload's category together with its URL; with a null
                                // result nothing is copied and obj is null.
                                resultInfo.result.type = upLoad.type;
                            }
                            msg.what = 1012;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Avatar upload, step 2 (MainMeFragment): the uploaded URL is saved as the avatar; what 2,
     * arg1 1010 redraws the page.
     */
    public void uploadUserAvatar(Context context, Message msg, UpLoad upLoad) {
        // Saves the uploaded file as the avatar; the reply is parsed as an UpLoadResult like the
        // first step.
        mModel.uploadUserAvatar(upLoad).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UpLoadResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UpLoadResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Uses what 2 with arg1 1010; arg1 1010 also appears with what 1 in
                            // setDefaultWarehouse, so a handler needs both fields to match.
                            msg.what = 2;
                            msg.arg1 = 1010;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Activation state for MainMeFragment: what 4 with the ComfireStateResult.
     */
    public void getComfireState(Context context, Message msg, LoginData.ComfireState info) {
        // The activation state is parsed as a ComfireStateResult.
        mModel.getComfireState(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LoginData.ComfireStateResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<LoginData.ComfireStateResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 4 without an arg1 value; the role-list replies also use what 4
                            // but set arg1 to 101–103.
                            msg.what = 4;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Application audit states for MainMeFragment: what 12 with the list.
     */
    public void getApplyAuditList(Context context, Message msg, LoginData.ApplyAuditInfoParam info) {
        // Only the terminate hook is delegated, through GetApplyAuditListAction.create(msg), and
        // it is paired with onGetApplyAuditListTerminate below; the subscribe hook is inline.
        mModel.getApplyAuditList(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetApplyAuditListAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<LoginData.ApplyAuditInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<LoginData.ApplyAuditInfo>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // The whole list of ApplyAuditInfo, possibly null, becomes obj.
                            msg.what = 12;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * To-do count for regulators (MainMeFragment): what 1, arg1 10100 with the MsgTotal.
     */
    public void getRegulatorMsgTotalCount(Context context, Message msg) {
        // Takes no parameter. Both hooks are delegated to factory-made objects that pair with the
        // two static GetRegulatorMsgTotalCount helpers below.
        mModel.getRegulatorMsgTotalCount().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetRegulatorMsgTotalCountConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetRegulatorMsgTotalCountAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<MsgData.MsgTotal>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<MsgData.MsgTotal> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // arg1 10100 separates this what 1 reply from other what 1 replies on
                            // the same target.
                            msg.arg1 = 10100;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Supermarket demand list (SearchSupperMarketActivity, MainSuperMarketFragment,
     * MainHomeDistrbutionFragment): what 2 with the List of SuperMarketListResult.
     */
    public void getSuperMarketList(Context context, Message msg, AddInfoReportData.SuperMarketListParma info) {
        // The reply has a paging wrapper, SuperMarketListResultResult, around the item list.
        mModel.getSuperMarketList(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.SuperMarketListResultResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.SuperMarketListResultResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            // Only the inner data list is delivered, not the wrapper; a null
                            // result gives obj null instead of throwing.
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Followed demand list for BuyerDemandFragment: what 2 with the List of SuperMarketListResult.
     */
    public void getBuyerDemandList(Context context, Message msg, AddInfoReportData.SuperMarketListParma info) {
        // Same result type and unwrapping as getSuperMarketList.
        mModel.getBuyerDemandList(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.SuperMarketListResultResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.SuperMarketListResultResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            // Delivers only the inner list, null-safe, as in getSuperMarketList.
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Supply list for MainCareMarketFragment: what 2 with the List of SuperMarketListResult.
     */
    public void getMainCareList(Context context, Message msg, AddInfoReportData.SuperMarketListParma info) {
        // Same result type and unwrapping as getSuperMarketList.
        mModel.getMainCareList(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.SuperMarketListResultResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.SuperMarketListResultResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            // Delivers only the inner list, and obj is null when the result is
                            // missing.
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Sends a quote: what 3 on success. On failure the message is shown and what 7 is delivered,
     * which closes the quote popup where the caller handles it (MainSuperMarketFragment,
     * ConversationActivity).
     */
    public void postSupplyPrice(Context context, Message msg, AddInfoReportData.PostSupplyPriceParma info) {
        // The reply carries no typed result. Because of retryWhen, a transport failure re-posts
        // the same quote on each retry.
        mModel.postSupplyPrice(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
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
                            // obj is not assigned, so the handler must rely on what 3 alone.
                            msg.what = 3;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // The server text is shown first; then the failure is also delivered,
                            // unlike most methods here.
                            msg.getTarget().showMessage(resultInfo.message);
                            // what 7 carries no obj of its own; obj keeps whatever the msg held
                            // before.
                            msg.what = 7;
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Follows a demand: what 4 (arg1 left at 0).
     */
    public void followRequir(Context context, Message msg, AddInfoReportData.FollowRequirParma info) {
        // Follow and cancel-follow share the parameter type and the result type
        // FollowRequirResult.
        mModel.followRequir(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 4 marks a follow, and cancelfollowRequir uses 5, so one handler
                            // can tell the two apart.
                            msg.what = 4;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Cancels a follow: what 5 (arg1 left at 0).
     */
    public void cancelfollowRequir(Context context, Message msg, AddInfoReportData.FollowRequirParma info) {
        // Same request and result types as followRequir.
        mModel.cancelfollowRequir(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 5 marks a cancelled follow.
                            msg.what = 5;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Follows a product (ConversationActivity, EnterpriseInformationActivity): what 101.
     */
    public void followProduct(Context context, Message msg, AddInfoReportData.FollowProductParma pram) {
        // The reply is parsed as a FollowProductResult.
        mModel.followProduct(pram).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.FollowProductListResult.FollowProductResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.FollowProductListResult.FollowProductResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 101 is also the value createRomToken uses, so a target used by
                            // both could not tell them apart by what alone.
                            msg.what = 101;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Banner list for MainSuperMarketFragment: what 1.
     */
    public void getBanner(Context context, Message msg, ProductInfoData.BannerSearch pram) {
        // The banners come back as a bare list of BannerData.
        mModel.getBanner(pram).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProductInfoData.BannerData>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ProductInfoData.BannerData>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // The whole list becomes obj, null if the server sent none.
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
     * Category menu for MainSuperMarketFragment: what 6.
     */
    public void getProductCategoryInfo(Context context, Message msg, ProductInfoData.getProductCategory search) {
        // The category menu comes back as a bare list.
        mModel.getProductCategoryInfo(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProductInfoData.ProductCategoryResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ProductInfoData.ProductCategoryResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 6 is used by no other method here.
                            msg.what = 6;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Product menu for MainHallInterestedFragment: what 1 with the ProductData.
     */
    public void getProductList(Context context, Message msg, ProductInfoData.ProductSearch search) {
        // The product menu comes back as one ProductData object.
        mModel.getProductList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductInfoData.ProductData>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductInfoData.ProductData> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // ProductData becomes obj as received.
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
     * Own demand list (MyQuoteFragment, MainRequirementFragment): what 1 with the list.
     */
    public void getDemandList(Context context, Message msg, ProductInfoData.DemandListParam info) {
        // Own demands come back as a bare list of DemandListResult.
        mModel.getDemandList(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProductInfoData.DemandListResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ProductInfoData.DemandListResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // The whole list becomes obj.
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
     * Demand detail for RequirementDetailActivity: what 1 with the RequireDetailResult.
     */
    public void getDetail(Context context, Message msg, AddInfoReportData.RequireDetailParma info) {
        // The demand detail is fetched with a RequireDetailParma, the same parameter type
        // cancelDemand and destroyDemand use.
        mModel.getDetail(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.RequireDetailResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.RequireDetailResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // RequireDetailResult becomes obj as received.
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
     * Withdraws a demand: what 2.
     */
    public void cancelDemand(Context context, Message msg, AddInfoReportData.RequireDetailParma info) {
        // Withdrawing returns a typed CancelDemandResult, unlike destroyDemand.
        mModel.cancelDemand(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.CancelDemandResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.CancelDemandResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Same what 2 as destroyDemand, but here obj carries the
                            // CancelDemandResult.
                            msg.what = 2;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Deletes a demand (MainRequirementFragment): what 2.
     */
    public void destroyDemand(Context context, Message msg, AddInfoReportData.RequireDetailParma info) {
        // Deleting returns no typed result.
        mModel.destroyDemand(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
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
                            // obj is not assigned, so a handler shared with cancelDemand must not
                            // read obj for this reply.
                            msg.what = 2;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Company detail (BuyerDemandListActivity, EnterpriseInformationActivity): what 1 with the
     * CustomDetailResult.
     */
    public void getCustomDetail(Context context, Message msg, AddInfoReportData.CustomDetailParams search) {
        // Both hooks are delegated to factory-made objects that pair with the two static
        // GetCustomDetail helpers below.
        mModel.getCustomDetail(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetCustomDetailConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetCustomDetailAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.CustomDetailResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.CustomDetailResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // CustomDetailResult becomes obj as received.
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
     * Demand list of a company for BuyerDemandListActivity: what 4 with the List of
     * FollowDemandList.
     */
    public void getFollowDemandList(Context context, Message msg, AddInfoReportData.FollowDemandListParma search) {
        // Both hooks are delegated, as in getCustomDetail. The reply has a paging wrapper,
        // FollowDemandListResult.
        mModel.getFollowDemandList(search).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetFollowDemandListConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetFollowDemandListAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.FollowDemandListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.FollowDemandListResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 4;
                            // Only the inner data list is delivered; a null result gives obj null.
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Conversation groups (BuyerDemandListActivity, EnterpriseInformationActivity): what 2 (arg1
     * left at 0) with the list.
     */
    public void getUserFriends(Context context, Message msg, UserInfoData.GetUserFriendsParma info) {
        // Both hooks are delegated to factory-made objects that pair with the two static
        // GetUserFriends helpers below.
        mModel.getUserFriends(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetUserFriendsConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetUserFriendsAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<UserInfoData.GetUserFriendsResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<UserInfoData.GetUserFriendsResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 2 without arg1, while createGroup's what 2 sets arg1 2020, so
                            // arg1 separates a group list from a create confirmation.
                            msg.what = 2;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Adds a conversation contact: what 3.
     */
    public void addFriend(Context context, Message msg, UserInfoData.AddFriendParma info) {
        // Only the subscribe hook is delegated, paired with onAddFriendSubscribe; the terminate
        // hook is the inline hideLoading.
        mModel.addFriend(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(AddFriendConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // obj is not assigned, so only what 3 carries meaning.
                            msg.what = 3;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Creates a group for EnterpriseInformationActivity: what 2, arg1 2020 reloads the groups.
     */
    public void createGroup(Context context, Message msg, UserInfoData.CreateGroupParma info) {
        // Retries re-post the same create request after a transport error.
        mModel.createGroup(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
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
                            msg.what = 2;
                            // arg1 2020 separates this confirmation, which has no obj, from the
                            // what 2 group-list reply.
                            msg.arg1 = 2020;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Product page of a company for EnterpriseInformationActivity: what 404 with the
     * ProductListResult.
     */
    public void getProductListByPage(Context context, Message msg, AddInfoReportData.ProductListSearch pram) {
        // The reply is parsed as a ProductListResult, the same type WarehouseService's goods_lists
        // endpoint returns.
        mModel.getProductListByPage(pram).subscribeOn(Schedulers.io())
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
                            // what 404 is simply the code this reply uses; obj holds the
                            // ProductListResult.
                            msg.what = 404;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Subscribe hook of getUserRole, run through GetUserRoleConsumer: registers the subscription with
     * the presenter and shows the target's loading view.
     */
    static void onGetUserRoleSubscribe(CommPresenter presenter, Message msg, Disposable disposable) {
        // The Disposable is registered before loading is shown, so the request can be cancelled
        // even if showLoading throws.
        presenter.addDispose(disposable);
        // Runs on the main thread, where the chain's subscribeOn(mainThread) places the
        // subscription.
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getApplyAuditList, run through GetApplyAuditListAction: hides the target's loading view.
     */
    static void onGetApplyAuditListTerminate(Message msg) {
        // Called once the chain completes or errors.
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getRegulatorMsgTotalCount, run through GetRegulatorMsgTotalCountConsumer: registers the subscription with
     * the presenter and shows the target's loading view.
     */
    static void onGetRegulatorMsgTotalCountSubscribe(CommPresenter presenter, Message msg, Disposable disposable) {
        // Same order as the inline hooks: register the Disposable, then show loading.
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getRegulatorMsgTotalCount, run through GetRegulatorMsgTotalCountAction: hides the target's loading view.
     */
    static void onGetRegulatorMsgTotalCountTerminate(Message msg) {
        // Called once the chain completes or errors.
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getCustomDetail, run through GetCustomDetailConsumer: registers the subscription with
     * the presenter and shows the target's loading view.
     */
    static void onGetCustomDetailSubscribe(CommPresenter presenter, Message msg, Disposable disposable) {
        // Same register-then-show order as the inline hooks.
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getCustomDetail, run through GetCustomDetailAction: hides the target's loading view.
     */
    static void onGetCustomDetailTerminate(Message msg) {
        // Called once the chain completes or errors.
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getFollowDemandList, run through GetFollowDemandListConsumer: registers the subscription with
     * the presenter and shows the target's loading view.
     */
    static void onGetFollowDemandListSubscribe(CommPresenter presenter, Message msg, Disposable disposable) {
        // Same register-then-show order as the inline hooks.
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getFollowDemandList, run through GetFollowDemandListAction: hides the target's loading view.
     */
    static void onGetFollowDemandListTerminate(Message msg) {
        // Called once the chain completes or errors.
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of getUserFriends, run through GetUserFriendsConsumer: registers the subscription with
     * the presenter and shows the target's loading view.
     */
    static void onGetUserFriendsSubscribe(CommPresenter presenter, Message msg, Disposable disposable) {
        // Same register-then-show order as the inline hooks.
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Finally hook of getUserFriends, run through GetUserFriendsAction: hides the target's loading view.
     */
    static void onGetUserFriendsTerminate(Message msg) {
        // Called once the chain completes or errors.
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook of addFriend, run through AddFriendConsumer: registers the subscription with
     * the presenter and shows the target's loading view.
     */
    static void onAddFriendSubscribe(CommPresenter presenter, Message msg, Disposable disposable) {
        // Same register-then-show order as the inline hooks; addFriend's loading is hidden by its
        // inline terminate hook.
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    @Override
    public void onDestroy() {
        // The base presenter's teardown runs first, while this presenter's state is still intact.
        super.onDestroy();
        // Subscribers built earlier were given the handler in their constructors, so clearing this
        // field only affects chains created after teardown.
        this.mErrorHandler = null;
    }
}
