/*
 * Builds HTTP request bodies for the app's server calls and hands them to Retrofit service
 * interfaces obtained from an injected repository manager, returning each call as an RxJava
 * Observable that this class never subscribes to. Most methods serialize a parameter object with
 * Gson, wrap the JSON in an application/json UTF-8 RequestBody and pass it to one method on
 * CommonService, UserService, SupplierToMemberService or ProductMenuService. A few methods send a
 * zero-length body or a fixed JSON literal instead, and one builds a multipart form from a file
 * path. The manager is the only state shared by the methods, so they can be called in any order,
 * and threading, error handling and disposal are left to the subscriber.
 */
package com.torroren.android.main.mvp.model;

import android.content.Context;

import com.google.gson.Gson;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.mvp.api.CommonService;
import com.torroren.android.main.mvp.api.ProductMenuService;
import com.torroren.android.main.mvp.api.SupplierToMemberService;
import com.torroren.android.main.mvp.api.UserService;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.AdvData;
import com.torroren.android.main.mvp.entity.AuthorityData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.BusinessMsgData;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.entity.MsgData;
import com.torroren.android.main.mvp.entity.NoticeData;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.entity.ProductData;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.entity.SupplierData;
import com.torroren.android.main.mvp.entity.SupplierNewData;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.android.main.mvp.entity.UserInfoData;
import com.torroren.android.main.mvp.entity.VersionDate;
import com.torroren.networklib.mvp.IModel;
import com.torroren.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Stateless apart from the manager, so one instance can serve several presenters; each method
 * builds a fresh Gson and RequestBody per call rather than caching them.
 */
public class CommRepository implements IModel {
    /**
     * Source of the Retrofit service proxies; every request method asks it for the needed
     * interface at call time instead of keeping service references in fields.
     */
    private IRepositoryManager mManager;

    /**
     * The manager is stored without a check, so a null here only shows up as a
     * NullPointerException on the first request method called, not at construction.
     */
    public CommRepository(IRepositoryManager mManager){
        this.mManager = mManager;
    }

    /**
     * Nothing to release: the class holds no subscriptions or open resources, and cancelling
     * in-flight requests is up to whoever subscribed to the returned Observables.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * If search is null, Gson writes the JSON literal null, which is sent as the body as-is;
     * otherwise the object's non-null fields become the JSON object the version endpoint reads.
     */
    public Observable<BaseJson<VersionDate.VersionResultInfo>> getVersion(VersionDate.VersionInfo search){
        String gsonStr = new Gson().toJson(search);
        // The same media type string is repeated in every JSON method; changing the charset or
        // content type means editing each call site, since there is no shared constant.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<VersionDate.VersionResultInfo>> result = mManager.createRetrofitService(CommonService.class).getVersion(requestBody);
        return result;
    }

    /*获取用户角色*/
    public Observable<BaseJson<List<UserInfoData.CommonData>>> getUserRole(){
        // Gson encodes a Java String as a quoted JSON string, so this body is a JSON string value
        // rather than an object or an empty body; the role list needs no parameters from it.
        String gsonStr = new Gson().toJson("");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<UserInfoData.CommonData>>> result = mManager.createRetrofitService(CommonService.class).getUserRole(requestBody);
        return result;
    }

    /*获取用户部门*/
    public Observable<BaseJson<List<UserInfoData.CommonData>>> getBranchRole(){
        // Built the same way as the role request, so the two differ only in the CommonService
        // method they call.
        String gsonStr = new Gson().toJson("");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<UserInfoData.CommonData>>> result = mManager.createRetrofitService(CommonService.class).getBranchRole(requestBody);
        return result;
    }


    /*获取用户职位*/
    public Observable<BaseJson<List<UserInfoData.CommonData>>> getPostRole(){
        // Same JSON string body again; the result is the same CommonData list type as roles and
        // departments, so one adapter can show all three lists.
        String gsonStr = new Gson().toJson("");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<UserInfoData.CommonData>>> result = mManager.createRetrofitService(CommonService.class).getPostRole(requestBody);
        return result;
    }


    /*获取轮播图*/
    public Observable<BaseJson<AdvData>> getCarouselList(Context context){
        // The body is a fixed literal rather than serialized input: page 1, limit 3, empty order,
        // so at most three carousel entries come back whatever the caller passes, context
        // included.
        String gsonStr = "{\"order\":\"\",\"limit\":3,\"page\":1}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AdvData>> result = mManager.createRetrofitService(CommonService.class).getCarouselList(requestBody);
        return result;
    }

    /*客户关系——客户信息列表*/
    public Observable<BaseJson<SupplierData.MySupplierList>> getMyMemberListByPage(SupplierData.CustomSearch info){
        // Customer list paging is driven entirely by the fields of info; this method adds no
        // defaults, so a page or limit left unset in the object is simply omitted from the JSON.
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<SupplierData.MySupplierList>> result = mManager.createRetrofitService(SupplierToMemberService.class).getMyMemberListByPage(requestBody);
        return result;
    }

    /*供应链——供应商信息列表*/
    public Observable<BaseJson<List<SupplierNewData.SupplierListInfo>>> getMySupplierNewListByPage(SupplierNewData.SupplierSearch pram){
        // Unlike the customer list, the supplier page result is typed as a bare List, so the
        // caller gets no total-count wrapper from this call.
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<SupplierNewData.SupplierListInfo>>> result = mManager.createRetrofitService(SupplierToMemberService.class).getMySupplierNewListByPage(requestBody);
        return result;
    }

    /*供应链——商品SKU信息列表*/
    public Observable<BaseJson<ProductData.SupplierProductList>> getMySkuProductListByPage(SupplierData.MySKUProductParam pram){
        // The SKU page request goes to the same SupplierToMemberService as the two list calls
        // above but returns a ProductData wrapper type.
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<ProductData.SupplierProductList>> result = mManager.createRetrofitService(SupplierToMemberService.class).getMySkuProductListByPage(requestBody);
        return result;
    }

    /*获取商业信息列表*/
    public Observable<BaseJson<BusinessMsgData.BusinessMsgList>> getBusinessMsgList(BusinessMsgData.BusinessMsgListParam search){
        // Business message search parameters are sent unchanged to CommonService; paging, if any,
        // lives in the param object.
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<BusinessMsgData.BusinessMsgList>> result = mManager.createRetrofitService(CommonService.class).getBusinessMsgList(requestBody);
        return result;
    }

    /*获取报价单、供货清单、求购清单、订单统计信息*/
    public Observable<BaseJson<List<OrderTotalData.OrderTotalList.OrderTotalVal>>> getOrderTotal(OrderTotalData.OrderTotalParam pram){
        // Returns one OrderTotalVal per statistic as a list, so callers must match entries by
        // content rather than by a named field.
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<OrderTotalData.OrderTotalList.OrderTotalVal>>> result = mManager.createRetrofitService(CommonService.class).getOrderTotal(requestBody);
        return result;
    }

    /*获取我的页面---报价单收益、供货清单浏览量、求购清单求购量、产品出货量求和*/
    public Observable<BaseJson<OrderTotalData.OrderRevenueTotal>> getOrderRevenueTotal(OrderTotalData.OrderRevenueTotalParam pram){
        // Shares its parameter type with getOrderCount and getLogisticsTotal, so one param
        // instance can drive all three calls on the same screen.
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<OrderTotalData.OrderRevenueTotal>> result = mManager.createRetrofitService(CommonService.class).getOrderRevenueTotal(requestBody);
        return result;
    }

    /*获取我的页面——报价供货清单、求购订单数量*/
    public Observable<BaseJson<OrderTotalData.OrderStatistics>> getOrderCount(OrderTotalData.OrderRevenueTotalParam pram){
        // Same param object as the revenue total, but the endpoint returns counts typed as
        // OrderStatistics.
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<OrderTotalData.OrderStatistics>> result = mManager.createRetrofitService(CommonService.class).getOrderCount(requestBody);
        return result;
    }

    /*我的——获取统计图表*/
    public Observable<BaseJson<OrderTotalData.StatisticsData>> getStatisticsData(){
        // Takes no parameters and sends the JSON string body used by the role lookups; the chart
        // data is selected by the server alone.
        String gsonStr = new Gson().toJson("");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<OrderTotalData.StatisticsData>> result = mManager.createRetrofitService(CommonService.class).getStatisticsData(requestBody);
        return result;
    }

    /*获取首页导航栏BadgeView、我的页面导航栏BadgeView*/
    public Observable<BaseJson<OrderTotalData.PageTotalCount>> getPageMeTotal(OrderTotalData.OrderTotalParam pram){
        // The body is built from an empty string rather than from pram, so no field of pram
        // reaches the server and the request carries zero bytes under a JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        Observable<BaseJson<OrderTotalData.PageTotalCount>> result = mManager.createRetrofitService(CommonService.class).getPageMeTotal(requestBody);
        return result;
    }

    /*平台登录进入客户列表设置默认仓库接口*/
    public Observable<BaseJson> setDefaultWarehouse(OrderTotalData.OrderTotalParam pram){
        // Serialized param goes out unchanged; the result is typed as a raw BaseJson, so only the
        // envelope fields are usable by the caller.
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(CommonService.class).setDefaultWarehouse(requestBody);
        return result;
    }

    /*平台厂家未选择成功仓库，用户点击物流审核失败列表项*/
    public Observable<BaseJson<String>> setWarehouseAudit(OrderTotalData.OrderTotalParam pram){
        // Same param type as setDefaultWarehouse, but the reply data is read as a String.
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<String>> result = mManager.createRetrofitService(CommonService.class).setWarehouseAudit(requestBody);
        return result;
    }

    /*生成融云imp token*/
    public Observable<BaseJson<LoginData.LoginResult>> createRomToken(){
        // Sends the JSON string body and reads the token out of a LoginResult, reusing the login
        // response type rather than a dedicated one.
        String gsonStr = new Gson().toJson("");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<LoginData.LoginResult>> result = mManager.createRetrofitService(CommonService.class).createRomToken(requestBody);
        return result;

    }

    /*消息数量*/
    public Observable<BaseJson<MsgData.MsgTotal>> getMsgTotalCount(){
        // Assigned directly rather than passed through Gson, so this sends a zero-length body,
        // unlike the methods that call toJson on an empty string.
        String gsonStr = "";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<MsgData.MsgTotal>> result = mManager.createRetrofitService(CommonService.class).getMsgTotalCount(requestBody);
        return result;

    }

    /*地址管理列表*/
    public Observable<BaseJson<UserAddressData.AddressList>> getMyAddressListByPage(UserAddressData.AddressInfoSearch pram){
        // Address paging goes through UserService rather than CommonService.
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<UserAddressData.AddressList>> result = mManager.createRetrofitService(UserService.class).getMyAddressListByPage(requestBody);
        return result;

    }

    /*消息列表*/
    public Observable<BaseJson<MsgData.MsgList>> getMsgListByPage(MsgData.MsgListParam pram){
        // Message list paging; the returned MsgList is the same message domain as getMsgDetails
        // and setMsgState below.
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<MsgData.MsgList>> result = mManager.createRetrofitService(CommonService.class).getMsgListByPage(requestBody);
        return result;

    }

    /*消息详情*/
    public Observable<BaseJson<MsgData.MsgDetailsInfo>> getMsgDetails(MsgData.MsgDetailsParam pram){
        // Detail lookup takes a MsgDetailsParam, the same type setMsgState uses to mark a message
        // read, so a caller can reuse the object for both calls.
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<MsgData.MsgDetailsInfo>> result = mManager.createRetrofitService(CommonService.class).getMsgDetails(requestBody);
        return result;

    }

    /*我的菅销页面——通知列表*/
    public Observable<BaseJson<NoticeData.NoticeResult>> getNoticeParam(NoticeData.NoticeParam pram){
        // Notice list and notice detail share NoticeParam, so the detail call is made by filling
        // the same object with the chosen notice's identifiers.
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<NoticeData.NoticeResult>> result = mManager.createRetrofitService(CommonService.class).getNoticeParam(requestBody);
        return result;
    }

    /*手机端-通知详情*/
    public Observable<BaseJson<NoticeData.NoticeItemInfo>> getNoticeItemInfoParam(NoticeData.NoticeParam pram){
        // Same serialization as the list call; only the CommonService method and the
        // NoticeItemInfo result type differ.
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<NoticeData.NoticeItemInfo>> result = mManager.createRetrofitService(CommonService.class).getNoticeItemInfoParam(requestBody);
        return result;
    }

    /*根据消息类型传入消息id更新消息状态为已读*/
    public Observable<BaseJson> setMsgState(MsgData.MsgDetailsParam pram){
        // Reply is a raw BaseJson, so success can only be judged from the envelope fields.
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(CommonService.class).setMsgState(requestBody);
        return result;

    }

    /*获取首页导航栏总数数量*/
    public Observable<BaseJson<OrderTotalData.HomeTotalCount>> getHomeNumTotal(OrderTotalData.OrderTotalParam pram){
        // Like getPageMeTotal, the body comes from an empty string, so pram is not sent and any
        // value, including null, produces the same request.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        Observable<BaseJson<OrderTotalData.HomeTotalCount>> result = mManager.createRetrofitService(CommonService.class).getHomeNumTotal(requestBody);
        return result;
    }

    /*近一月物流信息统计*/
    public Observable<BaseJson<OrderTotalData.LogisticsTotalResult>> getLogisticsTotal(OrderTotalData.OrderRevenueTotalParam pram){
        // Third caller of OrderRevenueTotalParam; the logistics figures cover whatever range the
        // server applies, since no date field is added here.
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<OrderTotalData.LogisticsTotalResult>> result = mManager.createRetrofitService(CommonService.class).getLogisticsTotal(requestBody);
        return result;

    }

    /*获取我的页面导航栏BadgeView---供货*/
    public Observable<BaseJson<OrderTotalData.PageMeSupTotal>> getPageMeSupTotal(OrderTotalData.PageMeLogisticsTotalParam pram) {
        // Zero-length body again, so the PageMeLogisticsTotalParam argument does not influence the
        // request.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        Observable<BaseJson<OrderTotalData.PageMeSupTotal>> result = mManager.createRetrofitService(CommonService.class).getPageMeSupTotal(requestBody);
        return result;
    }

    /*获取我的页面导航栏BadgeView---采购*/
    public Observable<BaseJson<OrderTotalData.PageMePurTotal>> getPageMePurTotal() {
        // Takes no argument and sends a zero-length JSON-typed body, mirroring the supply-side
        // badge call.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        Observable<BaseJson<OrderTotalData.PageMePurTotal>> result = mManager.createRetrofitService(CommonService.class).getPageMePurTotal(requestBody);
        return result;
    }


    ////////////上传文件
    /**
     * 定向策略推送图片
     *
     * @param upLoad
     * @return
     */
    public Observable<BaseJson<UpLoadResult>> uploadMultiFile(UpLoad upLoad) {

        // upLoad.file is treated as a filesystem path; File does not check existence, so a missing
        // file is not detected here.
        File file = new File(upLoad.file);

        // A File-backed body reads the file only when OkHttp writes the request, so an unreadable
        // or missing file fails during the call and reaches the subscriber as an error.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        // Multipart form with two parts: the file under the field name file, using the path's last
        // segment as its filename, and the target folder as a plain text field.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addFormDataPart("folder", upLoad.folder)
                .build();

        // The multipart body goes to ProductMenuService, and the UpLoadResult in the reply is what
        // the caller reads.
        Observable<BaseJson<UpLoadResult>> result = mManager.createRetrofitService(ProductMenuService.class).uploadMultiFile(requestBody);
        return result;
    }


    /**
     * Sends the UpLoad object as JSON rather than multipart, so fields such as file travel as text
     * and no file bytes are read from disk here.
     */
    public Observable<BaseJson<UpLoadResult>> uploadUserAvatar(UpLoad info) {
        String jsonParam = new Gson().toJson(info);

        // Logs the full JSON payload at error level under a fixed tag and label; the same label is
        // used in several methods below whatever the endpoint is.
        LogHelper.e("trace==", "登录参数==" + jsonParam);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson<UpLoadResult>>result = mManager.createRetrofitService(ProductMenuService.class).uploadUserAvatar(requestBody);
        return result;
    }


    /**
     * Serializes the confirm-state query, logs it, and sends it to UserService; the result type
     * carries the state the caller checks.
     */
    public Observable<BaseJson<LoginData.ComfireStateResult>> getComfireState(LoginData.ComfireState info) {
        String jsonParam = new Gson().toJson(info);

        LogHelper.e("trace==", "登录参数==" + jsonParam);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson<LoginData.ComfireStateResult>>result = mManager.createRetrofitService(UserService.class).getComfireState(requestBody);
        return result;
    }

    /**
     * Same log-then-send pattern as getComfireState, returning the management data the server
     * grants for the given info.
     */
    public Observable<BaseJson<AuthorityData.getManagement>> getAuthority(AuthorityData.getCustomMessage info) {
        String jsonParam = new Gson().toJson(info);

        LogHelper.e("trace==", "登录参数==" + jsonParam);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson<AuthorityData.getManagement>>result = mManager.createRetrofitService(UserService.class).getAuthority(requestBody);
        return result;
    }


    /**
     * 疯狂求购机list
     * @param info
     * @return
     */
    public Observable<BaseJson<List<ProductInfoData.DemandListResult>>> getDemandList(ProductInfoData.DemandListParam info) {
        // The demand list comes back as a bare List of results, so paging totals are not available
        // from this reply.
        String jsonParam = new Gson().toJson(info);

        LogHelper.e("trace==", "登录参数==" + jsonParam);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson<List<ProductInfoData.DemandListResult>>>result = mManager.createRetrofitService(UserService.class).getDemandList(requestBody);
        return result;
    }



    /**
     * 查看需求投放的求购详情
     * @param info
     * @return
     */
    public Observable<BaseJson<AddInfoReportData.RequireDetailResult>> getDetail(AddInfoReportData.RequireDetailParma info) {
        // getDetail, cancelDemand and destroyDemand all take a RequireDetailParma, so one object
        // identifying a demand can be passed to each in turn.
        String jsonParam = new Gson().toJson(info);

        LogHelper.e("trace==", "登录参数==" + jsonParam);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson<AddInfoReportData.RequireDetailResult>>result = mManager.createRetrofitService(UserService.class).getDetail(requestBody);
        return result;
    }


    /**
     * 我的需求下架->撤销需求
     * @param info
     * @return
     */
    public Observable<BaseJson<AddInfoReportData.CancelDemandResult>> cancelDemand(AddInfoReportData.RequireDetailParma info) {
        // Cancelling returns a typed CancelDemandResult, unlike destroyDemand which only returns
        // the envelope.
        String jsonParam = new Gson().toJson(info);

        LogHelper.e("trace==", "登录参数==" + jsonParam);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson<AddInfoReportData.CancelDemandResult>>result = mManager.createRetrofitService(UserService.class).cancelDemand(requestBody);
        return result;
    }


    /**
     * 删除求购信息
     * @param info
     * @return
     */
    public Observable<BaseJson> destroyDemand(AddInfoReportData.RequireDetailParma info) {
        // Delete call whose reply is a raw BaseJson, so callers learn success only from the
        // envelope fields.
        String jsonParam = new Gson().toJson(info);

        LogHelper.e("trace==", "登录参数==" + jsonParam);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).destroyDemand(requestBody);
        return result;
    }



    /**
     * 获取超市超市列表
     *        1_卖家公海超市
     *        2_买家公海超市
     *        3_连连超市
     *        4_买/卖家公海报价过滤,并分页
     * @param info
     * @return
     */
    public Observable<BaseJson<AddInfoReportData.SuperMarketListResultResult>> getSuperMarketList(AddInfoReportData.SuperMarketListParma info) {
        // Which market list comes back depends solely on the fields of info; this method sends
        // them through unchanged and adds nothing of its own.
        String jsonParam = new Gson().toJson(info);

        LogHelper.e("trace==", "登录参数==" + jsonParam);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson<AddInfoReportData.SuperMarketListResultResult>>result = mManager.createRetrofitService(UserService.class).getSuperMarketList(requestBody);
        return result;
    }


    /**
     * 疯狂超市->关注的求购清单
     * @param info
     * @return
     */
    public Observable<BaseJson<AddInfoReportData.SuperMarketListResultResult>> getBuyerDemandList(AddInfoReportData.SuperMarketListParma info) {
        // Takes and returns the same types as getSuperMarketList, so the same list adapter and
        // param object work for the followed-demand list.
        String jsonParam = new Gson().toJson(info);

        LogHelper.e("trace==", "登录参数==" + jsonParam);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson<AddInfoReportData.SuperMarketListResultResult>>result = mManager.createRetrofitService(UserService.class).getBuyerDemandList(requestBody);
        return result;
    }


    /**
     * 主营->供货清单
     * @param info
     * @return
     */
    public Observable<BaseJson<AddInfoReportData.SuperMarketListResultResult>> getMainCareList(AddInfoReportData.SuperMarketListParma info) {
        // Third method sharing SuperMarketListParma and its result type; only the UserService
        // endpoint differs.
        String jsonParam = new Gson().toJson(info);

        LogHelper.e("trace==", "登录参数==" + jsonParam);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson<AddInfoReportData.SuperMarketListResultResult>>result = mManager.createRetrofitService(UserService.class).getMainCareList(requestBody);
        return result;
    }



    /**
     * 求购车->成为供货商点击竞价按钮进行竞价
     * @param info
     * @return
     */
    public Observable<BaseJson> postSupplyPrice(AddInfoReportData.PostSupplyPriceParma info) {
        // The bid reply is a raw BaseJson, so a caller can only check the envelope for success.
        String jsonParam = new Gson().toJson(info);

        LogHelper.e("trace==", "登录参数==" + jsonParam);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).postSupplyPrice(requestBody);
        return result;
    }

    /**
     * 关注求购信息
     * @param info
     * @return
     */
    public Observable<BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult>> followRequir(AddInfoReportData.FollowRequirParma info) {
        // Follow and unfollow take the same param and return the same result type, differing only
        // in the endpoint called.
        String jsonParam = new Gson().toJson(info);

        LogHelper.e("trace==", "登录参数==" + jsonParam);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult>>result = mManager.createRetrofitService(UserService.class).followRequir(requestBody);
        return result;
    }

    /**
     * Unlike the follow-demand call, this one neither logs its payload nor uses UserService; it
     * goes to ProductMenuService.
     */
    public Observable<BaseJson<AddInfoReportData.FollowProductListResult.FollowProductResult>> followProduct(AddInfoReportData.FollowProductParma pram){
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.FollowProductListResult.FollowProductResult>> result = mManager.createRetrofitService(ProductMenuService.class).followProduct(requestBody);
        return result;
    }

    /**
     * 取消求购信息关注
     * @param info
     * @return
     */
    public Observable<BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult>> cancelfollowRequir(AddInfoReportData.FollowRequirParma info) {
        // Counterpart of followRequir: the same FollowRequirParma shape identifies the demand to
        // unfollow.
        String jsonParam = new Gson().toJson(info);

        LogHelper.e("trace==", "登录参数==" + jsonParam);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult>>result = mManager.createRetrofitService(UserService.class).cancelfollowRequir(requestBody);
        return result;
    }


    /**
     * 代理商企业审核情况查询
     * @param info
     * @return
     */
    public Observable<BaseJson<List<LoginData.ApplyAuditInfo>>> getApplyAuditList(LoginData.ApplyAuditInfoParam info) {
        // Returns the audit records as a bare List of ApplyAuditInfo, one per record the server
        // reports.
        String jsonParam = new Gson().toJson(info);

        LogHelper.e("trace==", "登录参数==" + jsonParam);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson<List<LoginData.ApplyAuditInfo>>>result = mManager.createRetrofitService(UserService.class).getApplyAuditList(requestBody);
        return result;
    }


    /*消息数量*/
    public Observable<BaseJson<MsgData.MsgTotal>> getRegulatorMsgTotalCount(){
        // Built exactly like getMsgTotalCount, with a zero-length body and the same MsgTotal
        // result, but it calls a separate CommonService endpoint.
        String gsonStr = "";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<MsgData.MsgTotal>> result = mManager.createRetrofitService(CommonService.class).getRegulatorMsgTotalCount(requestBody);
        return result;

    }


    /**
     * 客户信息
     * @param search
     * @return
     */
    public Observable<BaseJson<AddInfoReportData.CustomDetailResult>> getCustomDetail(AddInfoReportData.CustomDetailParams search){
        // Logs the serialized search before sending, like the UserService methods above, although
        // this one targets CommonService.
        String gsonStr = new Gson().toJson(search);
        LogHelper.e("trace==", "登录参数==" + gsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.CustomDetailResult>> result = mManager.createRetrofitService(CommonService.class).getCustomDetail(requestBody);
        return result;
    }


    /**
     * 关注的需求 疯狂求购机list
     * @param search
     * @return
     */
    public Observable<BaseJson<AddInfoReportData.FollowDemandListResult>> getFollowDemandList(AddInfoReportData.FollowDemandListParma search){
        // Followed-demand list from CommonService, with the same payload logging as
        // getCustomDetail.
        String gsonStr = new Gson().toJson(search);
        LogHelper.e("trace==", "登录参数==" + gsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.FollowDemandListResult>> result = mManager.createRetrofitService(CommonService.class).getFollowDemandList(requestBody);
        return result;
    }




    /**
     * 我的——会话用户列表
     * @param info
     * @return
     */
    public Observable<BaseJson<List<UserInfoData.GetUserFriendsResult>>> getUserFriends(UserInfoData.GetUserFriendsParma info) {
        // Conversation user list; no payload logging here, and the result is a bare List of friend
        // entries.
        String jsonParam = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson<List<UserInfoData.GetUserFriendsResult>>> result = mManager.createRetrofitService(UserService.class).getUserFriends(requestBody);
        return result;
    }



    /**
     * 我的——添加会话
     * @param info
     * @return
     */
    public Observable<BaseJson> addFriend(UserInfoData.AddFriendParma info) {
        // Adding a conversation returns only the envelope, so the caller must refresh
        // getUserFriends to see the new entry.
        String jsonParam = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson> result = mManager.createRetrofitService(UserService.class).addFriend(requestBody);
        return result;
    }


    /**
     * 创建会话群组
     * @param info
     * @return
     */
    public Observable<BaseJson> createGroup(UserInfoData.CreateGroupParma info) {
        // Group creation also returns a raw BaseJson; any group identifier would have to come from
        // the envelope or a later list call.
        String jsonParam = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        Observable<BaseJson> result = mManager.createRetrofitService(UserService.class).createGroup(requestBody);
        return result;
    }

    /**
     * Product paging goes to ProductMenuService and returns a ProductListResult wrapper around the
     * page.
     */
    public Observable<BaseJson<AddInfoReportData.ProductListResult>> getProductListByPage(AddInfoReportData.ProductListSearch pram){
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.ProductListResult>> result = mManager.createRetrofitService(ProductMenuService.class).getProductListByPage(requestBody);
        return result;
    }

    /**
     * 获取树状产品菜单
     * @param search
     * @return
     */
    public Observable<BaseJson<ProductInfoData.ProductData>> getProductList(ProductInfoData.ProductSearch search){
        // The product menu request goes through UserService even though the other product calls in
        // this class use ProductMenuService.
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<ProductInfoData.ProductData>> result = mManager.createRetrofitService(UserService.class).getProductList(requestBody);
        return result;
    }

    /**
     * Banner search parameters are serialized and sent to ProductMenuService; the reply is a bare
     * List of banners.
     */
    public Observable<BaseJson<List<ProductInfoData.BannerData>>> getBanner(ProductInfoData.BannerSearch pram){
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<ProductInfoData.BannerData>>> result = mManager.createRetrofitService(ProductMenuService.class).getBanner(requestBody);
        return result;
    }


    /**
     * 获取树状产品菜单
     * @param search
     * @return
     */
    public Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>> getProductCategoryInfo(ProductInfoData.getProductCategory search){
        // The public method name differs from the service method it calls: the request goes to
        // getCategoryWithoutLogin on SupplierToMemberService, returning a list of category
        // results.
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>> result = mManager.createRetrofitService(SupplierToMemberService.class).getCategoryWithoutLogin(requestBody);
        return result;
    }


}
