package com.torroren.android.main.mvp.api;

import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.FinaceBillData;
import com.torroren.android.main.mvp.entity.FinanceData;
import com.torroren.android.main.mvp.entity.OrderPayData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 财务接口
 */
public interface FinanceService {

	//获取用户账单列表
	@Headers("Content-Type:application/json;charset=UTF-8")
	@POST("v3/retail.order_pay_log/company_lists")
	Observable<BaseJson<List<FinaceBillData.ReatilBillList>>> getRetailOrderList(@Body RequestBody parmas);

	//获取用户账单详情
	@Headers("Content-Type:application/json;charset=UTF-8")
	@POST("v3/retail.order_pay_log/company_detail")
	Observable<BaseJson<List<FinaceBillData.ReatilBillDetailList>>> getCompanyDetailList(@Body RequestBody parmas);


	//获取全部账单列表
	@Headers("Content-Type:application/json;charset=UTF-8")
	@POST("v3/finance/finance_bill/lists")
	Observable<BaseJson<FinanceData.FinaceAllPayList>> getFinanceAllListList(@Body RequestBody parmas);

	//通知接受方确认
	@Headers("Content-Type:application/json;charset=UTF-8")
	@POST("v3/finance/finance_bill/confirm")
	Observable<BaseJson> getConfirmPayOrderInfo(@Body RequestBody parmas);

	//获取历史流水接口
	@Headers("Content-Type:application/json;charset=UTF-8")
	@POST("v3/finance/finance_bill/batch_lists")
	Observable<BaseJson<FinanceData.FinaceHistoryPayList>> getFinanceHistoryList(@Body RequestBody parmas);
	//发起支付
	@Headers("Content-Type:application/json;charset=UTF-8")
	@POST("v3/finance/finance_bill/payment")
	Observable<BaseJson<OrderPayData.OrderPayInfo>> getPayOrderInfo(@Body RequestBody parmas);

	//获取应付账单列表
	@Headers("Content-Type:application/json;charset=UTF-8")
	@POST("v3/finance/finance_bill/should_lists")
	Observable<BaseJson<List<FinanceData.FinaceInfo>>> getFinancePayList(@Body RequestBody parmas);

	//获取往来货款app记录
	@Headers("Content-Type:application/json;charset=UTF-8")
	@POST("v3/finance/finance_bill/loadpay_lists")
	Observable<BaseJson<FinanceData.FinaceMemberPay>> getFinanceMemberPayList(@Body RequestBody parmas);

	//获取往来收款app记录
	@Headers("Content-Type:application/json;charset=UTF-8")
	@POST("v3/finance/finance_bill/receive_lists")
	Observable<BaseJson<FinanceData.FinaceMemberReceive>> getFinanceMemberReceiveList(@Body RequestBody parmas);

	//获取详情
	@Headers("Content-Type:application/json;charset=UTF-8")
	@POST("v3/finance/finance_bill/info")
	Observable<BaseJson<FinanceData.FinacePayDetails>> getFinanceMemberPayDetails(@Body RequestBody parmas);

	//催单接口
	@Headers("Content-Type:application/json;charset=UTF-8")
	@POST("v3/finance/finance_bill/urge")
	Observable<BaseJson> setUrgeBill(@Body RequestBody parmas);


}
