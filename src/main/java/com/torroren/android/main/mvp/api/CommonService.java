/*
 * Declares the Retrofit endpoints that the app's shared screens call for banners, notices, version
 * checks, home-page and order statistics, private messages, customer detail, department and role
 * lists, the chat token and warehouse settings. Every method is a POST whose whole payload is the
 * caller-built okhttp3 RequestBody, and each returns an RxJava Observable of BaseJson, typed with
 * the entity the caller reads from the response or left raw where only the status matters. Because
 * the return type is Observable, the Retrofit instance needs an RxJava call adapter registered;
 * with the standard adapter, nothing is sent until subscription, and each subscription sends its
 * own request. Paths mix v1 and v3 prefixes and are relative, so they resolve against the Retrofit
 * base URL. getBranchRole and getPostRole post to the same path and parse the same list type.
 */
package com.torroren.android.main.mvp.api;

import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.AdvData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.BusinessMsgData;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.entity.MsgData;
import com.torroren.android.main.mvp.entity.NoticeData;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.entity.UserInfoData;
import com.torroren.android.main.mvp.entity.VersionDate;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 公共接口
 */
public interface CommonService {
	String HEADER_API_CONTTYPE = "Content-Type:application/json;charset=UTF-8";

	//获取首页banner
	@POST("v3/carousel/lists")
	Observable<BaseJson<AdvData>> getCarouselList(@Body RequestBody parmas);

	/**
	 * 公告数据接口
	 */
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/setting.notice/lists")
	Observable<BaseJson<NoticeData.NoticeResult>> getNoticeParam(@Body RequestBody parmas);

	/**
	 * 公告数据接口
	 */
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/setting.notice/detail")
	Observable<BaseJson<NoticeData.NoticeItemInfo>> getNoticeItemInfoParam(@Body RequestBody parmas);

	//主页版本更新
	@POST("v3/version/check")
	Observable<BaseJson<VersionDate.VersionResultInfo>> getVersion(@Body RequestBody parmas);

	//获取首页统计数量接口
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/statistics/statistics/count")
	Observable<BaseJson<OrderTotalData.HomeTotalCount>> getHomeNumTotal(@Body RequestBody parmas);

	//统计接口
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/statistics.statistics/order_count")
	Observable<BaseJson<OrderTotalData.OrderStatistics>> getOrderCount(@Body RequestBody parmas);

	//首页我的总额接口
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/statistics.statistics/count")
	Observable<BaseJson<OrderTotalData.StatisticsData>> getStatisticsData(@Body RequestBody parmas);

	//首页我的总额接口
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/statistics.statistics/count_bulletin")
	Observable<BaseJson<OrderTotalData.OrderRevenueTotal>> getOrderRevenueTotal(@Body RequestBody parmas);


	//信息报备数据接口
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/custom.custom/detail")
	Observable<BaseJson<AddInfoReportData.CustomDetailResult>> getCustomDetail(@Body RequestBody parmas);

	//信息报备数据接口
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/demand.demand/custom_lists")
	Observable<BaseJson<AddInfoReportData.FollowDemandListResult>> getFollowDemandList(@Body RequestBody parmas);

	//物流统计
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/statistics/statistics/logistics_count")
	Observable<BaseJson<OrderTotalData.LogisticsTotalResult>> getLogisticsTotal(@Body RequestBody parmas);

	//获取消息列表接口
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/setting.private_message/message_lists")
	Observable<BaseJson<MsgData.MsgList>> getMsgListByPage(@Body RequestBody parmas);

	//更新消息为已读
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/setting.private_message/update")
	Observable<BaseJson> setMsgState(@Body RequestBody parmas);

	//获取统计消息条数接口
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/setting.private_message/message_num")
	Observable<BaseJson<MsgData.MsgTotal>> getMsgTotalCount(@Body RequestBody parmas);

	//获取消息详情接口
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/setting.private_message/detail")
	Observable<BaseJson<MsgData.MsgDetailsInfo>> getMsgDetails(@Body RequestBody parmas);

	//获取业务消息列表
	@POST("v1/setting/private_message/lists")
	Observable<BaseJson<BusinessMsgData.BusinessMsgList>> getBusinessMsgList(@Body RequestBody parmas);

	//获取统计消息条数接口
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/regulator.regulator_news/count")
	Observable<BaseJson<MsgData.MsgTotal>> getRegulatorMsgTotalCount(@Body RequestBody parmas);

	//首页...我的采购接口
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/order/order/user_order_num")
	Observable<BaseJson<OrderTotalData.PageTotalCount>> getPageMeTotal(@Body RequestBody parmas);

	//首页...我的采购接口-采购统计
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/custom.custom/buyer_count")
	Observable<BaseJson<OrderTotalData.PageMePurTotal>> getPageMePurTotal(@Body RequestBody parmas);

	//首页...我的预览接口-销售统计
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/custom.custom/seller_count")
	Observable<BaseJson<OrderTotalData.PageMeSupTotal>> getPageMeSupTotal(@Body RequestBody parmas);

	//首页...本周订单趋势统计图
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/order/order/week_count")
	Observable<BaseJson<List<OrderTotalData.OrderTotalList.OrderTotalVal>>> getOrderTotal(@Body RequestBody parmas);

	/**创建融云token**/
	@Headers("Content-Type:application/json;charset=UTF-8")
	@POST("v3/custom.user/create_rongrun")
	Observable<BaseJson<LoginData.LoginResult>> createRomToken(@Body RequestBody parmas);

	/**
	 * 获取部门列表
	 */
	@POST("v1/custom.branch/lists")
	Observable<BaseJson<List<UserInfoData.CommonData>>> getBranchRole(@Body RequestBody parmas);

	/**
	 * 获取用户角色列表
	 */
	@POST("v3/custom.user_role/lists")
	Observable<BaseJson<List<UserInfoData.CommonData>>> getUserRole(@Body RequestBody parmas);

	/**
	 * 获取岗位列表
	 */
	@POST("v1/custom.branch/lists")
	Observable<BaseJson<List<UserInfoData.CommonData>>> getPostRole(@Body RequestBody parmas);

	/**
	 * 设置默认仓库接口
	 */
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/custom.custom/set_stock")
	Observable<BaseJson> setDefaultWarehouse(@Body RequestBody parmas);

	/**
	 * 获取仓库状态接口
	 */
	@Headers(HEADER_API_CONTTYPE)
	@POST("v3/custom.custom/get_stock_status")
	Observable<BaseJson<String>> setWarehouseAudit(@Body RequestBody parmas);



}
