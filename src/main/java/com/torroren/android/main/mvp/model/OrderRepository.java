/*
 * Wraps order creation, address lookup, purchase product lists, member and SKU searches, retail
 * records, express companies, delivery and payment-channel requests as RxJava Observables. Each
 * method serializes its parameter with a fresh Gson into a UTF-8 JSON RequestBody. It then gets
 * the needed service interface (OrderService, UserService or SupplierToMemberService) from the
 * injected manager and returns that service method's Observable unchanged. Methods do not call
 * each other and share only the manager, so they can be called in any order. Threading and error
 * handling belong to the subscriber.
 */
package com.torroren.android.main.mvp.model;

import com.google.gson.Gson;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.mvp.api.OrderService;
import com.torroren.android.main.mvp.api.SupplierToMemberService;
import com.torroren.android.main.mvp.api.UserService;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.ExpressData;
import com.torroren.android.main.mvp.entity.OrderData;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.entity.PurchaseOrderData;
import com.torroren.android.main.mvp.entity.RetailData;
import com.torroren.android.main.mvp.entity.SupplierData;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.networklib.mvp.IModel;
import com.torroren.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderRepository implements IModel {

    /**
     * Set once by the constructor and used by all request methods. It is not null-checked, so a
     * null value fails only when a request is made.
     */
    private IRepositoryManager mManager;

    public OrderRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    /**
     * 创建订单-商城订单
     *
     * @param search
     * @return
     */
    public Observable<BaseJson> createOrder(OrderData.CreateOrder search) {
        // A default Gson leaves out null fields, so an order missing a value sends no key for it.
        // A null argument becomes the JSON literal null.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class)
                .createOrder(body);

        return result;
    }

    /**
     * 创建订单-团购订单
     *
     * @param search
     * @return
     */
    public Observable<BaseJson> createMemberOrder(OrderData.CreateOrder search) {
        // This sends the same CreateOrder body as createOrder to a different OrderService method.
        // The kind of order is chosen by which method is called, not by a field added here.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class)
                .createMemberOrder(body);

        return result;
    }

    /**
     * 获取默认收货地址
     *
     * @param params
     * @return
     */
    public Observable<BaseJson<UserAddressData.AddressList>> getUserDefaultAddress(UserAddressData.AddressInfoSearch params) {
        String gsonStr = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        // This calls the same getMyAddressListByPage endpoint as getMyAddressListByPage below. No
        // filtering for a default address happens in this class, so that choice rests on the
        // params passed in or on how the caller reads the result.
        Observable<BaseJson<UserAddressData.AddressList>> result = mManager.createRetrofitService(UserService.class)
                .getMyAddressListByPage(body);

        return result;
    }

    /**
     * 创建进货计划订单
     *
     * @param search
     * @return
     */
    public Observable<BaseJson> createPurchasePlanOrder(OrderData.CreatePurchasePlanParam search) {
        String gsonStr = new Gson().toJson(search);
        // The full JSON body is written to the log at error level before sending, so every field
        // of the plan order, including any added later, appears in the log.
        LogHelper.e("planOrder==", gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class)
                .createPurchasePlanOrder(body);

        return result;
    }

    /**
     * 获取交付界面商品列表
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<List<PurchaseOrderData.OrderProductList.Product>>> getPurchaseOrderProductList(SupplierData.MySKUProductParam search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        // The parameter type comes from SupplierData while the result is a List of
        // PurchaseOrderData products. Both must match the OrderService declaration for this to
        // compile.
        Observable<BaseJson<List<PurchaseOrderData.OrderProductList.Product>>> result = mManager.createRetrofitService(OrderService.class)
                .getPurchaseOrderProductList(body);

        return result;
    }

    /**
     * 根据关键字获取小二订单团购-团购商列表
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<SupplierData.MySupplierList>> getMyMemberListByPage(SupplierData.CustomSearch search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        // This uses SupplierToMemberService, as getSkuCustomListByPage below does.
        Observable<BaseJson<SupplierData.MySupplierList>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getMyMemberListByPage(body);

        return result;
    }

    /**
     * 小二进货-录入
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<ProductInfoData.getInputProductResult>> getSkuCustomListByPage(ProductInfoData.getInputProduct search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson<ProductInfoData.getInputProductResult>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getSkuCustomListByPage(body);

        return result;
    }

    /**
     * 选择收货地址
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<UserAddressData.AddressList>> getMyAddressListByPage(UserAddressData.AddressInfoSearch search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson<UserAddressData.AddressList>> result = mManager.createRetrofitService(UserService.class)
                .getMyAddressListByPage(body);

        return result;
    }

    /**
     * 小二销售记录
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<RetailData.RetailListData>> getRetailList(RetailData.RetailListSearch search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        // Retail records are fetched through UserService, not OrderService.
        Observable<BaseJson<RetailData.RetailListData>> result = mManager.createRetrofitService(UserService.class)
                .getRetailList(body);

        return result;
    }

    /**
     * 物流公司列表
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<List<ExpressData>>> getExpressList(PurchaseOrderData.ExpressSearch search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson<List<ExpressData>>> result = mManager.createRetrofitService(OrderService.class)
                .getExpressList(body);

        return result;
    }

    /**
     * 交付
     *
     * @param search
     * @return
     */
    public Observable<BaseJson> deliverGoodsOrder(PurchaseOrderData.SureOrder search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        // Returns bare BaseJson, so any payload in the reply is untyped and callers can only read
        // what BaseJson itself declares.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class)
                .deliverGoodsOrder(body);

        return result;
    }

    /**
     * 获取在线支付通道
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<PurchaseOrderData.OnlineConfigResult>> getOnlinePay(PurchaseOrderData.GetPayType search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        // The payment channel configuration comes back typed as OnlineConfigResult, and the
        // GetPayType fields make up the request body.
        Observable<BaseJson<PurchaseOrderData.OnlineConfigResult>> result = mManager.createRetrofitService(OrderService.class)
                .getOnlinePay(body);

        return result;
    }

    /**
     * No resources are held, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }
}
