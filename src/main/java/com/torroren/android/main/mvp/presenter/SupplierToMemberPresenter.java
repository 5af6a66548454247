/*
 * Each public method builds one RxJava chain from a SupplierToMemberRepository call and reports
 * back through the Message its view passes in. Subscribe and terminate steps come either as inline
 * lambdas or as Consumer and Action objects from create factories. The static hooks at the end
 * take the presenter as an argument because they are static. Most chains hide loading with
 * doAfterTerminate, but three use doOnComplete plus doOnError, which hide it before the subscriber
 * sees the end. The hooks without a Message parameter only register the Disposable.
 */
package com.torroren.android.main.mvp.presenter;

import android.content.Context;

import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.CompanyProductData;
import com.torroren.android.main.mvp.entity.OrderData;
import com.torroren.android.main.mvp.entity.ProductData;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.entity.SupplierData;
import com.torroren.android.main.mvp.entity.UnitData;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.android.main.mvp.model.SupplierToMemberRepository;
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
 * 供应商/客户 presenter: products, categories, members and info reports. Every request runs on
 * the io scheduler with up to three retries, and the reply goes back through the caller's
 * Message on the main thread, with what, arg1 and obj set as the calling view's handleMessage
 * reads them. A reply that is not successful only shows its message.
 */
public class SupplierToMemberPresenter extends BasePresenter<SupplierToMemberRepository> {

    /**
     * Shared error sink for every ErrorHandleSubscriber built here. Stream errors, including one
     * left after the retries, go to it instead of onNext. It becomes null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public SupplierToMemberPresenter(AppComponent appComponent) {
        // Needs an AppComponent that supplies both the repository manager and the RxErrorHandler;
        // the repository becomes BasePresenter's mModel.
        super(appComponent.repositoryManager().createRepository(SupplierToMemberRepository.class));
        // Read once here so all subscribers this presenter builds use the same handler.
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 我的客户列表. what 1 with arg1 1100 and the MySupplierList in obj (InputProductActivity
     * keeps arg1 101 for its product rows).
     */
    public void getMyMemberListByPage(Context context, Message msg, SupplierData.CustomSearch param) {
        // Chain order: the first subscribeOn runs the repository call on io. retryWhen (up to 3
        // retries, 2 s apart) sits above doOnSubscribe, so a retry resubscribes only the request
        // and the subscribe step runs once. The second subscribeOn moves that subscribe step to
        // the main thread, and observeOn returns the reply and the terminate step there. Only the
        // subscribe and terminate objects differ between methods.
        mModel.getMyMemberListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetMyMemberListByPageConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetMyMemberListByPageAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<SupplierData.MySupplierList>>(mErrorHandler) {
                    // Runs on the main thread once per reply; the terminate step runs after it,
                    // and after any error hand-off, but not after disposal.
                    @Override
                    public void onNext(@NonNull BaseJson<SupplierData.MySupplierList> resultInfo) {
                        // isSuccess() is the server's verdict inside a reply that arrived;
                        // transport failures go to mErrorHandler and never reach this branch.
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // arg1 is what lets a handler that also gets what 1 or what 3 for
                            // other lists pick out this reply. For example, what 1 with arg1 1100
                            // means members, and what 3 with arg1 101 means SKU rows.
                            msg.arg1 = 1100;
                            // The whole MySupplierList, not just its rows, possibly null.
                            msg.obj = resultInfo.result;
                            // The caller's own Message is filled and sent, so anything this method
                            // does not set stays as the caller left it.
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // No what is set and nothing is delivered, so the handler sees no
                            // reply for a refused request, only the text.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 客户的SKU产品列表. what 3 with arg1 101 and the product rows (result.data) in obj.
     */
    public void getSkuCustomListByPageProduct(Context context, Message msg, ProductInfoData.getInputProduct param) {
        // Calls the repository's getSkuCustomListByPage. Its subscribe and terminate steps are
        // inline lambdas, not factory objects, but they do the same register-show and hide work.
        mModel.getSkuCustomListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the Disposable before showing loading; both run on the main thread
                    // because of the subscribeOn below.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductInfoData.getInputProductResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductInfoData.getInputProductResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 3;
                            msg.arg1 = 101;
                            // Rows only, or null when the reply has no result.
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 按品类/关键字选产品. what 1 with the product list in obj.
     */
    public void getProductList(Context context, Message msg, ProductInfoData.SelectProduct param) {
        // Subscribe and terminate are inline; the reply's list goes out untouched.
        mModel.getProductList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProductInfoData.PriceProductIdResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ProductInfoData.PriceProductIdResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // The list as sent by the server, possibly null.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 信息上报列表. what 1 with the InfoReportListData in obj.
     */
    public void getInfoReportListResult(Context context, Message msg, ProductInfoData.InfoReportListParam param) {
        // This and the two review lists below take the same parameter, return the same
        // InfoReportListData and answer what 1 with no arg1, so a view that uses more than one
        // cannot tell the replies apart from the Message.
        mModel.getInfoReportListResult(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductInfoData.InfoReportListData>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductInfoData.InfoReportListData> resultInfo) {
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
     * 待审核的信息上报. what 1 with the InfoReportListData in obj.
     */
    public void getUnReviewList(Context context, Message msg, ProductInfoData.InfoReportListParam param) {
        // Same chain and reply shape as getInfoReportListResult; only the repository endpoint
        // differs.
        mModel.getUnReviewList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductInfoData.InfoReportListData>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductInfoData.InfoReportListData> resultInfo) {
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
     * 已审核的信息上报. what 1 with the InfoReportListData in obj.
     */
    public void getReviewedList(Context context, Message msg, ProductInfoData.InfoReportListParam param) {
        // Same chain and reply shape as getUnReviewList, with the reviewed endpoint.
        mModel.getReviewedList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductInfoData.InfoReportListData>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductInfoData.InfoReportListData> resultInfo) {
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
     * 上报一条信息. Answers what 2.
     */
    public void upLoadReport(Context context, Message msg, ProductInfoData.UploadInfoReportParam param) {
        // A write request; the retries apply, so an errored send is resent up to three times.
        mModel.upLoadReport(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductInfoData.UpLoadReportResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductInfoData.UpLoadReportResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 2 separates this reply from the what 1 lists of the same report
                            // screens; uploadMultiFile also answers what 2, but its obj is an
                            // UpLoadResult.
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
     * 产品SPU详情. what 1 with the ProductSpuInfoResult in obj.
     */
    public void getProductSpuInfo(Context context, Message msg, ProductInfoData.ProductIdParam param) {
        // Subscribe and terminate are objects from create factories; the subscribe object gets
        // both the presenter and msg.
        mModel.getProductSpuInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetProductSpuInfoConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetProductSpuInfoAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductInfoData.ProductSpuInfoResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductInfoData.ProductSpuInfoResult> resultInfo) {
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
     * 经营品类. what 3 with the category list in obj.
     */
    public void getProductCategoryInfo(Context context, Message msg, ProductInfoData.getProductCategory param) {
        // The subscribe object is given only the presenter, not msg, so it has no view to show
        // loading on, while the terminate object still gets msg.
        mModel.getProductCategoryInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupplierToMemberPresenterGetProductCategoryInfoConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterGetProductCategoryInfoAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProductInfoData.ProductCategoryResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ProductInfoData.ProductCategoryResult>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 3 with the category list, possibly null.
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
     * 系统品类. what 3 with the category list in obj, the same reply as getProductCategoryInfo.
     */
    public void getSysCategoryInfo(Context context, Message msg, ProductInfoData.getSysCategoryParam param) {
        // It answers with the same what 3 and list type as getProductCategoryInfo, so a handler
        // that gets both can tell them apart only by which request it made.
        mModel.getSysCategoryInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetSysCategoryInfoConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetSysCategoryInfoAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProductInfoData.ProductCategoryResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ProductInfoData.ProductCategoryResult>> resultInfo) {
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
     * 品牌. what 6 with the brand list in obj.
     */
    public void getProductBrandInfo(Context context, Message msg, ProductInfoData.getProductBrand param) {
        // The subscribe object again gets no Message; what 6 is unique among this class's replies.
        mModel.getProductBrandInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetProductBrandInfoConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetProductBrandInfoAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProductInfoData.ProductBrandResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ProductInfoData.ProductBrandResult>> resultInfo) {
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
     * 单位. what 7 with the unit list in obj.
     */
    public void getProductUnitInfo(Context context, Message msg) {
        // Takes no parameter; the subscribe object gets only the presenter, and the reply is what
        // 7 with the unit list.
        mModel.getProductUnitInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetProductUnitInfoConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetProductUnitInfoAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<UnitData>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<UnitData>> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 7;
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 新增产品. what 4 with the addProductComebackResult in obj.
     */
    public void getProductaddback(Context context, Message msg, ProductInfoData.SaveOrAddProductComeback param) {
        // A write request that answers what 4; getProductSaveback also answers what 4, with a
        // different result type in obj.
        mModel.getProductaddback(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetProductaddbackConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterGetProductaddbackAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductInfoData.addProductComebackResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductInfoData.addProductComebackResult> resultInfo) {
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
     * 保存产品. what 4 with the SaveProductComebackResult in obj.
     */
    public void getProductSaveback(Context context, Message msg, ProductInfoData.SaveOrAddProductComeback param) {
        // what 4 is shared with getProductaddback; a handler must rely on the request it made, or
        // on the obj type, to know which reply this is.
        mModel.getProductSaveback(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupplierToMemberPresenterGetProductSavebackConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterGetProductSavebackAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductInfoData.SaveProductComebackResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductInfoData.SaveProductComebackResult> resultInfo) {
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
     * 上传图片. what 2 with the UpLoadResult in obj.
     */
    public void uploadMultiFile(Context context, Message msg, UpLoad upLoad) {
        // An upload with the usual retries. Unlike the RegulatorPresenter upload, nothing from the
        // request is copied onto the result, and the reply uses what 2.
        mModel.uploadMultiFile(upLoad)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupplierToMemberPresenterUploadMultiFileConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterUploadMultiFileAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<UpLoadResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UpLoadResult> resultInfo) {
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
     * 添加临时客户.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void AddTemporaryMemberList(Context context, Message msg, SupplierData.TemporaryMember param) {
        // Shows loading inline but hides it through a factory Action, the only method here that
        // mixes the two styles.
        mModel.AddTemporaryMemberList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(AddTemporaryMemberListAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // The raw BaseJson gives result as a plain Object, passed on untyped
                            // and possibly null.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 供应商产品分页列表.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void getMySupProductListByPage(Context context, Message msg, SupplierData.SupplierProductSearch param) {
        // Paged supplier products; both steps are factory objects that get msg.
        mModel.getMySupProductListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupplierToMemberPresenterGetMySupProductListByPageConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterGetMySupProductListByPageAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductData.SupplierProductList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductData.SupplierProductList> resultInfo) {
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
     * 供应商SKU产品分页列表.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void getMySupSkuProductListByPage(Context context, Message msg, SupplierData.SupplierSKUProductParam param) {
        // Subscribe goes through a factory object, but the hide is an inline lambda, so its static
        // hook has no terminate counterpart.
        mModel.getMySupSkuProductListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(MySupSkuProductListSubscribeConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductData.SupplierProductList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductData.SupplierProductList> resultInfo) {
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
     * 待审核客户分页列表.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void getMemberListByPage(Context context, Message msg, SupplierData.MemberAuditSearch param) {
        // Same reply type and what 1 as getMyMemberListByPage, but no arg1 1100 is set here, so
        // the caller's old arg1 stays on the Message.
        mModel.getMemberListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetMemberListByPageConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetMemberListByPageAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<SupplierData.MySupplierList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<SupplierData.MySupplierList> resultInfo) {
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
     * 删除供应商.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void deleteSupplier(Context context, Message msg, SupplierData.SupplierParam param) {
        // Shares SupplierParam with deleteMember; only the endpoint differs, and the raw result
        // goes out as obj.
        mModel.deleteSupplier(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(DeleteSupplierConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(DeleteSupplierAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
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
     * 删除客户.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void deleteMember(Context context, Message msg, SupplierData.SupplierParam param) {
        // A delete with the usual retries; an errored send is resent up to three times.
        mModel.deleteMember(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(DeleteMemberConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(DeleteMemberAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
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
     * 添加我的产品.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void addMyProduct(Context context, Message msg, ProductData.AddProductParam param) {
        // A write with a raw BaseJson reply; obj is the untyped result.
        mModel.addMyProduct(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(AddMyProductConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(AddMyProductAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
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
     * 删除我的产品.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void deleteMyProduct(Context context, Message msg, ProductData.DeleteProductParam param) {
        // A delete with the same chain and raw reply as addMyProduct.
        mModel.deleteMyProduct(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(DeleteMyProductConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(DeleteMyProductAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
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
     * 添加客户.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void addMember(Context context, Message msg, SupplierData.AddMemberParam param) {
        // A write; obj is the untyped result of the raw BaseJson.
        mModel.addMember(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(AddMemberConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(AddMemberAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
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
     * 多个SKU的产品信息.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void getProductMenySkuInfo(Context context, Message msg, ProductInfoData.getProductListSku param) {
        // Calls the repository's getProductListSpuInfo and answers with a list of
        // getProductListSkuResult.
        mModel.getProductListSpuInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetProductMenySkuInfoConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetProductMenySkuInfoAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ProductInfoData.getProductListSkuResult>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ProductInfoData.getProductListSkuResult>> resultInfo) {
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
     * 产品上下架.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void getProductShelves(Context context, Message msg, ProductInfoData.ChangeShelvesProduct param) {
        // The subscribe object gets only the presenter, so no loading is shown at subscribe,
        // though the terminate object still gets msg.
        mModel.getProductShelves(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(GetProductShelvesConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(GetProductShelvesAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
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
     * 产品详情.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void getProductInfo(Context context, Message msg, ProductData.ProductParam param) {
        // The ProductDetailsInfo goes out as obj, possibly null.
        mModel.getProductInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupplierToMemberPresenterGetProductInfoConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterGetProductInfoAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductData.ProductDetailsInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductData.ProductDetailsInfo> resultInfo) {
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
     * 客户详情.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void getMemberInfo(Context context, Message msg, SupplierData.MemberParam param) {
        // The reply type is SupplierData.SupplierDetailsInfo, and it is passed on as it came.
        mModel.getMemberInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupplierToMemberPresenterGetMemberInfoConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterGetMemberInfoAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<SupplierData.SupplierDetailsInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<SupplierData.SupplierDetailsInfo> resultInfo) {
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
     * 自定义分类（单级）.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void getCustomerCategoryListByPage(Context context, Message msg, SupplierData.CustomScopeSearch param) {
        // Calls the repository's getCustomScopeListByPage; the reply is a plain list of
        // CategoryInfo, not a paged wrapper.
        mModel.getCustomScopeListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupplierToMemberPresenterGetCustomerCategoryListByPageConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterGetCustomerCategoryListByPageAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SupplierData.CategoryInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<SupplierData.CategoryInfo>> resultInfo) {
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
     * 系统分类列表.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void getSysCategoryListByPage(Context context, Message msg, SupplierData.CustomScopeSearch param) {
        // Unlike the custom and tree calls, which return lists, this reply is a CategoryList
        // wrapper.
        mModel.getSysCategoryListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupplierToMemberPresenterGetSysCategoryListByPageConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterGetSysCategoryListByPageAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<SupplierData.CategoryList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<SupplierData.CategoryList> resultInfo) {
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
     * 系统分类树.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void getSysCategoryTree(Context context, Message msg, SupplierData.CustomScopeNotPageSearch param) {
        // Takes the unpaged search parameter and returns a list of CategoryInfo, the same shape as
        // getCustomerCategoryListByPage.
        mModel.getSysCategoryTree(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupplierToMemberPresenterGetSysCategoryTreeConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterGetSysCategoryTreeAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<SupplierData.CategoryInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<SupplierData.CategoryInfo>> resultInfo) {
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
     * 处理客户申请.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void addHandleMember(Context context, Message msg, SupplierData.ApplyMemberParamTwo param) {
        // A write with a raw BaseJson reply, sent through the usual retries.
        mModel.addHandleMember(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupplierToMemberPresenterAddHandleMemberConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterAddHandleMemberAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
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
     * 我供给该供应商的产品分页列表.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void getMyProductToSupListByPage(Context context, Message msg, SupplierData.SupplierProductSearch param) {
        // Paged list whose reply type, SupplierProductList, is shared with the supplier product
        // lists above.
        mModel.getMyProductToSupListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupplierToMemberPresenterGetMyProductToSupListByPageConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterGetMyProductToSupListByPageAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductData.SupplierProductList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductData.SupplierProductList> resultInfo) {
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
     * 账款分页列表.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void getPaymentListByPage(Context context, Message msg, SupplierData.SupplierProductSearch param) {
        // Answers with ProductData.SupplierProductList and takes SupplierProductSearch, the same
        // types as the supplier product lists.
        mModel.getPaymentListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupplierToMemberPresenterGetPaymentListByPageConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterGetPaymentListByPageAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ProductData.SupplierProductList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ProductData.SupplierProductList> resultInfo) {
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
     * 解除客户关系.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void cancelMemberRelation(Context context, Message msg, SupplierData.CancelMemberRelation param) {
        // A write with a raw reply; obj is the untyped result.
        mModel.cancelMemberRelation(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupplierToMemberPresenterCancelMemberRelationConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterCancelMemberRelationAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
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
     * 修改客户备注名.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void saveMemberName(Context context, Message msg, SupplierData.SaveMemberName param) {
        // A write with a raw reply; obj is the untyped result, possibly null.
        mModel.saveMemberName(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupplierToMemberPresenterSaveMemberNameConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterSaveMemberNameAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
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
     * 置顶客户.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void setTopMember(Context context, Message msg, SupplierData.CommMemberParam param) {
        // A write with a raw reply and the usual retries.
        mModel.setTopMember(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupplierToMemberPresenterSetTopMemberConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(SupplierToMemberPresenterSetTopMemberAction.create(msg))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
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
     * 供应商的产品.
     * No view of this tree calls it; it answers what 1 with the reply's result in obj.
     */
    public void getProductListByCompany(Context context, Message msg, SupplierData.getProouctBySuplierMemberParam param) {
        // Here doOnComplete and doOnError take the place of doAfterTerminate. Both run before the
        // subscriber sees the end. On success, onNext has already delivered the message when
        // loading hides. On error, loading hides before mErrorHandler is told. Neither runs when
        // the request is disposed.
        mModel.getProductListBySuplierMember(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(ProductListByCompanySubscribeConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(ProductListByCompanyCompleteAction.create(msg))
                .doOnError(throwable -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<CompanyProductData>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<CompanyProductData>> resultInfo) {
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
     * 添加终端消费者订单. No view of this tree calls it; like OrderPresenter.createMemberOrder it
     * answers what 1 with arg1 10101 and the whole BaseJson in obj.
     */
    public void createMemberOrder(Context context, Message msg, OrderData.CreateOrder param) {
        // Same doOnComplete and doOnError hiding as getProductListByCompany.
        mModel.createMemberOrder(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(CreateMemberOrderSubscribeConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(CreateMemberOrderCompleteAction.create(msg))
                .doOnError(throwable -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // arg1 10101 marks the order reply when a handler shares what 1 with
                            // other replies.
                            msg.arg1 = 10101;
                            // obj is the whole BaseJson rather than its result, so the handler
                            // reads result and message from it.
                            msg.obj = resultInfo;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 我的地址列表. No view of this tree calls it; like OrderPresenter.getMyAddressListByPage it
     * answers what 1 with arg1 10101010 and the address rows (result.data) in obj.
     */
    public void getMyAddressListByPage(Context context, Message msg, UserAddressData.AddressInfoSearch param) {
        // Same completion-based hiding as the two calls above it.
        mModel.getMyAddressListByPage(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(MyAddressListSubscribeConsumer.create(this, msg))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(MyAddressListCompleteAction.create(msg))
                .doOnError(throwable -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserAddressData.AddressList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UserAddressData.AddressList> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // arg1 10101010 sets this address list apart from other what 1 replies
                            // in one handler.
                            msg.arg1 = 10101010;
                            // Rows only, or null when the reply has no result.
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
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

    static void onAddTemporaryMemberListTerminate(Message msg) {
        // A terminate hook with no subscribe counterpart, since AddTemporaryMemberList shows
        // loading inline. It hides loading after success, refusal or error alike.
        msg.getTarget().hideLoading();
    }

    /**
     * Static, so the presenter arrives as an argument and addDispose is called on it. Run from a
     * doOnSubscribe before subscribeOn(mainThread), it executes on the main thread.
     */
    static void onGetMyMemberListByPageSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Hides loading after any ending; it does not run if the request is disposed first.
     */
    static void onGetMyMemberListByPageTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * addDispose then showLoading, the same pairing as the inline lambdas.
     */
    static void onGetMySupProductListByPageSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetMySupProductListByPageTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for the member audit list; registers the Disposable and shows loading on
     * msg's target.
     */
    static void onGetMemberListByPageSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetMemberListByPageTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for deleteSupplier, which holds the request and shows loading.
     */
    static void onDeleteSupplierSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onDeleteSupplierTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for deleteMember, with the same register-then-show order.
     */
    static void onDeleteMemberSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onDeleteMemberTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for addMyProduct.
     */
    static void onAddMyProductSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onAddMyProductTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for deleteMyProduct.
     */
    static void onDeleteMyProductSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onDeleteMyProductTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for addMember.
     */
    static void onAddMemberSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onAddMemberTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for getProductSpuInfo; it takes msg, so loading is shown.
     */
    static void onGetProductSpuInfoSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetProductSpuInfoTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for getProductMenySkuInfo.
     */
    static void onGetProductMenySkuInfoSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetProductMenySkuInfoTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * It has no Message, so it can only register the Disposable; no loading is shown for this
     * request, while its terminate hook still calls hideLoading.
     */
    static void onGetProductCategoryInfoSubscribe(SupplierToMemberPresenter presenter, Disposable disposable) {
        presenter.addDispose(disposable);
    }

    static void onGetProductCategoryInfoTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Register-only, like the product category hook; the system category request runs without
     * showing loading.
     */
    static void onGetSysCategoryInfoSubscribe(SupplierToMemberPresenter presenter, Disposable disposable) {
        presenter.addDispose(disposable);
    }

    static void onGetSysCategoryInfoTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Register-only; the brand request shows no loading at subscribe.
     */
    static void onGetProductBrandInfoSubscribe(SupplierToMemberPresenter presenter, Disposable disposable) {
        presenter.addDispose(disposable);
    }

    static void onGetProductBrandInfoTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Register-only; the unit request shows no loading at subscribe.
     */
    static void onGetProductUnitInfoSubscribe(SupplierToMemberPresenter presenter, Disposable disposable) {
        presenter.addDispose(disposable);
    }

    static void onGetProductUnitInfoTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Register-only; the shelves change shows no loading at subscribe.
     */
    static void onGetProductShelvesSubscribe(SupplierToMemberPresenter presenter, Disposable disposable) {
        presenter.addDispose(disposable);
    }

    static void onGetProductShelvesTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Register-only; the add-product request shows no loading at subscribe.
     */
    static void onGetProductaddbackSubscribe(SupplierToMemberPresenter presenter, Disposable disposable) {
        presenter.addDispose(disposable);
    }

    static void onGetProductaddbackTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Register-only; the save-product request shows no loading at subscribe.
     */
    static void onGetProductSavebackSubscribe(SupplierToMemberPresenter presenter, Disposable disposable) {
        presenter.addDispose(disposable);
    }

    static void onGetProductSavebackTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for getProductInfo; it shows loading.
     */
    static void onGetProductInfoSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetProductInfoTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for uploadMultiFile; loading is shown for the upload.
     */
    static void onUploadMultiFileSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onUploadMultiFileTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for getMemberInfo.
     */
    static void onGetMemberInfoSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetMemberInfoTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for the custom category list.
     */
    static void onGetCustomerCategoryListByPageSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetCustomerCategoryListByPageTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for the system category page.
     */
    static void onGetSysCategoryListByPageSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetSysCategoryListByPageTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for the system category tree.
     */
    static void onGetSysCategoryTreeSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetSysCategoryTreeTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for addHandleMember.
     */
    static void onAddHandleMemberSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onAddHandleMemberTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for getMyProductToSupListByPage.
     */
    static void onGetMyProductToSupListByPageSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetMyProductToSupListByPageTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for the payment list.
     */
    static void onGetPaymentListByPageSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onGetPaymentListByPageTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for cancelMemberRelation.
     */
    static void onCancelMemberRelationSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onCancelMemberRelationTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for saveMemberName.
     */
    static void onSaveMemberNameSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onSaveMemberNameTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for setTopMember.
     */
    static void onSetTopMemberSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    static void onSetTopMemberTerminate(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * No matching terminate hook exists, since getMySupSkuProductListByPage hides loading with an
     * inline lambda.
     */
    static void handleGetMySupSkuProductListByPageSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Registers and shows loading for getProductListByCompany, whose hiding is split between a
     * completion hook and an inline doOnError.
     */
    static void handleGetProductListByCompanySubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Covers only normal completion; the error path hides loading through the chain's own
     * doOnError lambda.
     */
    static void handleGetProductListByCompanyComplete(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for createMemberOrder.
     */
    static void handleCreateMemberOrderSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Completion-only hide; errors are handled by that chain's doOnError.
     */
    static void handleCreateMemberOrderComplete(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * Subscribe hook for the address list.
     */
    static void handleGetMyAddressListByPageSubscribe(SupplierToMemberPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /**
     * Completion-only hide for the address list; the error path hides loading through the chain's
     * doOnError.
     */
    static void handleGetMyAddressListByPageComplete(Message msg) {
        msg.getTarget().hideLoading();
    }

    /**
     * super.onDestroy() runs before the handler is dropped; requests built afterwards would get a
     * null handler, so none should start.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
