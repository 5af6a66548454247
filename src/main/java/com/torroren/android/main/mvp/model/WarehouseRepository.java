/*
 * Builds warehouse, stock and product-catalog requests for a Retrofit backend and returns RxJava
 * streams of their wrapped responses. Each request method follows one recipe. It serializes the
 * given parameter object to JSON with Gson, wraps the text in an OkHttp request body typed as
 * UTF-8 JSON, asks the injected repository manager for a service interface, and passes the body to
 * the matching service method. Only the manager reference is kept between calls, so the methods
 * can be called in any order. Each returned Observable goes back to the caller unchanged, with no
 * threading or error handling added here.
 */
package com.torroren.android.main.mvp.model;

import com.google.gson.Gson;
import com.torroren.android.main.mvp.api.ProductMenuService;
import com.torroren.android.main.mvp.api.WarehouseService;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.WarehouseProductDate;
import com.torroren.networklib.mvp.IModel;
import com.torroren.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WarehouseRepository implements IModel {
    public static final int USERS_PER_PAGE = 10;
    /**
     * This is the only dependency; it is set once in the constructor and used by every request
     * method to get a service implementation. Whether repeated createRetrofitService calls return
     * a cached instance depends on the manager.
     */
    private IRepositoryManager mManager;

    /**
     * There is no null check, so a null manager shows up only as a NullPointerException on the
     * first request.
     */
    public WarehouseRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    /**
     * Unlike every other method here, this one goes through ProductMenuService rather than
     * WarehouseService. The response payload is a list of category entries inside the BaseJson
     * wrapper.
     */
    public Observable<BaseJson<List<AddInfoReportData.CategoryResult>>> getCategoryList(AddInfoReportData.CategoryParma pram) {
        // A new Gson per call uses default settings, so null fields are left out of the JSON. A
        // null argument serializes to the literal text null, which is still sent as the body.
        String jsonRes = new Gson().toJson(pram);
        // The charset in the media type makes OkHttp encode the string as UTF-8, so non-ASCII
        // field values reach the server intact. The same header string is repeated in each method
        // below.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(ProductMenuService.class).
                getCategoryList(body);
    }

    /**
     * This list query and the single-product info query below take the same
     * WarehouseProductListParam type, so one filled object can drive both. They differ only in the
     * service method and the result type.
     */
    public Observable<BaseJson<WarehouseProductDate.WarehouseProductList>> getWarehouseProductList(WarehouseProductDate.WarehouseProductListParam search) {
        String jsonRes = new Gson().toJson(search);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                getWarehouseProductList(body);
    }

    public Observable<BaseJson<WarehouseProductDate.WarehouseProductInfo>> getWarehouseProductInfo(WarehouseProductDate.WarehouseProductListParam search) {
        String jsonRes = new Gson().toJson(search);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                getWarehouseProductInfo(body);
    }

    /**
     * This returns the raw BaseJson wrapper with no typed payload, so callers see only what the
     * wrapper itself carries. The same holds for the confirm, create and stock adjustment methods.
     */
    public Observable<BaseJson> getWarehouseProductUpdate(WarehouseProductDate.WarehouseProductUpdate search) {
        String jsonRes = new Gson().toJson(search);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                getWarehouseProductUpdate(body);
    }

    public Observable<BaseJson<WarehouseProductDate.WarehouseInOutList>> getWarehouseInOrOutProductList(WarehouseProductDate.WarehouseInOutListParam search) {
        String jsonRes = new Gson().toJson(search);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                getWarehouseInOrOutProductList(body);
    }

    public Observable<BaseJson<WarehouseProductDate.WarehouseInOutDetails>> getWarehouseInOutDetails(WarehouseProductDate.WarehouseInOutDetailsParam info) {
        String jsonRes = new Gson().toJson(info);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                getWarehouseInOutDetails(body);
    }

    /**
     * Inbound confirmation and outbound confirmation (next method) take the same
     * SaveWarehouseInOutParam shape. The direction is chosen only by which service method is
     * called.
     */
    public Observable<BaseJson> instoreConfirm(WarehouseProductDate.SaveWarehouseInOutParam info) {
        String jsonRes = new Gson().toJson(info);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                instoreConfirm(body);
    }

    public Observable<BaseJson> outstoreConfirm(WarehouseProductDate.SaveWarehouseInOutParam info) {
        String jsonRes = new Gson().toJson(info);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                outstoreConfirm(body);
    }

    /**
     * This method and getProductBatchList share both parameter and result types and differ only in
     * the endpoint reached through WarehouseService.
     */
    public Observable<BaseJson<WarehouseProductDate.WarehouseBatchList>> getBatchList(WarehouseProductDate.WarehouseBatchListParam info) {
        String jsonRes = new Gson().toJson(info);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                getBatchList(body);
    }

    public Observable<BaseJson<WarehouseProductDate.WarehouseBatchList>> getProductBatchList(WarehouseProductDate.WarehouseBatchListParam info) {
        String jsonRes = new Gson().toJson(info);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                getProductBatchList(body);
    }

    public Observable<BaseJson<WarehouseProductDate.WarehouseList>> getWarehouseList(WarehouseProductDate.WarehouseListParam info) {
        String jsonRes = new Gson().toJson(info);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                getWarehouseList(body);
    }

    /**
     * Creating an inbound record and creating an outbound one both use CreateWarehouseInOutParam.
     * The direct stock increase and decrease calls each have their own parameter type.
     */
    public Observable<BaseJson> createInstoreConfirm(WarehouseProductDate.CreateWarehouseInOutParam info) {
        String jsonRes = new Gson().toJson(info);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                createInstoreConfirm(body);
    }

    public Observable<BaseJson> stockIncrease(WarehouseProductDate.StockIncreaseParma info) {
        String jsonRes = new Gson().toJson(info);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                stockIncrease(body);
    }

    public Observable<BaseJson> createOutstoreConfirm(WarehouseProductDate.CreateWarehouseInOutParam info) {
        String jsonRes = new Gson().toJson(info);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                createOutstoreConfirm(body);
    }

    public Observable<BaseJson> stockDecrease(WarehouseProductDate.StockDecreaseParam info) {
        String jsonRes = new Gson().toJson(info);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                stockDecrease(body);
    }

    /**
     * This uses AddInfoReportData request and result types but is still routed through
     * WarehouseService. So are the stock log, available-number and trend-line calls that follow.
     */
    public Observable<BaseJson<AddInfoReportData.ProductListResult>> getProductListByPage(AddInfoReportData.ProductListSearch pram) {
        String jsonRes = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                getProductListByPage(body);
    }

    public Observable<BaseJson<AddInfoReportData.StockLogListResult>> getStockLogList(AddInfoReportData.StockLogListParma pram) {
        String jsonRes = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                getStockLogList(body);
    }

    public Observable<BaseJson<AddInfoReportData.AvailableNumberResult>> getAvailableNumber(AddInfoReportData.CreateOrderParma pram) {
        String jsonRes = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                getAvailableNumber(body);
    }

    /**
     * This takes the same argument type and returns the same AvailableNumberResult payload type as
     * getAvailableNumber. Only the service method differs, so the trend data must fit that result
     * shape.
     */
    public Observable<BaseJson<AddInfoReportData.AvailableNumberResult>> getStockTrendLine(AddInfoReportData.CreateOrderParma pram) {
        String jsonRes = new Gson().toJson(pram);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(WarehouseService.class).
                getStockTrendLine(body);
    }

    /**
     * There is nothing to release: the class holds only the manager reference and creates its Gson
     * and request bodies per call.
     */
    @Override
    public void onDestroy() {

    }
}
