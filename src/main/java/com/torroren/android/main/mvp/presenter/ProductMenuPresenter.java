/*
 * Runs each screen request as one RxJava call on ProductMenuRepository and answers the view only
 * by filling in the Message it passed, whose target is that view. Every public request method
 * repeats one chain: the request runs on io and is retried on error, a subscribe step and a
 * terminate step bracket it (inline lambdas or small Consumer and Action objects), and onNext
 * either delivers the Message or shows the server's text. The state shared by all calls is
 * mErrorHandler, which every subscriber receives, plus the Disposables handed to addDispose. The
 * static hooks near the end hold subscribe and terminate steps as named methods, keyed by request.
 */
package com.torroren.android.main.mvp.presenter;

import android.content.Context;

import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.HelpPoorData;
import com.torroren.android.main.mvp.entity.OrderPayData;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.android.main.mvp.model.ProductMenuRepository;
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
 * Presenter for the product, requirement, follow, order, subsidy and disaster-report screens.
 * Every request runs on the io scheduler with up to three retries, and the reply goes back
 * through the caller's Message on the main thread: what, arg1 and obj are set as the calling
 * view's handleMessage reads them. A reply that is not successful only shows its message.
 */
public class ProductMenuPresenter extends BasePresenter<ProductMenuRepository> {

    /**
     * Every request method passes this into its ErrorHandleSubscriber, so an error that outlasts
     * the retries goes to this handler and never reaches onNext or the view's handleMessage. It is
     * set once in the constructor and set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * Both the repository and the error handler come from the same AppComponent; the repository
     * goes to BasePresenter's constructor, and the request methods reach it through the inherited
     * mModel.
     */
    public ProductMenuPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ProductMenuRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 新增信息上报. AddInfoReportActivity reads what 1 as success.
     */
    public void addInfoReport(Context context, Message msg, AddInfoReportData.InfoReportParma param) {
        // Operator order matters here and in every chain below: retryWhen sits above
        // doOnSubscribe, so a retry resubscribes only to the request and the subscribe step sees
        // one Disposable per call, not one per attempt. RetryWithDelay(3, 2) allows three
        // resubscriptions after errors, two seconds apart, so at most four attempts. A reply with
        // isSuccess false is an onNext, not an error, so it is never retried. The subscribeOn
        // nearest the source keeps the request on io; the later mainThread subscribeOn only
        // decides where the subscribe step runs.
        mModel.addInfoReport(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(AddInfoReportConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(AddInfoReportAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.AddInfoReportResult>>(mErrorHandler) {
                    // Runs on the main thread because of observeOn, once per reply the repository
                    // emits. RxJava 2 never emits null, so resultInfo itself is non-null; only its
                    // result field may be. The doAfterTerminate step runs after the stream
                    // completes or fails, so the view receives the Message before loading is
                    // hidden.
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.AddInfoReportResult> resultInfo) {
                        // A reply that is not successful sends no Message: handleMessage is not
                        // called for it, and the view only sees the text from resultInfo.message.
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // result is copied unchecked, so a successful reply without a body
                            // delivers what 1 with obj null, and the view must handle that case.
                            msg.obj = resultInfo.result;
                            // The caller's own Message object is filled in and handed back, so
                            // what and obj remain set on it afterwards, and the next reply written
                            // into the same object overwrites them.
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 轮播图. what 1 with arg1 20205 and the banner list in obj; the home fragments that also
     * load products under what 1 tell the banner apart by arg1.
     */
    public void getBanner(Context context, Message msg, ProductInfoData.BannerSearch param) {
        // Same operator order as addInfoReport, but with the subscribe and terminate steps written
        // inline: the first lambda registers the Disposable and shows loading once per call, since
        // retryWhen above it resubscribes only to the request, and the doAfterTerminate lambda
        // hides loading after the subscriber has finished.
        mModel.getBanner(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // addDispose runs before showLoading, and both run on the main thread because
                    // of the mainThread subscribeOn placed after this operator in the chain.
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
                            msg.what = 1;
                            // arg1 is the only field that separates this reply from the other what
                            // 1 replies a home screen handles, so 20205 must match the value the
                            // receiving view compares against; changing it on one side alone sends
                            // banner lists down the product branch.
                            msg.arg1 = 20205;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 保存信息上报. Answers what 4.
     */
    public void postSaveInfo(Context context, Message msg, AddInfoReportData.InfoReportParma param) {
        // The inline subscribe and terminate lambdas here match getBanner's exactly; between these
        // methods only the repository call, the reply type and the what code change, so a change
        // to loading behaviour has to be repeated in each of them.
        mModel.postSaveInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.AddInfoReportResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.AddInfoReportResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 4 is shared with postRegulatorSaveInfo, addProduct and
                            // addRetailProduct; here obj carries an AddInfoReportResult, so a view
                            // that issues more than one of these on one Message must tell them
                            // apart by obj's type or by its own state.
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
     * 监管员审核. Answers what 5 with no payload.
     */
    public void psotReviewMessage(Context context, Message msg, AddInfoReportData.RegulatorReviewParma param) {
        // The reply is declared as raw BaseJson, so onNext reads only isSuccess and message and
        // never looks at a result.
        mModel.psotReviewMessage(param)
                .subscribeOn(Schedulers.io())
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
                            msg.what = 5;
                            // obj is not written here, so the delivered Message still carries
                            // whatever obj it held before this call, possibly an earlier reply's
                            // result.
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 监管员保存信息上报. Answers what 4, as postSaveInfo does.
     */
    public void postRegulatorSaveInfo(Context context, Message msg, AddInfoReportData.RegulatorParma param) {
        // Loading is shown by the inline lambda while the terminate step is a
        // PostRegulatorSaveInfoAction built from msg; replacing either part must keep one
        // hideLoading for each showLoading.
        mModel.postRegulatorSaveInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(PostRegulatorSaveInfoAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.AddInfoReportResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.AddInfoReportResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Same what 4 and same AddInfoReportResult type as postSaveInfo, so
                            // the view cannot tell these two replies apart from the Message alone.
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
     * 产品分页列表. what 1 with the ProductListResult in obj; arg1 is left at 0 so it is never
     * taken for the banner reply (arg1 20205).
     */
    public void getProductListByPage(Context context, Message msg, AddInfoReportData.ProductListSearch param) {
        // The subscribe and terminate steps are objects from GetProductListByPageConsumer.create
        // and GetProductListByPageAction.create, given this presenter and msg; the operator order,
        // and with it one subscribe step per call, is the same as in the lambda chains.
        mModel.getProductListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetProductListByPageConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetProductListByPageAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.ProductListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.ProductListResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Only what and obj are written; arg1 keeps whatever the caller's
                            // Message already held, so the banner check on arg1 depends on this
                            // Message not having carried 20205 before.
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
     * 最近浏览. what 1 with the ProductListResult in obj.
     */
    public void getRecentlyBrowsed(Context context, Message msg, AddInfoReportData.ProductListSearch param) {
        // Same shape and reply type as getProductListByPage: both send what 1 with a
        // ProductListResult, so a view running both on one Message gets replies it cannot tell
        // apart.
        mModel.getRecentlyBrowsed(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetRecentlyBrowsedConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetRecentlyBrowsedAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.ProductListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.ProductListResult> resultInfo) {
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
     * 关注产品. Answers what 3.
     */
    public void followProduct(Context context, Message msg, AddInfoReportData.FollowProductParma param) {
        // Built in the Consumer and Action form from FollowProductConsumer and
        // FollowProductAction, each created with this msg; the reply handling below matches
        // cancelFollow except for the result type.
        mModel.followProduct(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(FollowProductConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(FollowProductAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.FollowProductListResult.FollowProductResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.FollowProductListResult.FollowProductResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // cancelFollow answers with the same what 3; only obj's type differs,
                            // FollowProductResult here and CancelFollowResult there, so a handler
                            // shared by both must check obj's type or track which call it made.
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
     * 取消关注. Answers what 11005.
     */
    public void cancelfollowRequir(Context context, Message msg, AddInfoReportData.FollowRequirParma param) {
        // The parameter is a FollowRequirParma, the same type followRequir takes, but the replies
        // differ: this one answers what 11005, followRequir answers what 4 with arg1 10010.
        mModel.cancelfollowRequir(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(CancelfollowRequirConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(CancelfollowRequirAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // 11005 lies outside the small what codes this class uses elsewhere,
                            // so it cannot collide with them; arg1 is left as the caller's Message
                            // had it.
                            msg.what = 11005;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 关注的产品列表. what 2 with the row list (result.data) in obj.
     */
    public void getFollowProductListByPage(Context context, Message msg, AddInfoReportData.ProductListSearch param) {
        // Paged list in the Consumer and Action form; unlike getProductListByPage, which passes
        // its whole ProductListResult, this one unwraps the rows before delivery.
        mModel.getFollowProductListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetFollowProductListByPageConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetFollowProductListByPageAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.FollowProductListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.FollowProductListResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            // Worked case: a result with data [a, b] sends obj [a, b]; a
                            // successful reply whose result is null sends obj null instead of
                            // failing on result.data; an empty data list is passed on as is.
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 取消关注产品. Answers what 3.
     */
    public void cancelFollow(Context context, Message msg, AddInfoReportData.FollowProductParma param) {
        // Takes the same FollowProductParma as followProduct and sends the same what 3, so the two
        // calls differ only in the repository method and in obj's type.
        mModel.cancelFollow(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(CancelFollowConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(CancelFollowAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.CancelFollowResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.CancelFollowResult> resultInfo) {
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
     * 报价. Answers what 2 with no payload.
     */
    public void postSupplyPrice(Context context, Message msg, AddInfoReportData.PostSupplyPriceParma param) {
        // The reply is raw BaseJson and obj is not written, so what 2 here carries no payload; the
        // view learns only that the quote call succeeded.
        mModel.postSupplyPrice(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(PostSupplyPriceConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(PostSupplyPriceAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 创建订单. what 1 with the CreateOrderResult in obj, as ConfirmOrderActivity reads it.
     */
    public void createOrder(Context context, Message msg, AddInfoReportData.CreateOrderParma param) {
        // createOrder, payOrder and confirmOrder answer with three different codes, 1, 3 and 5, so
        // one order screen can drive all three through a single Message and switch on what.
        mModel.createOrder(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(CreateOrderConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(CreateOrderAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.CreateOrderResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.CreateOrderResult> resultInfo) {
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
     * 上架/下架. Answers what 2.
     */
    public void doShelves(Context context, Message msg, AddInfoReportData.ShelvesParma param) {
        // doShelves and doDelete take the same ShelvesParma and both answer what 2 without obj, so
        // the receiving view reacts to a shelf change and a deletion in the same way.
        mModel.doShelves(param)
                .subscribeOn(Schedulers.io())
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
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 删除产品. Answers what 2, the same reply as doShelves.
     */
    public void doDelete(Context context, Message msg, AddInfoReportData.ShelvesParma param) {
        // The inline lambdas match doShelves line for line; only the repository call,
        // mModel.doDelete, differs.
        mModel.doDelete(param)
                .subscribeOn(Schedulers.io())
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
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 信息上报详情. what 1 with the InfoReportDetailResult in obj.
     */
    public void getDetailInfo(Context context, Message msg, AddInfoReportData.InfoReportDetailParma param) {
        // The detail reply uses what 1, the same code addInfoReport uses for its success; a screen
        // that both loads and creates reports on one Message must tell them apart by obj's type,
        // InfoReportDetailResult against AddInfoReportResult.
        mModel.getDetailInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.InfoReportDetailResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.InfoReportDetailResult> resultInfo) {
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
     * 添加产品. Answers what 4.
     */
    public void addProduct(Context context, Message msg, AddInfoReportData.AddProductParma param) {
        // addProduct, addRetailProduct, editProduct and editRetailProduct all take
        // AddProductParma; the add pair answers what 4 with an AddProductResult, the edit pair
        // what 7 with no obj.
        mModel.addProduct(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.AddProductResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.AddProductResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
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
     * 添加零售产品. Answers what 4.
     */
    public void addRetailProduct(Context context, Message msg, AddInfoReportData.AddProductParma param) {
        // Differs from addProduct only in the repository call; reply type, what code and loading
        // steps are the same.
        mModel.addRetailProduct(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.AddProductResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.AddProductResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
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
     * 编辑产品. Answers what 7.
     */
    public void editProduct(Context context, Message msg, AddInfoReportData.AddProductParma param) {
        // Raw BaseJson reply: on success only what is set to 7, and obj keeps whatever value the
        // Message held before.
        mModel.editProduct(param)
                .subscribeOn(Schedulers.io())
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
                            msg.what = 7;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 编辑零售产品. Answers what 7.
     */
    public void editRetailProduct(Context context, Message msg, AddInfoReportData.AddProductParma param) {
        // Mirrors editProduct, sending the same parameter type through mModel.editRetailProduct
        // instead.
        mModel.editRetailProduct(param)
                .subscribeOn(Schedulers.io())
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
                            msg.what = 7;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 单位列表. what 2 with the unit list in obj.
     */
    public void getUnitList(Context context, Message msg) {
        // The four getUnitList overloads share the reply type and what 2; they differ in whether a
        // UnitParma filter is sent and whether arg1 carries the caller's type. This one sends
        // neither, so arg1 keeps its earlier value.
        mModel.getUnitList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<AddInfoReportData.UnitResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<AddInfoReportData.UnitResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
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
     * 单位列表 for one picker: what 2, the unit list in obj, and the caller's type in arg1.
     */
    public void getUnitList(Context context, Message msg, int type) {
        // Example: two pickers call this with type 1 and type 2 on separate Messages; the replies
        // come back as what 2 with arg1 1 and arg1 2 and the full unit list in obj, so each view
        // fills the right picker. type is captured by the onNext closure when the call is made.
        mModel.getUnitList()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<AddInfoReportData.UnitResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<AddInfoReportData.UnitResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            // Written only on success; a failed reply shows text and sends
                            // nothing, so arg1 reaches the view only together with a unit list.
                            msg.arg1 = type;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 单位列表 (filtered). what 2 with the unit list in obj.
     */
    public void getUnitList(Context context, Message msg, AddInfoReportData.UnitParma param) {
        // Sends the UnitParma filter to the repository's one-argument getUnitList; a call with a
        // null third argument resolves to this overload, since null cannot be an int.
        mModel.getUnitList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<AddInfoReportData.UnitResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<AddInfoReportData.UnitResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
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
     * 单位列表 (filtered) for one picker: what 2, the unit list in obj, and the caller's type in
     * arg1.
     */
    public void getUnitList(Context context, Message msg, AddInfoReportData.UnitParma param, int type) {
        // Combines the filter with the picker type: with type 3, a successful reply arrives as
        // what 2, arg1 3, and the filtered unit list in obj.
        mModel.getUnitList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<AddInfoReportData.UnitResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<AddInfoReportData.UnitResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            msg.arg1 = type;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 地区列表. what 3 with the AreaListResult in obj.
     */
    public void getAreaList(Context context, Message msg, AddInfoReportData.AreaListSearch param) {
        // obj is the whole AreaListResult as received, not a list taken out of it, so the view
        // unpacks the result itself; a successful reply with no body sends obj null.
        mModel.getAreaList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.AreaListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.AreaListResult> resultInfo) {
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
     * 贫困户列表. what 1 with the list in obj.
     */
    public void getPoorList(Context context, Message msg, HelpPoorData.PoorListSearch param) {
        // The reply is already a List of PoorListData, so obj is that list directly; a success
        // with a null result sends obj null.
        mModel.getPoorList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<HelpPoorData.PoorListData>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<HelpPoorData.PoorListData>> resultInfo) {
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
     * 产品详情. what 6 with the ProductDetailResult in obj.
     */
    public void getProductDetail(Context context, Message msg, AddInfoReportData.ProductDetailParma param) {
        // what 6 is used by no other method in this class, so a product-detail reply cannot
        // collide with another code on a shared Message.
        mModel.getProductDetail(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.ProductDetailResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.ProductDetailResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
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
     * 品类列表. what 5 with the category list in obj.
     */
    public void getCategoryList(Context context, Message msg, AddInfoReportData.CategoryParma param) {
        // what 5 is shared with psotReviewMessage, getQuoteLst and confirmOrder; only this method
        // and getQuoteLst put a list in obj, the other two leave obj untouched.
        mModel.getCategoryList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<AddInfoReportData.CategoryResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<AddInfoReportData.CategoryResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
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
     * 我的报价列表. what 1 with the row list (result.data) in obj.
     */
    public void getQuoteList(Context context, Message msg, AddInfoReportData.QuoteListParma param) {
        // The view receives only result.data, so any other field of the QuoteListResult is dropped
        // here; a successful reply without a result sends obj null.
        mModel.getQuoteList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.QuoteListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.QuoteListResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 发布需求. Answers what 3.
     */
    public void publishRequirement(Context context, Message msg, AddInfoReportData.PublishRequirementParma param) {
        // publishRequirement and editRequirement take the same PublishRequirementParma and both
        // answer what 3, but only this one fills obj.
        mModel.publishRequirement(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.PublishRequirementResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.PublishRequirementResult> resultInfo) {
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
     * 编辑需求. Answers what 3, like publishRequirement.
     */
    public void editRequirement(Context context, Message msg, AddInfoReportData.PublishRequirementParma param) {
        mModel.editRequirement(param)
                .subscribeOn(Schedulers.io())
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
                            // obj is not written, unlike publishRequirement's what 3, so after an
                            // edit the Message may still carry a PublishRequirementResult left
                            // from an earlier publish on the same object.
                            msg.what = 3;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 灾情上报. what 1 with the DisasterReportResult in obj.
     */
    public void disasterReport(Context context, Message msg, AddInfoReportData.DisasterReportParma param) {
        // disasterReport sends what 1 with the DisasterReportResult; getDisasterReportHistory also
        // uses what 1 but with a row list, so obj's type is what separates them.
        mModel.disasterReport(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.DisasterReportResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.DisasterReportResult> resultInfo) {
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
     * 灾情上报历史. what 1 with the row list (result.data) in obj.
     */
    public void getDisasterReportHistory(Context context, Message msg, AddInfoReportData.GetFollowBuyerParma param) {
        // Takes a GetFollowBuyerParma, the same search type getFollowBuyerList uses, and delivers
        // result.data rather than the DisasterReportHistoryResult wrapper.
        mModel.getDisasterReportHistory(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.DisasterReportHistoryResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.DisasterReportHistoryResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 需求详情. what 4 with arg1 1026 and the RequireDetailResult in obj; arg1 tells it apart
     * from the address list and the follow replies, which also come as what 4.
     */
    public void getDetail(Context context, Message msg, AddInfoReportData.RequireDetailParma param) {
        // getDetail and getQuoteLst take the same RequireDetailParma and answer what 4 (arg1 1026)
        // and what 5, so one requirement screen can issue both on one Message and tell the replies
        // apart by what.
        mModel.getDetail(param)
                .subscribeOn(Schedulers.io())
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
                            msg.what = 4;
                            // 1026 is written on success only, and the receiving view must compare
                            // against the same number; a change here needs the matching change in
                            // that view.
                            msg.arg1 = 1026;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 需求的报价列表. what 5 with the list in obj.
     */
    public void getQuoteLst(Context context, Message msg, AddInfoReportData.RequireDetailParma param) {
        // The quote list arrives as a plain List of QuoteListeData and goes into obj unchanged; a
        // successful reply with null result sends obj null.
        mModel.getQuoteLst(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<AddInfoReportData.QuoteListeData>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<AddInfoReportData.QuoteListeData>> resultInfo) {
                        if (resultInfo.isSuccess()) {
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
     * 收货地址列表. what 4 with the list in obj; arg1 stays 0.
     */
    public void getAddressList(Context context, Message msg, AddInfoReportData.AddressListParma param) {
        // Returns a plain List of AddressListResult, unlike getMyAddressListByPage, which reads
        // UserAddressData.AddressList and sends its rows as what 2.
        mModel.getAddressList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<AddInfoReportData.AddressListResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<AddInfoReportData.AddressListResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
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
     * 关注的卖家. what 1 with the GetFollowSellerResult in obj.
     */
    public void getFollowSellerList(Context context, Message msg, AddInfoReportData.GetFollowSellerParma param) {
        // Sends the whole GetFollowSellerResult, whereas getFollowBuyerList and
        // getFollowDemandList send only result.data, so the view reads seller rows from a
        // different shape.
        mModel.getFollowSellerList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.GetFollowSellerResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.GetFollowSellerResult> resultInfo) {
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
     * 关注需求. what 4 with arg1 10010.
     */
    public void followRequir(Context context, Message msg, AddInfoReportData.FollowRequirParma param) {
        mModel.followRequir(param)
                .subscribeOn(Schedulers.io())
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
                            msg.what = 4;
                            // 10010 sets this reply apart from getDetail's (arg1 1026) and from
                            // the address list, which also arrive as what 4.
                            msg.arg1 = 10010;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 关注的买家. what 1 with the row list (result.data) in obj.
     */
    public void getFollowBuyerList(Context context, Message msg, AddInfoReportData.GetFollowBuyerParma param) {
        mModel.getFollowBuyerList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.GetFollowBuyerListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.GetFollowBuyerListResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // Null-guarded like the other paged lists: a successful reply without
                            // a result delivers obj null rather than throwing.
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 关注的需求. what 1 with the row list (result.data) in obj.
     */
    public void getFollowDemandList(Context context, Message msg, AddInfoReportData.GetFollowSellerParma param) {
        // Takes a GetFollowSellerParma and sends result.data from a FollowRequirListResult, the
        // type whose nested FollowRequirResult is what followRequir and cancelfollowRequir return.
        mModel.getFollowDemandList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.FollowRequirListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.FollowRequirListResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 我的地址 (默认地址). what 2 with the address rows (result.data) in obj.
     */
    public void getMyAddressListByPage(Context context, Message msg, UserAddressData.AddressInfoSearch param) {
        // Sends only result.data from the AddressList; any other field of it is dropped before the
        // view sees the reply.
        mModel.getMyAddressListByPage(param)
                .subscribeOn(Schedulers.io())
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
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 灾情上报详情. what 2 with the detail in obj.
     */
    public void getDisasterReportHistoryDetail(Context context, Message msg, AddInfoReportData.DisasterReportHistoryDetailParma param) {
        // Takes a DisasterReportHistoryDetailParma, the same type
        // getSubsidyApplicationHistoryDetail takes, yet answers what 2 where that method answers
        // what 1.
        mModel.getDisasterReportHistoryDetail(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.DisasterReportHistoryDetailResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.DisasterReportHistoryDetailResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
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
     * 确认订单. Answers what 5.
     */
    public void confirmOrder(Context context, Message msg, AddInfoReportData.ConfirmOrderParma param) {
        // Raw BaseJson reply: what 5 signals success with no obj, while payOrder, which takes the
        // same ConfirmOrderParma, returns the payment data as what 3.
        mModel.confirmOrder(param)
                .subscribeOn(Schedulers.io())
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
                            msg.what = 5;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 支付订单. what 3 with the OrderPayInfo in obj.
     */
    public void payOrder(Context context, Message msg, AddInfoReportData.ConfirmOrderParma param) {
        mModel.payOrder(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderPayData.OrderPayInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<OrderPayData.OrderPayInfo> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // obj holds the OrderPayInfo exactly as the server returned it; a
                            // successful reply with no body sends obj null.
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
     * 补贴申请. Answers what 3.
     */
    public void postSubsidyApplication(Context context, Message msg, AddInfoReportData.SubsidyApplicationParma param) {
        // what 3 without obj, so any obj set earlier on this Message stays in place when the view
        // receives it.
        mModel.postSubsidyApplication(param)
                .subscribeOn(Schedulers.io())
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
                            msg.what = 3;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 补贴申请历史. what 1 with the row list (result.data) in obj.
     */
    public void getSubsidyHistoryList(Context context, Message msg, AddInfoReportData.GetFollowSellerParma param) {
        // Loading is shown by the inline lambda and the terminate step is
        // GetSubsidyHistoryListAction built from msg, the same mixed form postRegulatorSaveInfo
        // uses.
        mModel.getSubsidyHistoryList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetSubsidyHistoryListAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.SubsidyHistoryListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.SubsidyHistoryListResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 补贴申请详情. what 1 with the detail in obj.
     */
    public void getSubsidyApplicationHistoryDetail(Context context, Message msg, AddInfoReportData.DisasterReportHistoryDetailParma param) {
        // The only subsidy call built in the Consumer and Action form; its reply uses what 1, like
        // getSubsidyType and getSubsidyHistoryList, so obj's type separates them on a shared
        // Message.
        mModel.getSubsidyApplicationHistoryDetail(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetSubsidyApplicationHistoryDetailConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetSubsidyApplicationHistoryDetailAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.SubsidyApplicationHistoryDetailResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.SubsidyApplicationHistoryDetailResult> resultInfo) {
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
     * 补贴类型. what 1 with the SubsidyInfoResult in obj.
     */
    public void getSubsidyType(Context context, Message msg) {
        // getSubsidyType and getDisasterType share the SubsidyInfoResult reply type but answer
        // what 1 and what 2, so a screen loading both on one Message tells them apart by what.
        mModel.getSubsidyType()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.SubsidyInfoResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.SubsidyInfoResult> resultInfo) {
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
     * 补贴政策. what 2 with the policy list in obj.
     */
    public void getpvPolicyType(Context context, Message msg) {
        // Takes no parameter; the policy list arrives as what 2, the same code getDisasterType
        // uses for a SubsidyInfoResult, so obj's type is the only difference between those two
        // replies.
        mModel.getpvPolicyType()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<AddInfoReportData.PolicyTypeResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<AddInfoReportData.PolicyTypeResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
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
     * 灾情类型. what 2 with the SubsidyInfoResult in obj.
     */
    public void getDisasterType(Context context, Message msg) {
        mModel.getDisasterType()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.SubsidyInfoResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.SubsidyInfoResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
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
     * 上传图片. what 1012 with the UpLoadResult in obj; the request's type is copied into the
     * result so the view knows which picture list the url belongs to.
     */
    public void uploadMultiFile(Context context, Message msg, UpLoad upLoad) {
        // Built in the Consumer and Action form with the same RetryWithDelay, so after an error
        // the upload observable is resubscribed with the same UpLoad, up to three more times.
        mModel.uploadMultiFile(upLoad)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(UploadMultiFileConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(UploadMultiFileAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<UpLoadResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UpLoadResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // The copy is skipped when result is null, and msg still goes out with
                            // what 1012 and obj null.
                            if (resultInfo.result != null) {
                                // upLoad.type is read when the reply arrives, not when the call is
                                // made. Example: an upload started with type 2 returns a result
                                // whose type is 2, so the view files the url under type 2,
                                // provided the caller did not change upLoad.type meanwhile.
                                resultInfo.result.type = upLoad.type;
                            }
                            // 1012 is the single what code for uploads, so several uploads in
                            // flight that report to one view are told apart only by the copied
                            // type.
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
     * 首页品类菜单. what 2 with the category list in obj.
     */
    public void getProductCategoryInfo(Context context, Message msg, ProductInfoData.getProductCategory param) {
        // GetProductCategoryInfoConsumer is created without msg, so this chain's subscribe step
        // has no view to show loading on, while GetProductCategoryInfoAction still receives msg.
        mModel.getProductCategoryInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetProductCategoryInfoConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetProductCategoryInfoAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProductInfoData.ProductCategoryResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ProductInfoData.ProductCategoryResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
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
     * 大厅产品列表. what 3 with the ProductData in obj.
     */
    public void getProductList(Context context, Message msg, ProductInfoData.ProductSearch param) {
        // The hall product list answers what 3 with the whole ProductData, while the category
        // menus from getProductCategoryInfo and getProductCategoryInfoByPage answer what 2.
        mModel.getProductList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetProductListConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetProductListAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductInfoData.ProductData>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductInfoData.ProductData> resultInfo) {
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
     * 品类分页列表. what 2 with the category list in obj.
     */
    public void getProductCategoryInfoByPage(Context context, Message msg, ProductInfoData.getProductCategory param) {
        // Same reply type and what 2 as getProductCategoryInfo, and its Consumer is also created
        // without msg, so the two category calls differ only in the repository method.
        mModel.getProductCategoryInfoByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetProductCategoryInfoByPageConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetProductCategoryInfoByPageAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProductInfoData.ProductCategoryResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ProductInfoData.ProductCategoryResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    // Subscribe and terminate hooks called by this package's *Consumer and *Action classes. The
    // subscribe hook registers the Disposable (and shows loading when it has the Message), the
    // terminate hook hides loading.

    static void onAddInfoReportSubscribe(ProductMenuPresenter presenter, Message msg, Disposable disposable) {
        // Static and package-private with the presenter passed in, so a class in this package can
        // register the Disposable on the right presenter; it must run on the main thread because
        // showLoading touches the view.
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Only hides loading and leaves what, arg1 and obj alone, so calling it after the Message has
     * been delivered does not change what the view received.
     */
    static void onAddInfoReportTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * postRegulatorSaveInfo shows loading in its own lambda, so only a terminate hook exists for
     * it here.
     */
    static void onPostRegulatorSaveInfoTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    static void onGetProductListByPageSubscribe(ProductMenuPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetProductListByPageTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    static void onGetRecentlyBrowsedSubscribe(ProductMenuPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetRecentlyBrowsedTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * The follow and cancel-follow hooks share this body, register then show loading, but stay
     * separate methods so each request kind can change its loading behaviour alone.
     */
    static void onFollowProductSubscribe(ProductMenuPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onFollowProductTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    static void onCancelfollowRequirSubscribe(ProductMenuPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onCancelfollowRequirTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    static void onGetFollowProductListByPageSubscribe(ProductMenuPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetFollowProductListByPageTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    static void onCancelFollowSubscribe(ProductMenuPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onCancelFollowTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    static void onPostSupplyPriceSubscribe(ProductMenuPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onPostSupplyPriceTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    static void onCreateOrderSubscribe(ProductMenuPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onCreateOrderTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Terminate-only, like onPostRegulatorSaveInfoTerminate, because getSubsidyHistoryList shows
     * loading in an inline lambda.
     */
    static void onGetSubsidyHistoryListTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    static void onGetSubsidyApplicationHistoryDetailSubscribe(ProductMenuPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetSubsidyApplicationHistoryDetailTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * As an upload's subscribe step it would run once for up to four attempts, one plus three
     * retries, since retryWhen sits above doOnSubscribe in uploadMultiFile.
     */
    static void onUploadMultiFileSubscribe(ProductMenuPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onUploadMultiFileTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Takes no Message, so unlike the subscribe hooks above it cannot show loading; it only
     * registers the Disposable.
     */
    static void onGetProductCategoryInfoSubscribe(ProductMenuPresenter presenter, Disposable disposable) {
        presenter.addDispose(disposable);
    }

    /**
     * Hides loading although onGetProductCategoryInfoSubscribe shows none, so the view's
     * hideLoading is called here with nothing shown by this request.
     */
    static void onGetProductCategoryInfoTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    static void onGetProductListSubscribe(ProductMenuPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetProductListTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Like onGetProductCategoryInfoSubscribe it receives no Message and only registers the
     * Disposable.
     */
    static void onGetProductCategoryInfoByPageSubscribe(ProductMenuPresenter presenter, Disposable disposable) {
        presenter.addDispose(disposable);
    }

    /**
     * Mirrors onGetProductCategoryInfoTerminate: a hideLoading with no showLoading from its own
     * subscribe hook.
     */
    static void onGetProductCategoryInfoByPageTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Requests must not start after this, because each new request would pass a null mErrorHandler
     * into its ErrorHandleSubscriber.
     */
    @Override
    public void onDestroy() {
        // BasePresenter's teardown runs first, while this presenter's fields are still intact.
        super.onDestroy();
        // Subscribers built earlier were given the handler at construction, so clearing this field
        // does not change them; it only drops this presenter's reference to it.
        this.mErrorHandler = null;
    }
}
