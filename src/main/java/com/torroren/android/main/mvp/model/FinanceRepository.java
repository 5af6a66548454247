/*
 * Turns each finance or payment query object into a JSON request body and hands it to the
 * FinanceService method of the same name, which it gets from the repository manager; it returns
 * that call's Observable unchanged. Every method takes the same three steps: serialize the
 * argument with a fresh Gson, wrap the text as a UTF-8 JSON RequestBody, then ask mManager for the
 * service and call it. No state is kept between calls apart from the manager, so the methods can
 * be called in any order. Callers subscribe to the result to act on the reply envelope.
 */
package com.torroren.android.main.mvp.model;

import com.google.gson.Gson;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.mvp.api.FinanceService;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.FinaceBillData;
import com.torroren.android.main.mvp.entity.FinanceData;
import com.torroren.android.main.mvp.entity.OrderPayData;
import com.torroren.networklib.mvp.IModel;
import com.torroren.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FinanceRepository implements IModel {
    /**
     * Supplies the Retrofit service for every request. It is set once in the constructor and never
     * replaced, so a null manager fails only when a method first calls createRetrofitService.
     */
    private IRepositoryManager mManager;

    public FinanceRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    public Observable<BaseJson<List<FinanceData.FinaceInfo>>> getFinancePayList(FinanceData.FinacePayListParam payListParam) {
        // Gson writes the parameter object's fields. With a default Gson, fields left null are
        // left out of the JSON rather than sent as null.
        String gsonStr = new Gson().toJson(payListParam);
        // The media type sets the Content-Type to JSON, and OkHttp encodes the string body in the
        // UTF-8 charset it names.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<FinanceData.FinaceInfo>>> result = mManager.createRetrofitService(FinanceService.class).getFinancePayList(body);
        return result;
    }

    /**
     * Takes the same parameter type as getFinancePayList, but the reply's payload is a single
     * FinaceMemberPay object rather than a list.
     */
    public Observable<BaseJson<FinanceData.FinaceMemberPay>> getFinanceMemberPayList(FinanceData.FinacePayListParam payListParam) {
        String gsonStr = new Gson().toJson(payListParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<FinanceData.FinaceMemberPay>> result = mManager.createRetrofitService(FinanceService.class).getFinanceMemberPayList(body);
        return result;
    }

    /**
     * Also takes the pay-list parameters; only the service method and the FinaceMemberReceive
     * payload type differ.
     */
    public Observable<BaseJson<FinanceData.FinaceMemberReceive>> getFinanceMemberReceiveList(FinanceData.FinacePayListParam payListParam) {
        String gsonStr = new Gson().toJson(payListParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<FinanceData.FinaceMemberReceive>> result = mManager.createRetrofitService(FinanceService.class).getFinanceMemberReceiveList(body);
        return result;
    }

    /**
     * Its detail parameter type is shared with setUrgeBill, so one object of that type fits both
     * calls.
     */
    public Observable<BaseJson<FinanceData.FinacePayDetails>> getFinanceMemberPayDetails(FinanceData.FinacePayDetailsParam payListParam) {
        String gsonStr = new Gson().toJson(payListParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<FinanceData.FinacePayDetails>> result = mManager.createRetrofitService(FinanceService.class).getFinanceMemberPayDetails(body);
        return result;
    }

    public Observable<BaseJson<OrderPayData.OrderPayInfo>> getPayOrderInfo(OrderPayData.OrderPayInfoParam search) {
        String gsonStr = new Gson().toJson(search);
        // The serialized order parameters go to LogHelper.e before sending; this is the only
        // method in this class that logs its request.
        LogHelper.e("apptag==", gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<OrderPayData.OrderPayInfo>> result = mManager.createRetrofitService(FinanceService.class).getPayOrderInfo(body);
        return result;
    }

    /**
     * Returns a raw BaseJson with no typed payload, so callers can read only the reply envelope.
     */
    public Observable<BaseJson> getConfirmPayOrderInfo(OrderPayData.SurePayInfoParam search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(FinanceService.class).getConfirmPayOrderInfo(body);
        return result;
    }

    /**
     * This is the only method here that takes FinacePayHistoryListParam; the reply wraps a single
     * FinaceHistoryPayList object.
     */
    public Observable<BaseJson<FinanceData.FinaceHistoryPayList>> getFinanceHistoryList(FinanceData.FinacePayHistoryListParam payListParam) {
        String gsonStr = new Gson().toJson(payListParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<FinanceData.FinaceHistoryPayList>> result = mManager.createRetrofitService(FinanceService.class).getFinanceHistoryList(body);
        return result;
    }

    /**
     * Shares the pay-list parameters; the reply wraps a single FinaceAllPayList object rather than
     * a list.
     */
    public Observable<BaseJson<FinanceData.FinaceAllPayList>> getFinanceAllListList(FinanceData.FinacePayListParam payListParam) {
        String gsonStr = new Gson().toJson(payListParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<FinanceData.FinaceAllPayList>> result = mManager.createRetrofitService(FinanceService.class).getFinanceAllListList(body);
        return result;
    }

    /**
     * Like getConfirmPayOrderInfo, this yields only the raw envelope with no typed payload.
     */
    public Observable<BaseJson> setUrgeBill(FinanceData.FinacePayDetailsParam payListParam) {
        String gsonStr = new Gson().toJson(payListParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(FinanceService.class).setUrgeBill(body);
        return result;
    }

    /**
     * The search goes as a JSON object of its page and limit.
     */
    public Observable<BaseJson<List<FinaceBillData.ReatilBillList>>> getRetailOrderList(FinaceBillData.ReatilBillListSearch payListParam) {
        String gsonStr = new Gson().toJson(payListParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<FinaceBillData.ReatilBillList>>> result = mManager.createRetrofitService(FinanceService.class).getRetailOrderList(body);
        return result;
    }

    /**
     * The detail search object is serialized whole, like the retail list search above, and the
     * reply payload is a list of detail rows.
     */
    public Observable<BaseJson<List<FinaceBillData.ReatilBillDetailList>>> getCompanyDetailList(FinaceBillData.ReatilBillDetailListSearch search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<FinaceBillData.ReatilBillDetailList>>> result = mManager.createRetrofitService(FinanceService.class).getCompanyDetailList(body);
        return result;
    }

    /**
     * Nothing to release: the only state is the manager reference, which is passed in rather than
     * created here.
     */
    @Override
    public void onDestroy() {

    }
}
