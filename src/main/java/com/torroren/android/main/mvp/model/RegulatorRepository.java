/*
 * Wraps the regulator-side endpoints as RxJava Observables. Each request method serializes its
 * parameter object to JSON with Gson, wraps it in a UTF-8 application/json request body, and
 * passes it to the matching method of a service created through the injected IRepositoryManager.
 * The manager given to the constructor is the only state and is shared by every call; nothing is
 * cached, so each request builds a new Gson and asks the manager for the service again.
 * getPolicyType sends no body, and uploadMultiFile builds a multipart form and goes through
 * ProductMenuService instead. Callers subscribe to the returned Observable to get the
 * BaseJson-wrapped result.
 */
package com.torroren.android.main.mvp.model;

import com.google.gson.Gson;
import com.torroren.android.main.mvp.api.ProductMenuService;
import com.torroren.android.main.mvp.api.RegulatorService;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.networklib.mvp.IModel;
import com.torroren.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegulatorRepository implements IModel {

    /**
     * Set once in the constructor and never null-checked; every request method dereferences it, so
     * a null manager shows up as a NullPointerException on the first call rather than at
     * construction.
     */
    private IRepositoryManager mManager;

    public RegulatorRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    /**
     * Left empty because the repository holds no subscriptions or resources of its own, only the
     * manager reference.
     */
    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<AddInfoReportData.DisasterPreventionListResult>> getDisasterPreventionList(AddInfoReportData.DisasterPreventionListParma pram) {
        // Gson omits null fields by default, so an unset filter is left out of the body rather
        // than sent as null; for example an object with a=1 and b=null becomes {"a":1}. A null
        // pram itself serializes to the literal null, which is still posted.
        String gsonStr = new Gson().toJson(pram);
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8, so non-ASCII
        // text in the parameters, such as Chinese names, reaches the server intact.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // This method only builds and returns the Observable; the caller subscribes to it and
        // chooses the threads.
        Observable<BaseJson<AddInfoReportData.DisasterPreventionListResult>>
                result = mManager.createRetrofitService(RegulatorService.class).getDisasterPreventionList(body);
        return result;
    }

    /**
     * Uses DisasterPreventionListParma as its query type, the same parameter class as
     * getDisasterPreventionList and getAgriculturalPolicyList, so all three list calls send the
     * same request shape.
     */
    public Observable<BaseJson<AddInfoReportData.PublishInfoListResult>> getPublishInfoList(AddInfoReportData.DisasterPreventionListParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.PublishInfoListResult>>
                result = mManager.createRetrofitService(RegulatorService.class).getPublishInfoList(body);
        return result;
    }

    /**
     * Takes a GetFollowBuyerParma rather than a parameter class of its own; its fields are sent
     * unchanged as the JSON body.
     */
    public Observable<BaseJson<AddInfoReportData.SubsidyApprovalListResult>> getSubsidyApprovalList(AddInfoReportData.GetFollowBuyerParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.SubsidyApprovalListResult>>
                result = mManager.createRetrofitService(RegulatorService.class).getSubsidyApprovalList(body);
        return result;
    }

    public Observable<BaseJson<AddInfoReportData.PublishPolicyResult>> publishPolicy(AddInfoReportData.PublishPolicyParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.PublishPolicyResult>>
                result = mManager.createRetrofitService(RegulatorService.class).publishPolicy(body);
        return result;
    }

    public Observable<BaseJson<AddInfoReportData.AgriculturalPolicyListResult>> getAgriculturalPolicyList(AddInfoReportData.DisasterPreventionListParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.AgriculturalPolicyListResult>>
                result = mManager.createRetrofitService(RegulatorService.class).getAgriculturalPolicyList(body);
        return result;
    }

    public Observable<BaseJson<AddInfoReportData.PostSubsidyReviewResult>> postSubsidyReview(AddInfoReportData.PostSubsidyReviewParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.PostSubsidyReviewResult>>
                result = mManager.createRetrofitService(RegulatorService.class).postSubsidyReview(body);
        return result;
    }

    //市场概况
    public Observable<BaseJson<AddInfoReportData.MarketSituationType1Result>> getMarketSituationByType(AddInfoReportData.MarketSituationParma pram) {
        // Takes the same MarketSituationParma as getMarketSituationList; the two differ only in
        // endpoint and result type.
        String gsonStr = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.MarketSituationType1Result>>
                result = mManager.createRetrofitService(RegulatorService.class).getMarketSituationByType(body);
        return result;
    }

    public Observable<BaseJson<AddInfoReportData.MarketSituationListResult>> getMarketSituationList(AddInfoReportData.MarketSituationParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.MarketSituationListResult>>
                result = mManager.createRetrofitService(RegulatorService.class).getMarketSituationList(body);
        return result;
    }

    /**
     * Sends a DisasterReportHistoryDetailParma and expects a CancelFollowResult in the reply.
     */
    public Observable<BaseJson<AddInfoReportData.CancelFollowResult>> followMarketSituation(AddInfoReportData.DisasterReportHistoryDetailParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.CancelFollowResult>>
                result = mManager.createRetrofitService(RegulatorService.class).followMarketSituation(body);
        return result;
    }

    /**
     * BaseJson is used without a type argument here, so any payload in the reply is not converted
     * to a specific class.
     */
    public Observable<BaseJson> publishInfo(AddInfoReportData.PublishInfoParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson>
                result = mManager.createRetrofitService(RegulatorService.class).publishInfo(body);
        return result;
    }

    public Observable<BaseJson<List<AddInfoReportData.PolicyTypeResult>>> getPolicyType() {
        // No parameters and no request body; the reply is a list of policy types.
        Observable<BaseJson<List<AddInfoReportData.PolicyTypeResult>>>
                result = mManager.createRetrofitService(RegulatorService.class).getPolicyType();
        return result;
    }

    /**
     * Uses MarketSituationType1Result as its result type, the same one getMarketSituationByType
     * returns, so both replies can be handled by the same code.
     */
    public Observable<BaseJson<AddInfoReportData.MarketSituationType1Result>> getMarketQuotationList(AddInfoReportData.MarketQuotationParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.MarketSituationType1Result>>
                result = mManager.createRetrofitService(RegulatorService.class).getMarketQuotationList(body);
        return result;
    }

    public Observable<BaseJson<UpLoadResult>> uploadMultiFile(UpLoad upLoad) {
        // upLoad.file is treated as a filesystem path. OkHttp reads the file only when the request
        // body is written, so a missing or unreadable file fails at send time, not here.
        File file = new File(upLoad.file);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The part named file carries the last segment of the path as its file name, e.g.
        // /sdcard/pics/a.jpg is sent as a.jpg, and folder is a plain text field sent beside it.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addFormDataPart("folder", upLoad.folder)
                .build();
        // Uploads go through ProductMenuService rather than RegulatorService.
        Observable<BaseJson<UpLoadResult>>
                result = mManager.createRetrofitService(ProductMenuService.class).uploadMultiFile(requestBody);
        return result;
    }
}
