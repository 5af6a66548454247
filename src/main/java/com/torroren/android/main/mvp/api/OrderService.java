/*
 * Declares the Retrofit endpoints for the order lifecycle, purchase plans, work orders, payment,
 * delivery, express lists and order status counts. Retrofit turns each method into an RxJava
 * Observable, and nothing is sent until it is subscribed; each subscription sends its own request.
 * Action endpoints return the raw BaseJson envelope without typed data, while query endpoints
 * parse their data into a typed BaseJson<T>. Paths are relative and resolve against the base URL
 * of the Retrofit instance that creates this interface. The calls share no state, and nothing here
 * enforces an order between steps such as create, submit, confirm, deliver, receipt and finish.
 */
package com.torroren.android.main.mvp.api;

import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.ExpressData;
import com.torroren.android.main.mvp.entity.OrderData;
import com.torroren.android.main.mvp.entity.OrderPayData;
import com.torroren.android.main.mvp.entity.PurchaseOrderData;
import com.torroren.android.main.mvp.entity.PurchasePlanData;
import com.torroren.android.main.mvp.entity.StatusCountData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface OrderService {

    /**
     * 创建临时订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/create")
    Observable<BaseJson> createOrder(@Body RequestBody requestBody);

    /**
     * 以会员身份购物下单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/create")
    Observable<BaseJson> createMemberOrder(@Body RequestBody requestBody);

    /**
     * 删除临时订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/delete")
    Observable<BaseJson> deleteOrder(@Body RequestBody requestBody);

    /**
     * 修改临时订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/edit")
    Observable<BaseJson> editOrder(@Body RequestBody requestBody);

    /**
     * 提交临时订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/submit")
    Observable<BaseJson> submitOrder(@Body RequestBody requestBody);

    /**
     * 卖家确认临时订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/confirm")
    Observable<BaseJson> confirmOrder(@Body RequestBody requestBody);

    /**
     * 批量确认临时订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/batch_confirm")
    Observable<BaseJson> batchConfirmOrder(@Body RequestBody requestBody);

    /**
     * 卖家拒绝订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/refuse")
    Observable<BaseJson> refuseOrder(@Body RequestBody requestBody);

    /**
     * 取消临时订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/cancel")
    Observable<BaseJson> cancelOrder(@Body RequestBody requestBody);

    /**
     * 批量提交临时订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/batch_submit")
    Observable<BaseJson> batchSubmitOrder(@Body RequestBody requestBody);

    /**
     * 订单列表（买家）
     **/
    @POST("v3/order.order/buyer_lists")
    Observable<BaseJson<PurchaseOrderData.PurchaseOrderListResult>> getPurchaseOrderList(@Body RequestBody requestBody);

    /**
     * 订单详情（买家）
     **/
    @POST("v3/order/order/buyer_detail")
    Observable<BaseJson<PurchaseOrderData.PurchaseOrderDetails>> getOrderBuyerDetails(@Body RequestBody requestBody);

    /**
     * 订单详情（卖家）
     **/
    @POST("v3/order/order/seller_detail")
    Observable<BaseJson<PurchaseOrderData.PurchaseOrderDetails>> getOrderSellerDetails(@Body RequestBody requestBody);

    /**
     * 订单详情
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order.order/buyer_detail")
    Observable<BaseJson<PurchaseOrderData.FinanceBillData>> getOrderDetail(@Body RequestBody jsonBody);

    /**
     * 订单SKU
     **/
    @POST("v3/order/order_sku/detail")
    Observable<BaseJson<List<PurchaseOrderData.OrderProductList.Product>>> getOrderProductList(@Body RequestBody requestBody);

    /**
     * 订单SKU
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order_sku/lists")
    Observable<BaseJson<List<PurchaseOrderData.OrderProductList.Product>>> getPurchaseOrderProductList(@Body RequestBody requestBody);

    /**
     * 订单物流信息
     **/
    @POST("v3/order/order_track/detail")
    Observable<BaseJson<PurchaseOrderData.OrderTrackDetails>> getOrderTrackDetails(@Body RequestBody requestBody);

    /**
     * 采购计划单列表
     **/
    @POST("v3/purchase.purchase_plan/lists")
    Observable<BaseJson<PurchasePlanData.PurchasePlanList>> getPurchasePlanListByPage(@Body RequestBody requestBody);

    /**
     * 采购计划单详情
     **/
    @GET("v3/purchase_plan/detail")
    Observable<BaseJson<PurchaseOrderData.PurchaseOrderDetails>> getPurchasePlanDetails(@QueryMap Map<String, String> map);

    /**
     * 采购计划单详情
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/purchase.purchase_plan/detail")
    Observable<BaseJson<PurchaseOrderData.PurchasePlanDetails>> getPurchasePlanDetails(@Body RequestBody jsonBody);

    /**
     * 采购计划列表SKU
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/purchase.purchase_sku/lists")
    Observable<BaseJson<List<PurchaseOrderData.OrderProductList.Product>>> getPurchasePlanProductList(@Body RequestBody jsonBody);

    /**
     * 采购计划创建订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/purchase.purchase_plan/create")
    Observable<BaseJson> createPurchasePlanOrder(@Body RequestBody requestBody);

    /**
     * 采购计划编辑订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/purchase.purchase_plan/edit")
    Observable<BaseJson> editPurchasePlan(@Body RequestBody requestBody);

    /**
     * 采购计划删除订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/purchase.purchase_plan/delete")
    Observable<BaseJson> deletePurchasePlan(@Body RequestBody requestBody);

    /**
     * 采购计划提交订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/purchase.purchase_plan/submit")
    Observable<BaseJson> submitPlanOrder(@Body RequestBody requestBody);

    /**
     * 采购计划暂停订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/purchase.purchase_plan/hang")
    Observable<BaseJson> hangPurchasePlan(@Body RequestBody requestBody);

    /**
     * 采购计划审核
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/purchase.purchase_plan/review")
    Observable<BaseJson> auditPurchasePlan(@Body RequestBody requestBody);

    /**
     * 采购计划同意
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/purchase_plan/review")
    Observable<BaseJson> reviewPurchasePlan(@Body RequestBody requestBody);

    /**
     * 采购计划终止
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/purchase_plan/confirm")
    Observable<BaseJson> confirmPurchasePlan(@Body RequestBody requestBody);

    /**
     * 采购计划拒绝
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/purchase_plan/refused")
    Observable<BaseJson> refusedPurchasePlan(@Body RequestBody requestBody);

    /**
     * 账单配置
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/finance/finance_account/online_account")
    Observable<BaseJson<PurchaseOrderData.OnlineConfigResult>> getOnlinePay(@Body RequestBody requestBody);

    /**
     * 卖家确认到款
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order.order/seller_confirm")
    Observable<BaseJson> sellerConfirmOrder(@Body RequestBody requestBody);

    /**
     * 买家确认付款
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order.order/confirm_payment")
    Observable<BaseJson> confirmPaymentOrder(@Body RequestBody requestBody);

    /**
     * 卖家确认发货
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order.order/delivery")
    Observable<BaseJson> orderDeliver(@Body RequestBody requestBody);

    /**
     * 零售子订单发货
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/retail/order_sub/delivery")
    Observable<BaseJson> deliverGoodsOrder(@Body RequestBody requestBody);

    /**
     * 买家确认到货
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/receipt")
    Observable<BaseJson> receiptOrder(@Body RequestBody requestBody);

    /**
     * 批量确认到货
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/batch_receipt")
    Observable<BaseJson> batchReceiptOrder(@Body RequestBody requestBody);

    /**
     * 批量完成订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/batch_finish")
    Observable<BaseJson> batchFinishOrder(@Body RequestBody requestBody);

    /**
     * 订单完成
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/finish")
    Observable<BaseJson> finishOrder(@Body RequestBody requestBody);

    /**
     * 获取物流快递列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/setting.delivery/lists")
    Observable<BaseJson<List<ExpressData>>> getExpressList(@Body RequestBody requestBody);

    /**
     * 获取交易数据
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/finance/finance_bill/lists")
    Observable<BaseJson<OrderPayData.OrderPayInfo>> getPayOrderList(@Body RequestBody requestBody);

    /**
     * 获取状态统计
     **/
    @POST("v3/statistics/statistics/get_order_status_count")
    Observable<BaseJson<StatusCountData.getStatusCount>> getStatusCount(@Body RequestBody requestBody);

    /**
     * 获取首页我的订单列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order.order/buyer_lists")
    Observable<BaseJson<OrderData.OrderProductList>> getBuyerOrderListByPage(@Body RequestBody requestBody);

    /**
     * 采购订单，取消订单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order.order/cancel")
    Observable<BaseJson> cancelOrderV4(@Body RequestBody requestBody);

    /**
     * 获取首页我的销售列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/seller_lists")
    Observable<BaseJson<OrderData.OrderProductList>> getSellerOrderListByPage(@Body RequestBody requestBody);

    /**
     * 工单列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/purchase/purchase_task/lists")
    Observable<BaseJson<PurchasePlanData.WorkOrderList>> getWorkOrderListByPage(@Body RequestBody requestBody);

    /**
     * 提交工单信息
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/purchase.purchase_task/confirm")
    Observable<BaseJson> submitWorkOrder(@Body RequestBody requestBody);

    /**
     * 工单详情
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/purchase/purchase_task/detail")
    Observable<BaseJson<PurchaseOrderData.WorkOrderDetails>> getPurchaseWorkDetails(@Body RequestBody requestBody);


}
