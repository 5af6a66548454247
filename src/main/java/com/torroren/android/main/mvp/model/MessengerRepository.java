/*
 * Exposes two totals requests, delivery revenue and delivery volume, as Observables built from a
 * JSON-serialized parameter object and a CommonService obtained from the injected repository
 * manager. Neither call depends on the other, and the manager is the only shared state.
 */
package com.torroren.android.main.mvp.model;

import com.google.gson.Gson;
import com.torroren.android.main.mvp.api.CommonService;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.networklib.mvp.IModel;
import com.torroren.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessengerRepository implements IModel {

    /**
     * Assigned once in the constructor and used by both requests. It is not null-checked, so a
     * null manager fails at the first request.
     */
    private IRepositoryManager mManager;

    public MessengerRepository(IRepositoryManager repositoryManager) {

        mManager = repositoryManager;
    }


    /**
     * 交付入账量总额
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<OrderTotalData.OrderRevenueTotal>> getOrderRevenueTotal(OrderTotalData.OrderRevenueTotalParam search) {
        // The default Gson omits unset fields, and OkHttp encodes the body as UTF-8 JSON.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson<OrderTotalData.OrderRevenueTotal>>result = mManager.createRetrofitService(CommonService.class)
                .getOrderRevenueTotal(body);

        return result;
    }

    /**
     * 统计优采交付量
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<List<OrderTotalData.OrderTotalList.OrderTotalVal>>> getOrderTotal(OrderTotalData.OrderTotalParam search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        // The totals come back as a List of OrderTotalVal inside BaseJson, with no sorting or
        // mapping done here.
        Observable<BaseJson<List<OrderTotalData.OrderTotalList.OrderTotalVal>>> result = mManager.createRetrofitService(CommonService.class)
                .getOrderTotal(body);

        return result;
    }


    /**
     * The repository holds nothing, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }
}
