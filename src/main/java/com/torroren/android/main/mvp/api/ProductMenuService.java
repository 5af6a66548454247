/*
 * Declares Retrofit endpoints for goods and retail goods, info reports, purchase demands, follows,
 * uploads, areas, categories, units, banners, poor-household lists and disaster reports, plus one
 * order-creation call. Each method returns a cold RxJava Observable wrapping the BaseJson
 * envelope, and the request goes out on subscription. Create and query calls parse typed data from
 * AddInfoReportData, HelpPoorData, ProductInfoData or UpLoadResult, while edit, shelve and delete
 * calls return the untyped envelope. No state is shared between calls.
 */
package com.torroren.android.main.mvp.api;

import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.HelpPoorData;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.entity.UpLoadResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Only the avatar upload, the multi-file upload and the no-argument getUnitList lack the JSON
 * Content-Type header, so their body keeps whatever media type it was built with. createOrder here
 * posts to v3/order.order/create and parses a CreateOrderResult. OrderService.createOrder instead
 * posts to v3/order/order/create and returns the untyped envelope.
 */
public interface ProductMenuService {
    /**
     * 新增商品
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/goods.goods/create")
    Observable<BaseJson<AddInfoReportData.AddProductResult>> addProduct(@Body RequestBody jsonBody);
    /**
     * 上传用户头像
     **/
    @POST("v3/custom.user/set_avatar")
    Observable<BaseJson<UpLoadResult>> uploadUserAvatar(@Body RequestBody jsonBody);
    /**
     * 多图上传
     **/
    @POST("v3/attachment/attachment/upload")
    Observable<BaseJson<UpLoadResult>> uploadMultiFile(@Body RequestBody jsonBody);
    /**
     * 修改零售商品
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/goods.goods/retail_save")
    Observable<BaseJson> editRetailProduct(@Body RequestBody jsonBody);

    /**
     * 修改商品
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/goods.goods/save")
    Observable<BaseJson> editProduct(@Body RequestBody jsonBody);
    /**
     * 添加零售商品
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/goods.goods/retail_create")
    Observable<BaseJson<AddInfoReportData.AddProductResult>> addRetailProduct(@Body RequestBody jsonBody);
    /**
     * 获取Banner信息
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/setting.banner/detail")
    Observable<BaseJson<List<ProductInfoData.BannerData>>> getBanner(@Body RequestBody jsonBody);
    /**
     * 获取地域列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/setting.area/lists")
    Observable<BaseJson<AddInfoReportData.AreaListResult>> getAreaList(@Body RequestBody jsonBody);
    /**
     * 获取需求信息详情
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/demand.demand/detail")
    Observable<BaseJson<AddInfoReportData.ProductDetailResult>> getPurchaseDetail(@Body RequestBody jsonBody);
    /**
     * 采购发布
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/demand.demand/create")
    Observable<BaseJson<AddInfoReportData.PublishRequirementResult>> publishRequirement(@Body RequestBody jsonBody);
    /**
     * 获取分类列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/goods.goods_category/lists")
    Observable<BaseJson<List<AddInfoReportData.CategoryResult>>> getCategoryList(@Body RequestBody jsonBody);
    /**
     * 保存信息
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/goods.goods_report/save")
    Observable<BaseJson<AddInfoReportData.AddInfoReportResult>> postSaveInfo(@Body RequestBody jsonBody);
    /**
     * 获取最近浏览
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/goods.goods_sku/history")
    Observable<BaseJson<AddInfoReportData.ProductListResult>> getRecentlyBrowsed(@Body RequestBody jsonBody);
    /**
     * 单位列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/setting/unit/lists")
    Observable<BaseJson<List<AddInfoReportData.UnitResult>>> getUnitList(@Body RequestBody jsonBody);

    /**
     * Overload of getUnitList that takes no argument. Retrofit still issues a POST to the same
     * unit list path, but with an empty body and no Content-Type header from this interface, so no
     * filter parameters reach the server.
     */
    @POST("v3/setting/unit/lists")
    Observable<BaseJson<List<AddInfoReportData.UnitResult>>> getUnitList();

    /**
     * 信息列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/goods.goods_sku/retail_lists")
    Observable<BaseJson<AddInfoReportData.ProductListResult>> getProductListByPage(@Body RequestBody jsonBody);

    /**
     * 采购需求列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/demand.demand_supply/my_lists")
    Observable<BaseJson<AddInfoReportData.QuoteListResult>> getQuoteList(@Body RequestBody jsonBody);
    /**
     * 信息详情
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/goods.goods_sku/detail")
    Observable<BaseJson<AddInfoReportData.ProductDetailResult>> getProductDetail(@Body RequestBody jsonBody);
    /**
     * 获取贫困户列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/custom.user/poor_lists")
    Observable<BaseJson<List<HelpPoorData.PoorListData>>> getPoorList(@Body RequestBody jsonBody);
    /**
     * 关注信息列表
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/custom.follow/sku_lists")
    Observable<BaseJson<AddInfoReportData.FollowProductListResult>> getFollowProductListByPage(@Body RequestBody jsonBody);
    /**
     * 关注信息
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/custom.follow/follow_sku")
    Observable<BaseJson<AddInfoReportData.FollowProductListResult.FollowProductResult>> followProduct(@Body RequestBody jsonBody);
    /**
     * 取消关注
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/custom.follow/cancel")
    Observable<BaseJson<AddInfoReportData.CancelFollowResult>> cancelFollow(@Body RequestBody jsonBody);
    /**
     * 商品上架
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/goods.goods/set_status")
    Observable<BaseJson> doShelves(@Body RequestBody jsonBody);
    /**
     * 商品删除
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/goods.goods/destroy")
    Observable<BaseJson> doDelete(@Body RequestBody jsonBody);
    /**
     * 信息上报
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/goods.goods_report/create")
    Observable<BaseJson<AddInfoReportData.AddInfoReportResult>> addInfoReport(@Body RequestBody jsonBody);
    /**
     * 审核信息上报
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.production/edit_report_1")
    Observable<BaseJson<AddInfoReportData.AddInfoReportResult>> postRegulatorSaveInfo(@Body RequestBody jsonBody);


    /**
     * 编辑需求信息
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/demand.demand/edit")
    Observable<BaseJson> editRequirement(@Body RequestBody jsonBody);


    /**
     * 需求审核信息上报
     **/

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.production/check_report")
    Observable<BaseJson> psotReviewMessage(@Body RequestBody jsonBody);

    /**
     * Creates a disaster report from a JSON body and parses the response data as
     * DisasterReportResult. RegulatorService.getDisasterPreventionList reads the same
     * regulator_disaster group through its lists path.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.regulator_disaster/create")
    Observable<BaseJson<AddInfoReportData.DisasterReportResult>> disasterReport(@Body RequestBody jsonBody);
    /**
     * Reads disaster report history from own_lists, which is a different path from the lists
     * endpoint used in RegulatorService. The response parses as DisasterReportHistoryResult, and
     * any filter fields travel in the JSON body.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.regulator_disaster/own_lists")
    Observable<BaseJson<AddInfoReportData.DisasterReportHistoryResult>> getDisasterReportHistory(@Body RequestBody jsonBody);

    /**
     *买卖双向下单
     **/
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/order.order/create")
    Observable<BaseJson<AddInfoReportData.CreateOrderResult>> createOrder(@Body RequestBody jsonBody);

    /**
     * Fetches a report through the regulator detail_report path. It parses into the same
     * InfoReportDetailResult as getDetailInfo below, so one handler can display a report from
     * either path.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/regulator.production/detail_report")
    Observable<BaseJson<AddInfoReportData.InfoReportDetailResult>> getReviewedDetailInfo(@Body RequestBody jsonBody);

    /**
     * Fetches a report through the goods_report detail path. postSaveInfo and addInfoReport write
     * to the same goods_report group, while postRegulatorSaveInfo and psotReviewMessage write
     * through regulator.production.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/goods.goods_report/detail")
    Observable<BaseJson<AddInfoReportData.InfoReportDetailResult>> getDetailInfo(@Body RequestBody jsonBody);
}
