/*
 * Declares the Retrofit endpoints for stock levels, stock logs, warehouse lists, batches, stock
 * in/out orders and warehouse products under relative v3/warehouse paths. Each method posts a
 * RequestBody the caller has already built and returns an RxJava Observable. The request is sent
 * only when that Observable is subscribed, and again on each new subscription or retry. Replies
 * are wrapped in BaseJson; methods typed with raw BaseJson give the caller only the envelope's
 * success state and message.
 */
package com.torroren.android.main.mvp.api;

import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.WarehouseProductDate;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 仓库接口: warehouses, warehouse products, stock in/out orders, batches and stock logs. Every
 * call posts the JSON body the repository built.
 */
public interface WarehouseService {
    String HEADER_API_CONTTYPE = "Content-Type:application/json;charset=UTF-8";

    /**
     * The available-number query and the trend line both parse into AvailableNumberResult, so one
     * result class must fit both replies.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.stock/available_number")
    Observable<BaseJson<AddInfoReportData.AvailableNumberResult>> getAvailableNumber(@Body RequestBody body);

    /**
     * Stock decrease and increase return no typed payload; the caller can only check success and
     * read the message.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.stock/decrease")
    Observable<BaseJson> stockDecrease(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.stock/increase")
    Observable<BaseJson> stockIncrease(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.stock/trend_line")
    Observable<BaseJson<AddInfoReportData.AvailableNumberResult>> getStockTrendLine(@Body RequestBody body);

    /**
     * Stock log pages parse into StockLogListResult from the report entity, not the warehouse
     * entity.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.stock_log/lists")
    Observable<BaseJson<AddInfoReportData.StockLogListResult>> getStockLogList(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.warehouse/lists")
    Observable<BaseJson<WarehouseProductDate.WarehouseList>> getWarehouseList(@Body RequestBody body);

    /**
     * The batch list and the per-product batch list share WarehouseBatchList, so a change to that
     * class affects both.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.warehouse_batch/lists")
    Observable<BaseJson<WarehouseProductDate.WarehouseBatchList>> getBatchList(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.warehouse_batch/product_lists")
    Observable<BaseJson<WarehouseProductDate.WarehouseBatchList>> getProductBatchList(@Body RequestBody body);

    /**
     * Creating an in or out order and confirming one are separate endpoints, each returning only
     * the envelope.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.warehouse_inout/create_instore")
    Observable<BaseJson> createInstoreConfirm(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.warehouse_inout/create_outstore")
    Observable<BaseJson> createOutstoreConfirm(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.warehouse_inout/detail")
    Observable<BaseJson<WarehouseProductDate.WarehouseInOutDetails>> getWarehouseInOutDetails(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.warehouse_inout/instore_confirm")
    Observable<BaseJson> instoreConfirm(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.warehouse_inout/lists")
    Observable<BaseJson<WarehouseProductDate.WarehouseInOutList>> getWarehouseInOrOutProductList(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.warehouse_inout/outstore_confirm")
    Observable<BaseJson> outstoreConfirm(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.warehouse_product/detail")
    Observable<BaseJson<WarehouseProductDate.WarehouseProductInfo>> getWarehouseProductInfo(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.warehouse_product/goods_lists")
    Observable<BaseJson<AddInfoReportData.ProductListResult>> getProductListByPage(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.warehouse_product/lists")
    Observable<BaseJson<WarehouseProductDate.WarehouseProductList>> getWarehouseProductList(@Body RequestBody body);

    /**
     * Posts to warehouse_product/save and, like the other write calls, returns no typed result.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/warehouse.warehouse_product/save")
    Observable<BaseJson> getWarehouseProductUpdate(@Body RequestBody body);
}
