/*
 * Wraps the order, purchase-plan, work-order, warehouse and payment endpoints so callers get
 * RxJava Observables instead of building HTTP bodies themselves. Every request method follows one
 * path: serialize its argument with a fresh Gson into a JSON string, wrap that in an OkHttp
 * RequestBody typed application/json with UTF-8, ask the shared IRepositoryManager for a service
 * interface, call the matching endpoint and return its Observable untouched. The only state is the
 * manager given to the constructor, and no method keeps anything between calls, so they can be
 * called in any order. No method subscribes, maps, retries or handles errors; all of that is left
 * to the caller.
 */
package com.torroren.android.main.mvp.model;

import com.google.gson.Gson;
import com.torroren.android.main.mvp.api.OrderService;
import com.torroren.android.main.mvp.api.UserService;
import com.torroren.android.main.mvp.api.WarehouseService;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.ExpressData;
import com.torroren.android.main.mvp.entity.OrderData;
import com.torroren.android.main.mvp.entity.OrderPayData;
import com.torroren.android.main.mvp.entity.PurchaseOrderData;
import com.torroren.android.main.mvp.entity.PurchasePlanData;
import com.torroren.android.main.mvp.entity.StatusCountData;
import com.torroren.android.main.mvp.entity.TakeDeliveryData;
import com.torroren.android.main.mvp.entity.WarehouseProductDate;
import com.torroren.networklib.mvp.IModel;
import com.torroren.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Purchase
 */

public class PurchaseRepository implements IModel {
    /**
     * Single collaborator shared by every request method; it is assigned only in the constructor,
     * and nothing in the class reassigns or clears it, including onDestroy.
     */
    private IRepositoryManager mManager;
    /**
     * The manager is stored without a null check, so a null argument does not fail here but raises
     * a NullPointerException the first time any request method calls createRetrofitService on it.
     */
    public PurchaseRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }


    /**
     *  买家  订单列表
     */
    public Observable<BaseJson<OrderData.OrderProductList>> getBuyerOrderListByPage(PurchaseOrderData.PurchaseOrderSearch search) {
        //参数转成json发送
        Gson gson = new Gson();
        // Gson writes the search object's fields as a JSON object and by default leaves out fields
        // that are null, so unset filters are absent from the body rather than sent as null;
        // passing a null search does not throw and makes the whole body the JSON literal null.
        String gsonStr = gson.toJson(search);
        // The charset named in the media type is also the encoding OkHttp uses to turn the string
        // into bytes, so any non-ASCII text in the fields is sent as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // The service is fetched from the manager on each call instead of being cached in a field,
        // and the Observable is handed back without subscribing, so this method never waits on a
        // response itself.
        Observable<BaseJson<OrderData.OrderProductList>>result = mManager.createRetrofitService(OrderService.class).getBuyerOrderListByPage(body);
        return result;
    }

    /**
     *  查看银行流水
     */
    public Observable<BaseJson<PurchaseOrderData.FinanceBillData>> getOrderDetail(PurchaseOrderData.FinanceBillSearch search) {
        //参数转成json发送
        Gson gson = new Gson();
        // The request is built from a FinanceBillSearch and the response data is typed as
        // FinanceBillData, sent to the endpoint that OrderService exposes as getOrderDetail; the
        // order-detail calls below use SureOrder and PurchaseOrderDetails instead.
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<PurchaseOrderData.FinanceBillData>>result = mManager.createRetrofitService(OrderService.class).getOrderDetail(body);
        return result;
    }

    /**
     *  卖家  订单列表
     */
    public Observable<BaseJson<OrderData.OrderProductList>> getSellerOrderListByPage(PurchaseOrderData.PurchaseOrderSearch search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Takes the same PurchaseOrderSearch argument and returns the same OrderProductList type
        // as the buyer list above; only the endpoint differs, so one search object can be sent to
        // either list.
        Observable<BaseJson<OrderData.OrderProductList>>result = mManager.createRetrofitService(OrderService.class).getSellerOrderListByPage(body);
        return result;
    }

    /**
     *  买家订单详情
     */
    public Observable<BaseJson<PurchaseOrderData.PurchaseOrderDetails>> getOrderBuyerDetails(PurchaseOrderData.SureOrder search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Buyer and seller detail calls share the SureOrder argument and the PurchaseOrderDetails
        // result type, and differ only in the OrderService endpoint they invoke.
        Observable<BaseJson<PurchaseOrderData.PurchaseOrderDetails>>result = mManager.createRetrofitService(OrderService.class).getOrderBuyerDetails(body);
        return result;
    }

    /**
     *  卖家订单详情
     */
    public Observable<BaseJson<PurchaseOrderData.PurchaseOrderDetails>> getOrderSellerDetails(PurchaseOrderData.SureOrder search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<PurchaseOrderData.PurchaseOrderDetails>>result = mManager.createRetrofitService(OrderService.class).getOrderSellerDetails(body);
        return result;
    }

    /**
     *  订单详情产品列表详情
     */
    public Observable<BaseJson<List<PurchaseOrderData.OrderProductList.Product>>> getOrderProductList(PurchaseOrderData.SureOrder search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // The response data is typed as a plain List of Product rather than a wrapper object like
        // the list calls above, so the caller receives the items directly inside the envelope.
        Observable<BaseJson<List<PurchaseOrderData.OrderProductList.Product>>>result = mManager.createRetrofitService(OrderService.class).getOrderProductList(body);
        return result;
    }


    /**
     * 删除订单
     */
    public Observable<BaseJson> deleteOrder(PurchaseOrderData.CalOrder search){
        //参数转成json发送
        Gson gson = new Gson();
        // CalOrder is the argument for both this delete call and calOrder below; the two methods
        // build identical bodies from the same object and differ only in the endpoint.
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Action calls like this return the raw BaseJson type, so the caller gets no typed data
        // field and has only the envelope to inspect.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).deleteOrder(body);
        return result;
    }

    /**   * 取消订单  */
    public Observable<BaseJson> calOrder(PurchaseOrderData.CalOrder search){
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // This method reaches the endpoint named cancelOrder, while the public method named
        // cancelOrder further down reaches cancelOrderV4 with a CancelOrder argument, so the Java
        // method name and the service method name differ in both places.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).cancelOrder(body);
        return result;
    }


    /**
     * 获取仓库列表  */
    public Observable<BaseJson<WarehouseProductDate.WarehouseList>> getWarehouseList(WarehouseProductDate.WarehouseListParam info){
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // The only request routed through WarehouseService; the rest go to OrderService or
        // UserService.
        Observable<BaseJson<WarehouseProductDate.WarehouseList>> result = mManager.createRetrofitService(WarehouseService.class).getWarehouseList(body);
        return result;
    }


    /**  卖家点击发货  */
    public Observable<BaseJson> deliverGoodsOrder(PurchaseOrderData.SureOrder search){
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // This and the other single-order actions, confirmPaymentOrder, finishOrder, refuseOrder,
        // confirmOrder, sellerConfirmOrder and submitOrder, all send a SureOrder and differ only
        // in which OrderService endpoint receives it.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).orderDeliver(body);
        return result;
    }

    /**  卖家点击确认收款  */
    public Observable<BaseJson> confirmPaymentOrder(PurchaseOrderData.SureOrder search){
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).confirmPaymentOrder(body);
        return result;
    }

    /**  买家点击加标完成  */
    public Observable<BaseJson> finishOrder(PurchaseOrderData.SureOrder search){
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).finishOrder(body);
        return result;
    }

    /**  买家点击批量加标完成  */
    public Observable<BaseJson> batchFinishOrder(PurchaseOrderData.BatchOrder search){
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Batch actions take a BatchOrder instead of a SureOrder; the same type is sent by
        // batchConfirmOrder, batchReceiptOrder and batchSubmitOrder.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).batchFinishOrder(body);
        return result;
    }

    /**  卖家拒绝接单  */
    public Observable<BaseJson> refuseOrder(PurchaseOrderData.SureOrder search){
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).refuseOrder(body);
        return result;
    }
    /**  卖家确认接单  */
    public Observable<BaseJson> confirmOrder (PurchaseOrderData.SureOrder search){
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Same body as refuseOrder for the same SureOrder; the endpoint alone separates accepting
        // from refusing.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).confirmOrder(body);
        return result;
    }

    /**
     * 获取物流单位列表
     */
    public Observable<BaseJson<List<ExpressData>>> getExpressList(){
        //参数转成json发送
        Gson gson = new Gson();
        // No argument object exists for this call, so a String constant is serialized instead; the
        // body is a JSON string value rather than an object and carries no fields.
        String gsonStr = gson.toJson("");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // The response data is a plain List of ExpressData with no paging wrapper type.
        Observable<BaseJson<List<ExpressData>>> result = mManager.createRetrofitService(OrderService.class).getExpressList(body);
        return result;
    }

    /**
     * 卖家对买家修改后的订单进行确认
     */
    public Observable<BaseJson> sellerConfirmOrder(PurchaseOrderData.SureOrder search){
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Shares the SureOrder argument with the other single-order actions; only the endpoint
        // differs.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).sellerConfirmOrder(body);
        return result;
    }


    /**
     * 获取在线支付配置
     */
    public Observable<BaseJson<PurchaseOrderData.OnlineConfigResult>> getOnlinePay(PurchaseOrderData.GetPayType search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Unlike the action calls, this returns typed data, an OnlineConfigResult, built from a
        // GetPayType argument.
        Observable<BaseJson<PurchaseOrderData.OnlineConfigResult>> result = mManager.createRetrofitService(OrderService.class).getOnlinePay(body);
        return result;
    }


    /**
     * 批量确认接单
     */
    public Observable<BaseJson> batchConfirmOrder(PurchaseOrderData.BatchOrder search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Batch counterpart of confirmOrder, sending a BatchOrder to its own endpoint.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).batchConfirmOrder(body);
        return result;
    }

    /**
     * 由买家提交修改订单
     */
    public Observable<BaseJson> submitOrder(PurchaseOrderData.SureOrder search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).submitOrder(body);
        return result;
    }

    /**
     * 由卖家点击收货
     */
    public Observable<BaseJson> receiptOrder(TakeDeliveryData.TakeDeliveryParam search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Receipt of a single order takes a TakeDeliveryParam rather than a SureOrder, while the
        // batch version below takes a BatchOrder, so the two are not filled from the same object.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).receiptOrder(body);
        return result;
    }

    /** 批量确认收货*/
    public Observable<BaseJson> batchReceiptOrder (PurchaseOrderData.BatchOrder search){
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Same BatchOrder argument as batchConfirmOrder and batchFinishOrder; only the endpoint
        // differs.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).batchReceiptOrder(body);
        return result;
    }

    /** 批量申请确认*/
    public Observable<BaseJson> batchSubmitOrder (PurchaseOrderData.BatchOrder search){
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Batch counterpart of submitOrder, sending a BatchOrder to its own endpoint.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).batchSubmitOrder(body);
        return result;
    }


    /**
     * 由买家进行修改订单
     */
    public Observable<BaseJson> editOrder(OrderData.CreateOrderParam info) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // The edit request serializes a full CreateOrderParam, whereas submitOrder above sends
        // only a SureOrder, so editing and submitting need different argument objects.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).editOrder(body);
        return result;
    }

    /**
     * 采购计划列表
     */
    public Observable<BaseJson<PurchasePlanData.PurchasePlanList>> getPurchasePlanListByPage(PurchaseOrderData.PurchasePlanSearch search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // The purchase-plan list uses PurchasePlanSearch and returns PurchasePlanList from
        // PurchasePlanData, not the order list types used above.
        Observable<BaseJson<PurchasePlanData.PurchasePlanList>>result = mManager.createRetrofitService(OrderService.class).getPurchasePlanListByPage(body);
        return result;
    }

    /**
     * 删除采购计划订单
     */
    public Observable<BaseJson> deletePurchasePlan(PurchaseOrderData.PlanOrder search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // deletePurchasePlan, submitPlanOrder and hangPurchasePlan all send a PlanOrder, so one
        // object can drive each of these plan actions by calling the matching method.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).deletePurchasePlan(body);
        return result;
    }

    /**
     * 审核采购计划单
     */
    public Observable<BaseJson> auditPurchasePlan(PurchaseOrderData.AuditPlanOrder search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Plan auditing takes its own AuditPlanOrder type rather than the PlanOrder shared by the
        // other plan actions.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).auditPurchasePlan(body);
        return result;
    }

    /**
     * 工单审核
     */
    public Observable<BaseJson> submitWorkOrder(PurchaseOrderData.AuditWorkOrder search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Sends an AuditWorkOrder to the submitWorkOrder endpoint and returns the raw BaseJson
        // envelope.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).submitWorkOrder(body);
        return result;
    }

    /**
     * 采购计划单提交
     */
    public Observable<BaseJson> submitPlanOrder(PurchaseOrderData.PlanOrder search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Same PlanOrder argument as deletePurchasePlan and hangPurchasePlan; only the endpoint
        // differs.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).submitPlanOrder(body);
        return result;
    }

    /**
     * 挂起采购计划
     */
    public Observable<BaseJson> hangPurchasePlan(PurchaseOrderData.PlanOrder search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Returns only the raw envelope, like the other plan actions.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).hangPurchasePlan(body);
        return result;
    }

    /**
     * 工单列表
     */
    public Observable<BaseJson<PurchasePlanData.WorkOrderList>> getWorkOrderListByPage(PurchaseOrderData.WorkOrderSearch search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Work-order paging uses WorkOrderSearch and returns WorkOrderList from PurchasePlanData.
        Observable<BaseJson<PurchasePlanData.WorkOrderList>>result = mManager.createRetrofitService(OrderService.class).getWorkOrderListByPage(body);
        return result;
    }

    /**
     * 进入工单详情
     */
    public Observable<BaseJson<PurchaseOrderData.WorkOrderDetails>> getPurchaseWorkDetails(PurchaseOrderData.WorkOrderDetailsParam search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Takes a WorkOrderDetailsParam and returns WorkOrderDetails; the plan detail call below
        // uses a different parameter type.
        Observable<BaseJson<PurchaseOrderData.WorkOrderDetails>>result = mManager.createRetrofitService(OrderService.class).getPurchaseWorkDetails(body);
        return result;
    }

    /**
     * 进入采购计划详情
     */
    public Observable<BaseJson<PurchaseOrderData.PurchasePlanDetails>> getPurchasePlanDetails(PurchaseOrderData.PurchasePlanDetailsParam search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // PurchasePlanDetailsParam is shared with getPurchasePlanProductList, so one parameter
        // object can fetch both a plan's details and its product list.
        Observable<BaseJson<PurchaseOrderData.PurchasePlanDetails>>result = mManager.createRetrofitService(OrderService.class).getPurchasePlanDetails(body);
        return result;
    }

    /**
     * 采购订单详情产品列表详情
     */
    public Observable<BaseJson<List<PurchaseOrderData.OrderProductList.Product>>> getPurchasePlanProductList(PurchaseOrderData.PurchasePlanDetailsParam search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Returns the same List of Product type as getOrderProductList, but built from a plan
        // parameter and sent to a plan endpoint.
        Observable<BaseJson<List<PurchaseOrderData.OrderProductList.Product>>>result = mManager.createRetrofitService(OrderService.class).getPurchasePlanProductList(body);
        return result;
    }

    /**
     * 由买家编辑采购计划单
     */
    public Observable<BaseJson> editPurchasePlan(OrderData.CreatePurchasePlanParam info) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Serializes a full CreatePurchasePlanParam, the plan counterpart of the CreateOrderParam
        // used by editOrder.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class).editPurchasePlan(body);
        return result;
    }

    /**
     * 获取订单跟踪查询订单详情
     */
    public Observable<BaseJson<PurchaseOrderData.OrderTrackDetails>> getOrderTrackDetails(PurchaseOrderData.OrderTrack search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Order tracking details come from an OrderTrack argument and return OrderTrackDetails.
        Observable<BaseJson<PurchaseOrderData.OrderTrackDetails>>result = mManager.createRetrofitService(OrderService.class).getOrderTrackDetails(body);
        return result;
    }

    /**
     * 订单跟踪查询订单列表
     */
    public Observable<BaseJson<PurchaseOrderData.PurchaseOrderListResult>> getPurchaseOrderList(PurchaseOrderData.PurchaseOrderList search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Takes a PurchaseOrderList argument and returns PurchaseOrderListResult, separate from
        // the paged buyer and seller lists above.
        Observable<BaseJson<PurchaseOrderData.PurchaseOrderListResult>>result = mManager.createRetrofitService(OrderService.class).getPurchaseOrderList(body);
        return result;
    }

    /**
     * Sends a CancelOrder to the endpoint named cancelOrderV4, which is a different endpoint and
     * argument type from calOrder above.
     */
    public Observable<BaseJson> cancelOrder(PurchaseOrderData.CancelOrder search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(OrderService.class).cancelOrderV4(body);
        return result;
    }

    /**
     * 支付订单
     */
    public Observable<BaseJson<OrderPayData.OrderPayInfo>> payOrder(AddInfoReportData.ConfirmOrderParma search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Payment requests are routed through UserService rather than OrderService, and the reply
        // data is an OrderPayInfo.
        Observable<BaseJson<OrderPayData.OrderPayInfo>> result = mManager.createRetrofitService(UserService.class).payOrder(body);
        return result;
    }

    /**
     * Takes the same PaymentParma as paymentSX but calls a different UserService endpoint and
     * returns SXPayInfoResult instead of SXPayResult.
     */
    public Observable<BaseJson<OrderPayData.SXPayInfoResult>> getSxfInfo(AddInfoReportData.PaymentParma search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<OrderPayData.SXPayInfoResult>> result = mManager.createRetrofitService(UserService.class).getSxfInfo(body);
        return result;
    }

    /**
     * 账单支付
     */
    public Observable<BaseJson<OrderPayData.OrderPayInfo>> billPay (AddInfoReportData.ConfirmOrderParma search){
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Same endpoint, argument type and result type as payOrder, so for the same argument
        // object the two methods send identical requests.
        Observable<BaseJson<OrderPayData.OrderPayInfo>> result = mManager.createRetrofitService(UserService.class).payOrder(body);
        return result;
    }

    /**
     * Takes the same ConfirmOrderParma as payOrder and billPay but calls a separate endpoint and
     * returns only the raw BaseJson envelope.
     */
    public Observable<BaseJson> confirmCash(AddInfoReportData.ConfirmOrderParma search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(UserService.class).confirmCash(body);
        return result;
    }

    /**
     * 随行付接口
     */
    public Observable<BaseJson<OrderPayData.SXPayResult>> paymentSX(AddInfoReportData.PaymentParma search) {
        //参数转成json发送
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // Serializes the PaymentParma and returns an SXPayResult through UserService.
        Observable<BaseJson<OrderPayData.SXPayResult>> result = mManager.createRetrofitService(UserService.class).paymentSX(body);
        return result;
    }

    /**
     * 获取采购订单状态各数量
     */
    public Observable<BaseJson<StatusCountData.getStatusCount>> getStatusCount(){
        //参数转成json发送
        Gson gson = new Gson();
        // As in getExpressList, a String constant is serialized, so the body is a JSON string
        // value with no fields.
        String gsonStr = gson.toJson("");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // The response data is a single getStatusCount object from StatusCountData.
        Observable<BaseJson<StatusCountData.getStatusCount>>result = mManager.createRetrofitService(OrderService.class).getStatusCount(body);
        return result;
    }

    /**
     * Releases nothing and leaves mManager set; the class holds no subscriptions or other
     * resources of its own, so there is nothing here to dispose.
     */
    @Override
    public void onDestroy() {

    }
}
