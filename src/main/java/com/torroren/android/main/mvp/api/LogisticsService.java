/*
 * Declares the Retrofit endpoints for the logistics module: order and delivery-slip lists and
 * details, tracking history, driver and vehicle lists, order actions (accept, edit, cancel, sign),
 * assigning people or vehicles to deliveries, batch shipment with its product list, status counts
 * and photo upload. Each call is a POST that sends the caller's RequestBody as-is and returns an
 * RxJava Observable of BaseJson. The Observable does nothing until subscribed. Action endpoints
 * return raw BaseJson, so callers check only the envelope. Order and delivery-slip detail share
 * LogisticsData.LogisticsDetail, and both track calls share a list of getLogisticsTrack, so one
 * screen type can render either. getStatusCount and uploadMultiFile carry no JSON header, so the
 * body's own media type is kept; for uploads this lets a multipart body through unchanged.
 */
package com.torroren.android.main.mvp.api;

import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.CompanyOrderData;
import com.torroren.android.main.mvp.entity.LogisticsData;
import com.torroren.android.main.mvp.entity.StatusCountData;
import com.torroren.android.main.mvp.entity.UpLoadResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 物流接口
 */
public interface LogisticsService {

    /**获取物流跟踪详情接口**/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_track/detail")
    Observable<BaseJson<List<LogisticsData.getLogisticsTrack>>> getLogisticsDetailTrack(@Body RequestBody parmas);

    /**获取物流订单详情接口**/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_order/detail")
    Observable<BaseJson<LogisticsData.LogisticsDetail>> getLogisticsDetail(@Body RequestBody parmas);

    //获取司机列表
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/custom/user/logistics_lists")
    Observable<BaseJson<List<LogisticsData.DriverListMessage>>> getDriverList(@Body RequestBody parmas);

    //修改订单
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_order/edit")
    Observable<BaseJson> getLogisticsUpdate(@Body RequestBody parmas);

    //接单
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_order/confirm")
    Observable<BaseJson> getLogisticsConfirm(@Body RequestBody parmas);

    //分配配送单接口
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_delivery/delivery_user")
    Observable<BaseJson> logisticsAddPeople(@Body RequestBody parmas);

    //已发货接口
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_delivery/set_status")
    Observable<BaseJson> getLogisticsInDistribution(@Body RequestBody parmas);

    //获取配送单物流跟踪详情
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_track/delivery_detail")
    Observable<BaseJson<List<LogisticsData.getLogisticsTrack>>> getLogisticsDistributionDetailTrack(@Body RequestBody parmas);

    //物流手动分配车
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_delivery/delivery_car")
    Observable<BaseJson> logisticsAddDelivery(@Body RequestBody parmas);

    //获取配送单详情
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_delivery/detail")
    Observable<BaseJson<LogisticsData.LogisticsDetail>> getLogisticsDistributionDetail(@Body RequestBody parmas);

    //获取配送车辆及状态接口
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_delivery/delivery_car_list")
    Observable<BaseJson<LogisticsData.getAddCarManage>> getLogisticsCarManage(@Body RequestBody parmas);

    //取消订单
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_order/cancel")
    Observable<BaseJson> getLogisticsCancel(@Body RequestBody parmas);

    //获取配送单列表
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_delivery/list")
    Observable<BaseJson<LogisticsData.LogisticsOrderList>> getDistributionOrderList(@Body RequestBody parmas);

    /**
     * Posts to the delivery module's receive_list path, beside the plain list path used by
     * getDistributionOrderList. It parses into the same LogisticsData.LogisticsOrderList as that
     * method and getLogisticsOrderList, so one list adapter can show results from any of the three
     * without conversion. The path differs only in its last segment, so a change to the delivery
     * route prefix on the server has to be mirrored here and in the neighbouring
     * logistics_delivery methods. Like the other JSON calls, it forces the application/json
     * content type regardless of how the caller built the body. It returns a cold Observable, so
     * each subscription issues one request.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_delivery/receive_list")
    Observable<BaseJson<LogisticsData.LogisticsOrderList>> getDistributionOrderList2(@Body RequestBody parmas);

    //获取订单列表
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_order/list")
    Observable<BaseJson<LogisticsData.LogisticsOrderList>> getLogisticsOrderList(@Body RequestBody parmas);

    //物流状态统计
    @POST("v3/statistics/statistics/get_logistics_status_count")
    Observable<BaseJson<StatusCountData.getStatusCount>> getStatusCount(@Body RequestBody parmas);

    //批量发货
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/batch_delivery")
    Observable<BaseJson> saveBatchDelivery(@Body RequestBody parmas);

    //物流签收
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_delivery/receive")
    Observable<BaseJson> getLogisticsClaim(@Body RequestBody parmas);

    //物流接单
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_delivery/accept")
    Observable<BaseJson> saveLogisticsAccept(@Body RequestBody parmas);

    //车辆管理....添加车辆
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_car/create")
    Observable<BaseJson> getLogisticsAddCar(@Body RequestBody parmas);

    //车辆管理....启用车辆，停用车辆
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_car/save")
    Observable<BaseJson> getLogisticsChangeCar(@Body RequestBody parmas);

    //车辆管理....删除车辆
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/logistics/logistics_car/destroy")
    Observable<BaseJson> getLogisticsRemoveCar(@Body RequestBody parmas);

    //批量发货获取商品列表信息
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/delivery_skus")
    Observable<BaseJson<List<CompanyOrderData>>> getProductListByCompany(@Body RequestBody parmas);

    //上传多张照片接口
    @POST("v3/attachment/attachment/upload")
    Observable<BaseJson<UpLoadResult>> uploadMultiFile(@Body RequestBody parmas);

}
