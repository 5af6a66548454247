/*
 * Sends order revenue, order total and app version queries to the backend through CommonService,
 * using the same recipe for each. It serializes the argument to JSON with a new Gson, wraps it as
 * a UTF-8 JSON request body, and returns the service method's Observable unchanged. Only the
 * injected manager reference is stored, so calls are independent and can come in any order.
 */
package com.torroren.android.main.mvp.model;

import com.google.gson.Gson;
import com.torroren.android.main.mvp.api.CommonService;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.entity.VersionDate;
import com.torroren.networklib.mvp.IModel;
import com.torroren.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WholesaleRepository implements IModel {
    public static final int USERS_PER_PAGE = 10;
    private IRepositoryManager mManager;

    public WholesaleRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    public Observable<BaseJson<OrderTotalData.OrderRevenueTotal>> getOrderRevenueTotal(OrderTotalData.OrderRevenueTotalParam search) {
        String jsonRes = new Gson().toJson(search);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(CommonService.class).
                getOrderRevenueTotal(body);
    }

    /**
     * The payload is a list of OrderTotalVal items inside BaseJson, not the enclosing
     * OrderTotalList type.
     */
    public Observable<BaseJson<List<OrderTotalData.OrderTotalList.OrderTotalVal>>> getOrderTotal(OrderTotalData.OrderTotalParam search) {
        String jsonRes = new Gson().toJson(search);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(CommonService.class).
                getOrderTotal(body);
    }

    /**
     * No check comes before the Gson call, so a null VersionInfo is serialized as the text null
     * and still posted.
     */
    public Observable<BaseJson<VersionDate.VersionResultInfo>> getVersion(VersionDate.VersionInfo search) {
        String jsonRes = new Gson().toJson(search);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonRes);
        return mManager.createRetrofitService(CommonService.class).
                getVersion(body);

    }

    @Override
    public void onDestroy() {

    }
}
