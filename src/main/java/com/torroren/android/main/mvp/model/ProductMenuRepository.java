/*
 * Wraps the app's remote calls behind one model object. Each public method turns its parameter
 * object into a request body, gets a Retrofit service interface from the shared repository
 * manager, and returns that service's Observable unchanged. Most methods serialize the parameter
 * with Gson into a UTF-8 JSON body, a few take no argument and call the service directly, and the
 * upload method builds a multipart form instead. Each method targets one of three service
 * interfaces: ProductMenuService, UserService or SupplierToMemberService. The class keeps no state
 * besides the manager, so the methods can be called in any order, and the caller subscribes to and
 * disposes each returned stream.
 */
package com.torroren.android.main.mvp.model;

import com.google.gson.Gson;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.mvp.api.ProductMenuService;
import com.torroren.android.main.mvp.api.SupplierToMemberService;
import com.torroren.android.main.mvp.api.UserService;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.HelpPoorData;
import com.torroren.android.main.mvp.entity.OrderPayData;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.networklib.mvp.IModel;
import com.torroren.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProductMenuRepository implements IModel {
    /**
     * The only dependency. Each method asks it for a service instance through
     * createRetrofitService on every call, so no service object is cached in this class.
     */
    private IRepositoryManager mManager;

    /**
     * Stores the manager as given, without a null check, so a null manager shows up only as a
     * NullPointerException in the first request method called.
     */
    public ProductMenuRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * Left empty because the repository opens nothing of its own. Any request in flight belongs to
     * whoever subscribed to a returned Observable and has to be disposed there.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * Serializes the report with a new default Gson, which leaves out fields whose value is null,
     * so unset fields are missing from the JSON instead of being sent as null. A null pram itself
     * becomes the JSON text null.
     */
    public Observable<BaseJson<AddInfoReportData.AddInfoReportResult>> addInfoReport(AddInfoReportData.InfoReportParma pram) {
        String gsonStr = new Gson().toJson(pram);
        // The media type string is fixed and well formed, so MediaType.parse returns a value, and
        // the body carries the JSON text encoded with the UTF-8 charset it names.
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // The method never subscribes, so when the request runs, on which thread, and how its
        // errors are handled are all decided by the caller's subscription.
        Observable<BaseJson<AddInfoReportData.AddInfoReportResult>> result = mManager.createRetrofitService(ProductMenuService.class).addInfoReport(requestParams);
        return result;
    }

    /**
     * The list element type in the return must match the one declared by
     * ProductMenuService.getBanner for this assignment to compile, so changing one means changing
     * both.
     */
    public Observable<BaseJson<List<ProductInfoData.BannerData>>> getBanner(ProductInfoData.BannerSearch pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<ProductInfoData.BannerData>>> result = mManager.createRetrofitService(ProductMenuService.class).getBanner(requestParams);
        return result;
    }

    /**
     * Takes the same parameter and result types as addInfoReport; the two differ only in which
     * ProductMenuService method receives the body.
     */
    public Observable<BaseJson<AddInfoReportData.AddInfoReportResult>> postSaveInfo(AddInfoReportData.InfoReportParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.AddInfoReportResult>> result = mManager.createRetrofitService(ProductMenuService.class).postSaveInfo(requestParams);
        return result;
    }

    /**
     * Returns a raw BaseJson with no type argument, so subscribers get the envelope only, and any
     * payload inside it is untyped.
     */
    public Observable<BaseJson> psotReviewMessage(AddInfoReportData.RegulatorReviewParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(ProductMenuService.class).psotReviewMessage(requestParams);
        return result;
    }

    /**
     * Reuses the AddInfoReportResult result type of addInfoReport but sends a RegulatorParma body,
     * so the two result handlers can be shared while the request fields differ.
     */
    public Observable<BaseJson<AddInfoReportData.AddInfoReportResult>> postRegulatorSaveInfo(AddInfoReportData.RegulatorParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.AddInfoReportResult>> result = mManager.createRetrofitService(ProductMenuService.class).postRegulatorSaveInfo(requestParams);
        return result;
    }

    /**
     * Paging values travel inside the ProductListSearch object. The method passes them through
     * untouched, so page numbers and sizes are whatever the caller set, and unset ones are left
     * out of the JSON.
     */
    public Observable<BaseJson<AddInfoReportData.ProductListResult>> getProductListByPage(AddInfoReportData.ProductListSearch pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.ProductListResult>> result = mManager.createRetrofitService(ProductMenuService.class).getProductListByPage(requestParams);
        return result;
    }


    /**
     * Shares both parameter and result types with getProductListByPage, so one search object and
     * one result handler can serve both lists.
     */
    public Observable<BaseJson<AddInfoReportData.ProductListResult>> getRecentlyBrowsed(AddInfoReportData.ProductListSearch pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.ProductListResult>> result = mManager.createRetrofitService(ProductMenuService.class).getRecentlyBrowsed(requestParams);
        return result;
    }

    /**
     * Sends the same FollowProductParma type that cancelFollow takes, and both go to
     * ProductMenuService, but following returns a FollowProductResult while cancelling returns a
     * CancelFollowResult.
     */
    public Observable<BaseJson<AddInfoReportData.FollowProductListResult.FollowProductResult>> followProduct(AddInfoReportData.FollowProductParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.FollowProductListResult.FollowProductResult>> result = mManager.createRetrofitService(ProductMenuService.class).followProduct(requestParams);
        return result;
    }


    /**
     * Unlike the product follow pair, which uses ProductMenuService, this requirement
     * follow/unfollow pair goes through UserService and returns the same FollowRequirResult type
     * as followRequir.
     */
    public Observable<BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult>> cancelfollowRequir(AddInfoReportData.FollowRequirParma info) {
        String gsonStr = new Gson().toJson(info);
        // Passes the full serialized JSON to LogHelper.e under a fixed tag before the body is
        // built, so every field value sent is also handed to that logger.
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult>>result = mManager.createRetrofitService(UserService.class).cancelfollowRequir(requestParams);
        return result;
    }


    /**
     * Reuses ProductListSearch as the query object but reads a FollowProductListResult back, so
     * the paging fields work as in getProductListByPage while the result shape differs.
     */
    public Observable<BaseJson<AddInfoReportData.FollowProductListResult>> getFollowProductListByPage(AddInfoReportData.ProductListSearch pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.FollowProductListResult>> result = mManager.createRetrofitService(ProductMenuService.class).getFollowProductListByPage(requestParams);
        return result;
    }


    /**
     * Same request shape as followProduct; only the ProductMenuService method and the result type
     * differ.
     */
    public Observable<BaseJson<AddInfoReportData.CancelFollowResult>> cancelFollow(AddInfoReportData.FollowProductParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.CancelFollowResult>> result = mManager.createRetrofitService(ProductMenuService.class).cancelFollow(requestParams);
        return result;
    }

    /**
     * Goes through UserService and logs its JSON the same way as cancelfollowRequir. It returns a
     * raw BaseJson, so only the envelope's own fields reach the caller.
     */
    public Observable<BaseJson> postSupplyPrice(AddInfoReportData.PostSupplyPriceParma info) {
        String gsonStr = new Gson().toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).postSupplyPrice(requestParams);
        return result;
    }

    /**
     * Order creation goes to ProductMenuService, while confirmOrder and payOrder go to UserService
     * with a ConfirmOrderParma, so a caller chaining them has to copy what it needs from
     * CreateOrderResult into that parameter itself.
     */
    public Observable<BaseJson<AddInfoReportData.CreateOrderResult>> createOrder(AddInfoReportData.CreateOrderParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.CreateOrderResult>> result = mManager.createRetrofitService(ProductMenuService.class).createOrder(requestParams);
        return result;
    }

    /**
     * Takes the same ShelvesParma type as doDelete, and both return a raw BaseJson; only the
     * ProductMenuService method they call differs.
     */
    public Observable<BaseJson> doShelves(AddInfoReportData.ShelvesParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(ProductMenuService.class).doShelves(requestParams);
        return result;
    }

    /**
     * Same body construction as doShelves. The shelves parameter type is shared, so a single
     * object built for one action can be passed to the other.
     */
    public Observable<BaseJson> doDelete(AddInfoReportData.ShelvesParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(ProductMenuService.class).doDelete(requestParams);
        return result;
    }


    /**
     * Shares parameter and result types with getReviewedDetailInfo, so one detail screen can be
     * filled from either call by changing only which method runs.
     */
    public Observable<BaseJson<AddInfoReportData.InfoReportDetailResult>> getDetailInfo(AddInfoReportData.InfoReportDetailParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.InfoReportDetailResult>> result = mManager.createRetrofitService(ProductMenuService.class).getDetailInfo(requestParams);
        return result;
    }

    /**
     * Same request as getDetailInfo sent to a different ProductMenuService method; the returned
     * InfoReportDetailResult is read the same way.
     */
    public Observable<BaseJson<AddInfoReportData.InfoReportDetailResult>> getReviewedDetailInfo(AddInfoReportData.InfoReportDetailParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.InfoReportDetailResult>> result = mManager.createRetrofitService(ProductMenuService.class).getReviewedDetailInfo(requestParams);
        return result;
    }

    /**
     * Adding returns a typed AddProductResult, while the edit methods take the same
     * AddProductParma and return only a raw BaseJson.
     */
    public Observable<BaseJson<AddInfoReportData.AddProductResult>> addProduct(AddInfoReportData.AddProductParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.AddProductResult>> result = mManager.createRetrofitService(ProductMenuService.class).addProduct(requestParams);
        return result;
    }

    /**
     * Mirrors addProduct with the same types; only the ProductMenuService method that receives the
     * body differs.
     */
    public Observable<BaseJson<AddInfoReportData.AddProductResult>> addRetailProduct(AddInfoReportData.AddProductParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.AddProductResult>> result = mManager.createRetrofitService(ProductMenuService.class).addRetailProduct(requestParams);
        return result;
    }

    /**
     * Reuses AddProductParma for edits; fields left null on the object are omitted by Gson and so
     * are not sent at all.
     */
    public Observable<BaseJson> editProduct(AddInfoReportData.AddProductParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(ProductMenuService.class).editProduct(requestParams);
        return result;
    }

    /**
     * Same shape as editProduct, sent to the retail edit method of ProductMenuService.
     */
    public Observable<BaseJson> editRetailProduct(AddInfoReportData.AddProductParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(ProductMenuService.class).editRetailProduct(requestParams);
        return result;
    }

    /**
     * This overload builds no body and calls the service's no-argument getUnitList. Which overload
     * runs is fixed at compile time by whether an argument is given.
     */
    public Observable<BaseJson<List<AddInfoReportData.UnitResult>>> getUnitList() {
        Observable<BaseJson<List<AddInfoReportData.UnitResult>>> result = mManager.createRetrofitService(ProductMenuService.class).getUnitList();
        return result;
    }

    /**
     * This overload serializes the UnitParma and calls the one-argument service method, returning
     * the same list type as the no-argument version.
     */
    public Observable<BaseJson<List<AddInfoReportData.UnitResult>>> getUnitList(AddInfoReportData.UnitParma parma) {
        String gsonStr = new Gson().toJson(parma);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<AddInfoReportData.UnitResult>>> result = mManager.createRetrofitService(ProductMenuService.class).getUnitList(requestParams);
        return result;
    }


    /**
     * The area query object is serialized as is, so any level or parent selection lives entirely
     * in the fields the caller sets on AreaListSearch.
     */
    public Observable<BaseJson<AddInfoReportData.AreaListResult>> getAreaList(AddInfoReportData.AreaListSearch pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.AreaListResult>> result = mManager.createRetrofitService(ProductMenuService.class).getAreaList(requestParams);
        return result;
    }

    /**
     * Uses the HelpPoorData types instead of AddInfoReportData, but still goes through
     * ProductMenuService with the same JSON body.
     */
    public Observable<BaseJson<List<HelpPoorData.PoorListData>>> getPoorList(HelpPoorData.PoorListSearch pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<HelpPoorData.PoorListData>>> result = mManager.createRetrofitService(ProductMenuService.class).getPoorList(requestParams);
        return result;
    }

    /**
     * Single product lookup; the identifying fields come from ProductDetailParma as the caller
     * filled them.
     */
    public Observable<BaseJson<AddInfoReportData.ProductDetailResult>> getProductDetail(AddInfoReportData.ProductDetailParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.ProductDetailResult>> result = mManager.createRetrofitService(ProductMenuService.class).getProductDetail(requestParams);
        return result;
    }

    /**
     * Category lookup through ProductMenuService, separate from getProductCategoryInfo, which asks
     * SupplierToMemberService with ProductInfoData types.
     */
    public Observable<BaseJson<List<AddInfoReportData.CategoryResult>>> getCategoryList(AddInfoReportData.CategoryParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<AddInfoReportData.CategoryResult>>> result = mManager.createRetrofitService(ProductMenuService.class).getCategoryList(requestParams);
        return result;
    }


    /**
     * Sends a QuoteListParma to ProductMenuService and reads a QuoteListResult. getQuoteLst below
     * is a separate call that sends a RequireDetailParma to UserService and gets back a plain
     * list.
     */
    public Observable<BaseJson<AddInfoReportData.QuoteListResult>> getQuoteList(AddInfoReportData.QuoteListParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.QuoteListResult>> result = mManager.createRetrofitService(ProductMenuService.class).getQuoteList(requestParams);
        return result;
    }

    /**
     * Publishing returns a typed PublishRequirementResult; editRequirement takes the same
     * parameter type but returns a raw BaseJson.
     */
    public Observable<BaseJson<AddInfoReportData.PublishRequirementResult>> publishRequirement(AddInfoReportData.PublishRequirementParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.PublishRequirementResult>> result = mManager.createRetrofitService(ProductMenuService.class).publishRequirement(requestParams);
        return result;
    }

    /**
     * Same parameter type as publishRequirement, so an object built for publishing can be edited
     * and sent back here.
     */
    public Observable<BaseJson> editRequirement(AddInfoReportData.PublishRequirementParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(ProductMenuService.class).editRequirement(requestParams);
        return result;
    }

    /**
     * Sends the disaster report body to ProductMenuService, while the matching history detail call
     * further down goes through UserService.
     */
    public Observable<BaseJson<AddInfoReportData.DisasterReportResult>> disasterReport(AddInfoReportData.DisasterReportParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.DisasterReportResult>> result = mManager.createRetrofitService(ProductMenuService.class).disasterReport(requestParams);
        return result;
    }

    /**
     * Takes GetFollowBuyerParma as its query type, the same one getFollowBuyerList uses, so paging
     * fields set for one list work unchanged for this history.
     */
    public Observable<BaseJson<AddInfoReportData.DisasterReportHistoryResult>> getDisasterReportHistory(AddInfoReportData.GetFollowBuyerParma pram) {
        String gsonStr = new Gson().toJson(pram);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.DisasterReportHistoryResult>> result = mManager.createRetrofitService(ProductMenuService.class).getDisasterReportHistory(requestParams);
        return result;
    }


    /**
     * Requirement detail through UserService; its JSON is logged the same way as in
     * cancelfollowRequir before sending.
     */
    public Observable<BaseJson<AddInfoReportData.RequireDetailResult>> getDetail(AddInfoReportData.RequireDetailParma info) {
        String gsonStr = new Gson().toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.RequireDetailResult>>result = mManager.createRetrofitService(UserService.class).getDetail(requestParams);
        return result;
    }

    /**
     * Takes the same RequireDetailParma as getDetail, so one object can fetch both a requirement
     * and its quote list.
     */
    public Observable<BaseJson<List<AddInfoReportData.QuoteListeData>>> getQuoteLst(AddInfoReportData.RequireDetailParma info) {
        String gsonStr = new Gson().toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<AddInfoReportData.QuoteListeData>>>result = mManager.createRetrofitService(UserService.class).getQuoteLst(requestParams);
        return result;
    }


    /**
     * Returns a plain list of AddressListResult, whereas getMyAddressListByPage returns the
     * UserAddressData paged AddressList type.
     */
    public Observable<BaseJson<List<AddInfoReportData.AddressListResult>>> getAddressList(AddInfoReportData.AddressListParma info) {
        String gsonStr = new Gson().toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<AddInfoReportData.AddressListResult>>>result = mManager.createRetrofitService(UserService.class).getAddressList(requestParams);
        return result;
    }

    /**
     * Takes GetFollowSellerParma, the query type also used by getFollowDemandList and
     * getSubsidyHistoryList.
     */
    public Observable<BaseJson<AddInfoReportData.GetFollowSellerResult>> getFollowSellerList(AddInfoReportData.GetFollowSellerParma info) {
        String gsonStr = new Gson().toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.GetFollowSellerResult>>result = mManager.createRetrofitService(UserService.class).getFollowSellerList(requestParams);
        return result;
    }

    /**
     * Follow counterpart to cancelfollowRequir, with the same parameter and result types and the
     * same UserService routing and logging.
     */
    public Observable<BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult>> followRequir(AddInfoReportData.FollowRequirParma info) {
        String gsonStr = new Gson().toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult>>result = mManager.createRetrofitService(UserService.class).followRequir(requestParams);
        return result;
    }


    /**
     * Buyer list counterpart to getFollowSellerList, with its own parameter and result types,
     * logging the JSON before sending.
     */
    public Observable<BaseJson<AddInfoReportData.GetFollowBuyerListResult>> getFollowBuyerList(AddInfoReportData.GetFollowBuyerParma info) {
        String gsonStr = new Gson().toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.GetFollowBuyerListResult>>result = mManager.createRetrofitService(UserService.class).getFollowBuyerList(requestParams);
        return result;
    }


    /**
     * Sends a seller-style query object but reads a FollowRequirListResult, the same list type
     * whose items followRequir and cancelfollowRequir return.
     */
    public Observable<BaseJson<AddInfoReportData.FollowRequirListResult>> getFollowDemandList(AddInfoReportData.GetFollowSellerParma info) {
        String gsonStr = new Gson().toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.FollowRequirListResult>>result = mManager.createRetrofitService(UserService.class).getFollowDemandList(requestParams);
        return result;
    }

    /**
     * No logging here, unlike the other address lookup; the search object's paging fields are
     * passed through unchanged.
     */
    public Observable<BaseJson<UserAddressData.AddressList>> getMyAddressListByPage(UserAddressData.AddressInfoSearch search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<UserAddressData.AddressList>> result = mManager.createRetrofitService(UserService.class).getMyAddressListByPage(requestParams);
        return result;
    }


    /*
    * 灾害报告详情
    * */

    public Observable<BaseJson<AddInfoReportData.DisasterReportHistoryDetailResult>> getDisasterReportHistoryDetail(AddInfoReportData.DisasterReportHistoryDetailParma search) {
        // Takes DisasterReportHistoryDetailParma, the same type getSubsidyApplicationHistoryDetail
        // uses for its lookup.
        String gsonStr = new Gson().toJson(search);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.DisasterReportHistoryDetailResult>> result = mManager.createRetrofitService(UserService.class).getDisasterReportHistoryDetail(requestParams);
        return result;
    }


    /**
     * Confirms through UserService and returns a raw BaseJson, so the caller learns only the
     * envelope result.
     */
    public Observable<BaseJson> confirmOrder(AddInfoReportData.ConfirmOrderParma search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(UserService.class).confirmOrder(requestParams);
        return result;
    }

    /**
     * Takes the same ConfirmOrderParma as confirmOrder but returns an OrderPayInfo payload for the
     * payment step.
     */
    public Observable<BaseJson<OrderPayData.OrderPayInfo>> payOrder(AddInfoReportData.ConfirmOrderParma search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<OrderPayData.OrderPayInfo>> result = mManager.createRetrofitService(UserService.class).payOrder(requestParams);
        return result;
    }

    /**
     * Returns a raw BaseJson, so the caller gets no typed record of the submitted application.
     */
    public Observable<BaseJson> postSubsidyApplication(AddInfoReportData.SubsidyApplicationParma search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(UserService.class).postSubsidyApplication(requestParams);
        return result;
    }

    /**
     * Reuses GetFollowSellerParma as the paging query for the subsidy history list.
     */
    public Observable<BaseJson<AddInfoReportData.SubsidyHistoryListResult>> getSubsidyHistoryList(AddInfoReportData.GetFollowSellerParma search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.SubsidyHistoryListResult>> result = mManager.createRetrofitService(UserService.class).getSubsidyHistoryList(requestParams);
        return result;
    }

    /**
     * Same parameter type as the disaster history detail call, reading a
     * SubsidyApplicationHistoryDetailResult instead.
     */
    public Observable<BaseJson<AddInfoReportData.SubsidyApplicationHistoryDetailResult>> getSubsidyApplicationHistoryDetail(AddInfoReportData.DisasterReportHistoryDetailParma search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AddInfoReportData.SubsidyApplicationHistoryDetailResult>> result = mManager.createRetrofitService(UserService.class).getSubsidyApplicationHistoryDetail(requestParams);
        return result;
    }

    /**
     * Takes no argument and builds no body. getDisasterType likewise returns a SubsidyInfoResult,
     * so both can share one result handler.
     */
    public Observable<BaseJson<AddInfoReportData.SubsidyInfoResult>> getSubsidyType() {
        Observable<BaseJson<AddInfoReportData.SubsidyInfoResult>> result = mManager.createRetrofitService(UserService.class).getSubsidyType();
        return result;
    }

    /**
     * A no-argument lookup that returns a list of PolicyTypeResult through UserService.
     */
    public Observable<BaseJson<List<AddInfoReportData.PolicyTypeResult>>> getpvPolicyType() {
        Observable<BaseJson<List<AddInfoReportData.PolicyTypeResult>>> result = mManager.createRetrofitService(UserService.class).getpvPolicyType();
        return result;
    }

    /**
     * Same result type as getSubsidyType, from a different UserService method.
     */
    public Observable<BaseJson<AddInfoReportData.SubsidyInfoResult>> getDisasterType() {
        Observable<BaseJson<AddInfoReportData.SubsidyInfoResult>> result = mManager.createRetrofitService(UserService.class).getDisasterType();
        return result;
    }

    public Observable<BaseJson<UpLoadResult>> uploadMultiFile(UpLoad upLoad) {

        // Only wraps the path string; the file is not opened or checked here.
        File file = new File(upLoad.file);
        // OkHttp reads the file only when the body is written, so a missing or unreadable path
        // fails when the request is sent, not in this method.
        RequestBody fileBody = RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), file);
        // Builds a multipart/form-data body with two parts in order. The first is "file", whose
        // filename is the last path segment (for "/sdcard/pics/a.jpg" that is "a.jpg"). The second
        // is "folder", carrying upLoad.folder as plain text.
        RequestBody requestParams = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addFormDataPart("folder", upLoad.folder)
                .build();
        // The multipart body goes to ProductMenuService.uploadMultiFile, and the returned
        // UpLoadResult is wrapped in the usual BaseJson envelope.
        Observable<BaseJson<UpLoadResult>> result = mManager.createRetrofitService(ProductMenuService.class).uploadMultiFile(requestParams);
        return result;
    }


    /**
     * Calls SupplierToMemberService.getCategoryWithoutLogin, the only method in this class that
     * uses that service interface apart from getProductCategoryInfoByPage.
     */
    public Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>> getProductCategoryInfo(ProductInfoData.getProductCategory search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>> result = mManager.createRetrofitService(SupplierToMemberService.class).getCategoryWithoutLogin(requestParams);
        return result;
    }

    /**
     * The product search is serialized whole and sent to UserService, returning one ProductData
     * object rather than a list.
     */
    public Observable<BaseJson<ProductInfoData.ProductData>> getProductList(ProductInfoData.ProductSearch search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<ProductInfoData.ProductData>> result = mManager.createRetrofitService(UserService.class).getProductList(requestParams);
        return result;
    }

    /**
     * Builds the same request as getProductCategoryInfo, with the same parameter type and the same
     * getCategoryWithoutLogin call, so any paging comes only from fields the caller sets on the
     * search object.
     */
    public Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>> getProductCategoryInfoByPage(ProductInfoData.getProductCategory search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestParams = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>> result = mManager.createRetrofitService(SupplierToMemberService.class).getCategoryWithoutLogin(requestParams);
        return result;
    }
}
