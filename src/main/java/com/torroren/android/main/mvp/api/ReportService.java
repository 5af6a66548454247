/*
 * Declares Retrofit endpoints for statistics: goods category and SKU counts, order and customer
 * counts, and stock batch, business, profit and finance summaries. Each returns a cold RxJava
 * Observable of the BaseJson envelope typed with a nested ReportData class, and is sent when
 * subscribed.
 */
package com.torroren.android.main.mvp.api;

import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.ReportData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * No method here declares a Content-Type header, so each request carries the media type the caller
 * gave its RequestBody. To be sent as JSON, a body has to be created with a JSON media type.
 * getCustomTotalStatistics reads customer figures from a completed-order count path.
 */
public interface ReportService {

    /**
     * 获取分类统计
     **/
    @POST("v3/statistics/statistics_goods/count_cat")
    Observable<BaseJson<ReportData.ProductCatStatistics>> getCatTotalStatistics(@Body RequestBody jsonBody);

    /**
     * 获取SKU统计
     **/
    @POST("v3/statistics/statistics_sku/count_sku")
    Observable<BaseJson<ReportData.ProductStatistics>> getSKUTotalStatistics(@Body RequestBody jsonBody);

    /**
     * 获取订单统计
     **/
    @POST("v3/statistics/statistics_order/count_order")
    Observable<BaseJson<ReportData.OrderStatistics>> getOrderTotalStatistics(@Body RequestBody jsonBody);

    /**
     * 获取客户统计
     **/
    @POST("v3/statistics/statistics_order/complete_order_count_line")
    Observable<BaseJson<ReportData.CustomerStatistics>> getCustomTotalStatistics(@Body RequestBody jsonBody);


    /**
     * 库存批次分析
     **/
    @POST("v3/statistics/statistics_stock/count_batch")
    Observable<BaseJson<ReportData.BatchAnalysisResult>> getBatchAnalysis(@Body RequestBody jsonBody);

    /**
     * 经营状况分析
     **/
    @POST("v3/statistics/statistics_business/count_business")
    Observable<BaseJson<ReportData.ManagementAnalysisResult>> getManagementAnalysis(@Body RequestBody jsonBody);

    /**
     * 交易情况分析
     **/
    @POST("v3/statistics/statistics_business/count_profit")
    Observable<BaseJson<ReportData.ProfitAnalysisResult>> getProfitAnalysis(@Body RequestBody jsonBody);

    /**
     * 资金汇总业务
     **/
    @POST("v3/statistics/statistics_finance/count_finance")
    Observable<BaseJson<ReportData.FinanceTotalAnalysisResult>> getFinanceTotalAnalysis(@Body RequestBody jsonBody);


}
