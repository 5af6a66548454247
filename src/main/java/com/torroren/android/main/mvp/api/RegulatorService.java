/*
 * Declares Retrofit endpoints for regulator features: market situation and quotation lists,
 * following a market item, agricultural policies and policy types, disaster warnings, news, and
 * subsidy review. Every method returns a cold RxJava Observable of the BaseJson envelope. Each is
 * sent as JSON with UTF-8 and issued on subscription. Results parse into nested AddInfoReportData
 * types, except publishInfo, which returns the untyped envelope. The calls share no state and need
 * no particular order.
 */
package com.torroren.android.main.mvp.api;

import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.BaseJson;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * getMarketSituationList and getMarketSituationByType post to the same regulator.production/lists
 * path and differ only in the result type the response is parsed into. The caller chooses that
 * type by picking the method. getMarketQuotationList reuses MarketSituationType1Result for the
 * quotation path. getPolicyType takes no body, so Retrofit sends its POST with an empty body even
 * though the JSON Content-Type header is declared.
 */
public interface RegulatorService {
    /**
     * 获取市场动态列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.production/lists")
    Observable<BaseJson<AddInfoReportData.MarketSituationListResult>> getMarketSituationList(@Body RequestBody jsonBody);

    /**
     * 关注市场动态
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.production/follow")
    Observable<BaseJson<AddInfoReportData.CancelFollowResult>> followMarketSituation(@Body RequestBody jsonBody);

    /**
     * 按类型获取市场动态列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.production/lists")
    Observable<BaseJson<AddInfoReportData.MarketSituationType1Result>> getMarketSituationByType(@Body RequestBody jsonBody);

    /**
     * 获取市场报价列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/custom.quotation/lists")
    Observable<BaseJson<AddInfoReportData.MarketSituationType1Result>> getMarketQuotationList(@Body RequestBody jsonBody);
    /**
     * 获取政策列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.regulator_policy/lists")
    Observable<BaseJson<AddInfoReportData.AgriculturalPolicyListResult>> getAgriculturalPolicyList(@Body RequestBody jsonBody);

    /**
     * 获取政策类型数据
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.regulator_policy/policy_lists")
    Observable<BaseJson<List<AddInfoReportData.PolicyTypeResult>>> getPolicyType();

    /**
     * 发布政策
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.regulator_policy/create")
    Observable<BaseJson<AddInfoReportData.PublishPolicyResult>> publishPolicy(@Body RequestBody jsonBody);
    /**
     * 获取预警列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.regulator_disaster/lists")
    Observable<BaseJson<AddInfoReportData.DisasterPreventionListResult>> getDisasterPreventionList(@Body RequestBody jsonBody);

    /**
     * 发布资讯
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.regulator_news/create")
    Observable<BaseJson> publishInfo(@Body RequestBody jsonBody);

    /**
     * 获取资讯列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.regulator_news/lists")
    Observable<BaseJson<AddInfoReportData.PublishInfoListResult>> getPublishInfoList(@Body RequestBody jsonBody);

    /**
     * 获取补贴审核列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.regulator_subsidy/lists")
    Observable<BaseJson<AddInfoReportData.SubsidyApprovalListResult>> getSubsidyApprovalList(@Body RequestBody jsonBody);

    /**
     * 补贴审核
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.regulator_subsidy/review")
    Observable<BaseJson<AddInfoReportData.PostSubsidyReviewResult>> postSubsidyReview(@Body RequestBody jsonBody);
}
