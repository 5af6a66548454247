/*
 * Exposes report and product statistics requests as RxJava Observables. Every method turns its
 * parameter object into JSON with Gson, wraps it in a UTF-8 application/json body, and passes it
 * to a service created through the injected IRepositoryManager. The analysis and statistics calls
 * go to ReportService, while the price, category and SPU product queries go to
 * SupplierToMemberService. The manager given to the constructor is the only shared state. Each
 * call builds a new Gson and asks the manager for the service again, and the caller subscribes to
 * the returned Observable to receive the BaseJson-wrapped result.
 */
package com.torroren.android.main.mvp.model;

import com.google.gson.Gson;
import com.torroren.android.main.mvp.api.ReportService;
import com.torroren.android.main.mvp.api.SupplierToMemberService;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.entity.ReportData;
import com.torroren.networklib.mvp.IModel;
import com.torroren.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportRepository implements IModel {

    /**
     * Assigned once in the constructor; a null manager is not rejected there and only fails when a
     * request method first dereferences it.
     */
    private IRepositoryManager mManager;

    public ReportRepository(IRepositoryManager manager){
        mManager = manager;
    }

    /**
     * Empty because the repository keeps no subscriptions or open resources of its own.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 经营分析 商品分析
     */
    public Observable<BaseJson<ReportData.ManagementAnalysisResult>> getManagementAnalysis
    (ReportData.ManagementAnalysisParam search) {
        // The search argument is serialized with Gson and sent as the JSON body.
        String gsonStr = new Gson().toJson(search);
        // Declaring charset=utf-8 makes OkHttp encode the string as UTF-8, so Chinese text in
        // search fields is preserved.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Only the Observable is built here; subscribing to it, and so receiving the reply, is
        // left to the caller.
        Observable<BaseJson<ReportData.ManagementAnalysisResult>>
                result = mManager.createRetrofitService(ReportService.class).getManagementAnalysis(body);
        return result;
    }


    /**
     * 财务分析
     */
    public Observable<BaseJson<ReportData.FinanceTotalAnalysisResult>> getFinanceTotalAnalysis
    (ReportData.FinanceTotalAnalysisParam info) {
        // Gson skips null fields by default, so optional filters left unset do not appear in the
        // JSON at all; a null info object is sent as the literal null.
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<ReportData.FinanceTotalAnalysisResult>>result = mManager.createRetrofitService(ReportService.class).getFinanceTotalAnalysis(body);
        return result;
    }

    /**
     * 批次分析
     */
    public Observable<BaseJson<ReportData.BatchAnalysisResult>> getBatchAnalysis
    (ReportData.BatchAnalysisParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<ReportData.BatchAnalysisResult>>result = mManager.createRetrofitService(ReportService.class).getBatchAnalysis(body);
        return result;
    }


    /**
     * 盈利分析
     */
    public Observable<BaseJson<ReportData.ProfitAnalysisResult>> getProfitAnalysis
    (ReportData.ProfitAnalysisParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<ReportData.ProfitAnalysisResult>>result = mManager.createRetrofitService(ReportService.class).getProfitAnalysis(body);
        return result;
    }

    /**
     * 商品总计统计
     */
    public Observable<BaseJson<ReportData.ProductStatistics>> getSKUTotalStatistics
    (ReportData.ProductStatisticsParam info) {
        // Sends a ProductStatisticsParam and expects a ProductStatistics payload, kept separate
        // from the per-category figures that getProductCatStatistics returns.
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<ReportData.ProductStatistics>>result = mManager.createRetrofitService(ReportService.class).getSKUTotalStatistics(body);
        return result;
    }

    /**
     * 商品分类比统计
     */
    public Observable<BaseJson<ReportData.ProductCatStatistics>> getProductCatStatistics(ReportData.ProductCatStatisticsParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // The client method is named getProductCatStatistics but calls the service's
        // getCatTotalStatistics endpoint.
        Observable<BaseJson<ReportData.ProductCatStatistics>>result = mManager.createRetrofitService(ReportService.class).getCatTotalStatistics(body);
        return result;
    }

    /**
     * 订单总计信息
     */
    public Observable<BaseJson<ReportData.OrderStatistics>> getOrderTotalStatistics(ReportData.OrderStatisticsParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<ReportData.OrderStatistics>>result = mManager.createRetrofitService(ReportService.class).getOrderTotalStatistics(body);
        return result;
    }

    /**
     * 客户数量总计信息
     */
    public Observable<BaseJson<ReportData.CustomerStatistics>> getCustomTotalStatistics(ReportData.OrderStatisticsParam info) {
        // Takes the same OrderStatisticsParam type as getOrderTotalStatistics, so one filter
        // object can be passed to both the order and the customer totals.
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<ReportData.CustomerStatistics>>result = mManager.createRetrofitService(ReportService.class).getCustomTotalStatistics(body);
        return result;
    }


    /**
     * The reply is a list of PriceProductIdResult entries; the getPriceProductId object is
     * serialized as-is, with null fields dropped.
     */
    public Observable<BaseJson<List<ProductInfoData.PriceProductIdResult>>> getPriceProductList(ProductInfoData.getPriceProductId search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<ProductInfoData.PriceProductIdResult>>>
                result = mManager.createRetrofitService(SupplierToMemberService.class).getPriceProductList(body);
        return result;
    }

    /**
     * 获取商品分类信息
     *
     * @param pram 商品分类参数类
     */
    public Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>> getProductCategoryInfo(ProductInfoData.getProductCategory pram) {
        // A null pram serializes to the literal null and is still posted as the body.
        String gsonStr = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>>
                result = mManager.createRetrofitService(SupplierToMemberService.class).getProductCategoryInfo(body);
        return result;
    }


    /**
     * 查询SPU商品列表
     */
    public Observable<BaseJson<ProductInfoData.ProductSpuListResult>> getSpuProductListByPage(ProductInfoData.ProductSpuListParam pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Delegates to the service method getSpuProductListByPageold; the reply is a single
        // ProductSpuListResult rather than a list.
        Observable<BaseJson<ProductInfoData.ProductSpuListResult>>
                result = mManager.createRetrofitService(SupplierToMemberService.class).getSpuProductListByPageold(body);
        return result;
    }

}
