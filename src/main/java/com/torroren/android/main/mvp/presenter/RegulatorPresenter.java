/*
 * Turns each regulator-screen request into one RxJava chain over the repository. The view passes
 * in a Message whose target is itself. The chain shows loading on subscribe, runs the call on an
 * io thread with retries, and on the main thread writes what and obj into that same Message and
 * hands it back. Stream errors go to the RxErrorHandler, a reply with isSuccess false only shows
 * its text, and loading is hidden after either end. getMarketSituationList is the one method that
 * picks between two endpoints, by parma.type.
 */
package com.torroren.android.main.mvp.presenter;

import android.content.Context;

import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.model.RegulatorRepository;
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
 * Presenter of the regulator (news, policies, disaster warnings, subsidies, market) screens over RegulatorRepository. Every request runs on the io scheduler, shows
 * loading while it runs, and on success fills the caller's Message (what/arg1/obj as that caller's
 * handleMessage reads them) and delivers it; a failed result shows the server message.
 */
public class RegulatorPresenter extends BasePresenter<RegulatorRepository> {

    /**
     * Error sink given to every ErrorHandleSubscriber built here. Errors the stream throws,
     * including one still failing after the retries run out, reach it instead of onNext. Set once
     * in the constructor and cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public RegulatorPresenter(AppComponent appComponent) {
        // The repository made by AppComponent's repository manager is handed to BasePresenter, and
        // each request method reaches it as mModel.
        super(appComponent.repositoryManager().createRepository(RegulatorRepository.class));
        // Kept in a field rather than fetched per call, so every subscriber this presenter builds
        // shares the one handler.
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Disaster warnings (DisasterPreventionFragment): what 1 with the List of DataBean.
     */
    public void getDisasterPreventionList(Context context, Message msg, AddInfoReportData.DisasterPreventionListParma parma) {
        // The order of the chain matters. The first subscribeOn puts the repository call on an io
        // thread. retryWhen sits above doOnSubscribe, so each retry (up to 3, 2 s apart)
        // resubscribes only the request, and loading is shown once. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the main thread.
        // observeOn brings onNext and the hide back to the main thread.
        mModel.getDisasterPreventionList(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Handed to BasePresenter through addDispose before loading shows, so the
                    // presenter holds the request from its first moment.
                    addDispose(disposable);
                    // The Message must already carry its target view, since showing loading,
                    // hiding it and delivery all go through getTarget().
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.DisasterPreventionListResult>>(mErrorHandler) {
                    // Runs on the main thread once per reply. hideLoading (doAfterTerminate) comes
                    // after this and after any error hand-off, but not when the subscription is
                    // disposed before it ends.
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.DisasterPreventionListResult> resultInfo) {
                        // isSuccess() is the server's own verdict inside a reply that did arrive;
                        // transport failures never reach this branch.
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // A successful reply with no result body yields obj null, so the
                            // receiving handler has to cope with a null list as well as an empty
                            // one.
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            // The same Message object the view passed in is filled and sent;
                            // fields this method does not set, such as arg1, keep the caller's
                            // values.
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // No what is set and nothing is delivered, so on a refused request the
                            // handler gets no message at all, only the shown text.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Published news (PublishInfoListFragment): what 1 with the List of PublishInfoList.
     */
    public void getPublishInfoList(Context context, Message msg, AddInfoReportData.DisasterPreventionListParma parma) {
        // Same chain, threads and retries as getDisasterPreventionList; it even takes the same
        // DisasterPreventionListParma, and only the repository call and the reply type differ.
        mModel.getPublishInfoList(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.PublishInfoListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.PublishInfoListResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // result.data, or null when the reply has no result.
                            msg.obj = resultInfo.result != null ? resultInfo.result.data : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Subsidy applications to review (SubsidyApprovalFragment): what 1 with the List of
     * SubsidyApprovalList.
     */
    public void getSubsidyApprovalList(Context context, Message msg, AddInfoReportData.GetFollowBuyerParma parma) {
        // Takes GetFollowBuyerParma rather than the list parameter the other list calls use; the
        // chain is otherwise the same.
        mModel.getSubsidyApprovalList(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.SubsidyApprovalListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.SubsidyApprovalListResult> resultInfo) {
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
     * Publishes a policy (PublishingPolicyActivity): what 1.
     */
    public void publishPolicy(Context context, Message msg, AddInfoReportData.PublishPolicyParma parma) {
        // A write request; the retries apply to it too, so a send that errors is sent again, up to
        // three times.
        mModel.publishPolicy(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.PublishPolicyResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.PublishPolicyResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 1 here, while the same activity's policy-type and upload
                            // replies use 2 and 1012, which is how one handler tells the three
                            // apart.
                            msg.what = 1;
                            // The whole PublishPolicyResult is passed as it came, possibly null,
                            // not an inner list.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Policy list (AgriculturalPolicyFragment, AgriculturalReportsFragment): what 1 with the List of
     * AgriculturalPolicyList.
     */
    public void getAgriculturalPolicyList(Context context, Message msg, AddInfoReportData.DisasterPreventionListParma parma) {
        // Shared by two fragments; each passes its own Message, so each gets its own reply.
        mModel.getAgriculturalPolicyList(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.AgriculturalPolicyListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.AgriculturalPolicyListResult> resultInfo) {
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
     * Sends a subsidy review (SubsidyReviewActivity): what 1.
     */
    public void postSubsidyReview(Context context, Message msg, AddInfoReportData.PostSubsidyReviewParma parma) {
        // A write with the usual retries: a send that errors is resent, up to three times.
        mModel.postSubsidyReview(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.PostSubsidyReviewResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.PostSubsidyReviewResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            // The PostSubsidyReviewResult is passed on as it came, possibly null.
                            msg.obj = resultInfo.result;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Market news (MarketSituationFragment): what 2 with the List of MarketSituationResult; for type
     * 1 (origin prices, which that fragment shows with its own adapter) what 1 with the List of
     * MarketSituationType.
     */
    public void getMarketSituationList(Context context, Message msg, AddInfoReportData.MarketSituationParma parma) {
        // Type 1 switches both the endpoint and the reply shape. For example, type 1 goes to
        // getMarketSituationByType and answers what 1 with result.lists, while type 3 runs the
        // request below and answers what 2 with result.data. parma must not be null, because type
        // is read before any request.
        if (parma.type == 1) {
            getMarketSituationByType(msg, parma);
            // The return stops the general request from starting as well, which would show loading
            // twice and deliver two replies.
            return;
        }
        mModel.getMarketSituationList(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.MarketSituationListResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.MarketSituationListResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 2 keeps this list apart from the type-1 reply (what 1) and the
                            // follow reply (what 3) that reach the same handler.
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
     * Private type-1 branch of getMarketSituationList. Its reply carries its rows in lists rather
     * than data, and it takes no Context since nothing here needs one.
     */
    private void getMarketSituationByType(Message msg, AddInfoReportData.MarketSituationParma parma) {
        mModel.getMarketSituationByType(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.MarketSituationType1Result>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.MarketSituationType1Result> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 1 only arrives for a type-1 request, so the handler can bind it
                            // to the origin-price adapter without checking what it asked for.
                            msg.what = 1;
                            msg.obj = resultInfo.result != null ? resultInfo.result.lists : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Market quotations (MarketQuotationActivity): what 1 with the List of MarketSituationType.
     */
    public void getMarketQuotationList(Context context, Message msg, AddInfoReportData.MarketQuotationParma parma) {
        // Reuses MarketSituationType1Result, the reply type of the type-1 branch, so rows come
        // from result.lists here too.
        mModel.getMarketQuotationList(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.MarketSituationType1Result>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.MarketSituationType1Result> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.result != null ? resultInfo.result.lists : null;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Follows market news (MarketSituationFragment): what 3 with the CancelFollowResult.
     */
    public void followMarketSituation(Context context, Message msg, AddInfoReportData.DisasterReportHistoryDetailParma parma) {
        // The parameter is a DisasterReportHistoryDetailParma and the reply a CancelFollowResult,
        // the types the repository's followMarketSituation uses.
        mModel.followMarketSituation(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<AddInfoReportData.CancelFollowResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<AddInfoReportData.CancelFollowResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // what 3 sets the follow reply apart from the list replies (1 and 2)
                            // in the same handler.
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
     * Publishes news (PublishInfoActivity): what 1.
     */
    public void publishInfo(Context context, Message msg, AddInfoReportData.PublishInfoParma parma) {
        mModel.publishInfo(parma).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    // The raw BaseJson type means no result is read; success is judged from
                    // isSuccess alone.
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Only what is set, so obj keeps whatever the Message held before, and
                            // the handler should not read obj for this reply.
                            msg.what = 1;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Policy types (PublishingPolicyActivity): what 2 with the list.
     */
    public void getPolicyType(Context context, Message msg) {
        // Takes no parameter; the repository call itself selects the policy types.
        mModel.getPolicyType().subscribeOn(Schedulers.io())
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
                            // what 2 separates the type list from the publish reply (what 1) and
                            // the upload reply (what 1012) in PublishingPolicyActivity's handler.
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
     * Image or file upload (PublishingPolicyActivity): what 1012 with the UpLoadResult, its type
     * copied from the request (1 image, 2 file).
     */
    public void uploadMultiFile(Context context, Message msg, UpLoad upLoad) {
        // One upload per call; each call sends its own request and delivers its own what 1012
        // reply.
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
                            // The guard keeps a success with no body from throwing; obj is then
                            // null and no type is stamped.
                            if (resultInfo.result != null) {
                                // Stamps the request's type on the result so the 1012 handler can
                                // tell the kind of upload without keeping the request. For
                                // example, an upload with type 2 gives result.type 2.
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
     * super.onDestroy() runs first, then the error handler reference is dropped, so no request
     * should be started on this presenter afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
