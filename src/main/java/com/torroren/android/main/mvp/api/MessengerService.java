package com.torroren.android.main.mvp.api;

import com.torroren.android.main.mvp.entity.BaseJson;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 创建訂單接口類
 */
public interface MessengerService {
    //创建订单接口
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order/order/create")
    Observable<BaseJson> createOrder(@Body RequestBody parmas);
}
