/*
 * Declares the Retrofit endpoints the app uses for products, categories, price adjustment, report
 * and review lists, file upload and supplier or buyer relations. Each method maps to one relative
 * path, resolved against the Retrofit base URL, and returns an RxJava Observable of a
 * BaseJson-wrapped result. Nested Action holds shared path constants; because annotation values
 * must be compile-time constants, the other paths are written inline. Nearly every method POSTs a
 * caller-built okhttp RequestBody; getCustomScopeListByPage instead sends GET query parameters and
 * getProductUnitInfo sends no argument. Several methods share one path but declare different
 * result types, so each caller must pick the method whose type matches the reply it expects.
 */
package com.torroren.android.main.mvp.api;

import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.CompanyProductData;
import com.torroren.android.main.mvp.entity.ProductData;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.entity.SupplierData;
import com.torroren.android.main.mvp.entity.SupplierNewData;
import com.torroren.android.main.mvp.entity.UnitData;
import com.torroren.android.main.mvp.entity.UpLoadResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Calls declared with a raw BaseJson have no typed data payload to deserialize. On methods
 * carrying the Content-Type header annotation, Retrofit sends that JSON UTF-8 type in place of the
 * media type of the passed RequestBody. The remaining methods send whatever media type the caller
 * gave the body. The path v3/goods.goods_category/lists is inline on four methods with three
 * result shapes: a category list, a CategoryList page and a CategoryInfo tree list. Changing that
 * path means editing all four.
 */
public interface SupplierToMemberService {

    /**
     * 接口路径
     */
    interface Action {

        /**
         * 供应商供货商品分类列表
         */
        String custom_category_lists = "v3/custom.category/lists";

        /**
         * 供应商的供货列表
         */
        String goods_depot = "v1/goods.goods_depot/lists";
        /**
         * 获得所有供货列表
         */
        String v3_goods_sku_lists = "v3/goods.goods_sku/lists";
        /**
         * 获得sku供应商供货列表
         */
        String v3_goods_sku_seller_sku_lists = "v3/goods.goods_sku/seller_sku_lists";

        /**
         * Used by getProductShelves, which returns a raw BaseJson. It is the last call of the
         * listing flow after supplier_product_create and supplier_product_save.
         */
        String supplier_product_shelves = "v3/goods.goods_sku/shelves";

        /**
         * Backs getProductUnitInfo, the one POST here that takes no parameter, so the server
         * receives no caller-built filter or paging fields.
         */
        String setting_unit_lists = "v3/setting/unit/lists";

        /**
         * Backs getProductaddback, whose addProductComebackResult is what the following save call
         * is built from, so create must complete before save is sent.
         */
        String supplier_product_create = "v3/goods.goods/create";

        /**
         * Backs getProductSaveback. Its request depends on the data returned by the create call,
         * so it cannot be issued on its own for a new product.
         */
        String supplier_product_save = "v3/goods.goods/save";

        /**
         * Backs getProductSpuInfo, which yields a single ProductSpuInfoResult rather than a list
         * or page.
         */
        String supplier_product_detail = "v3/goods.goods/detail";

        /**
         * Used only by getSpuProductListByPageold, which reads the reply as one
         * ProductSpuListResult page object.
         */
        String v3_goods_lists = "v3/goods.goods/lists";

        /**
         * 供应商商品快速编辑列表
         */
        String v3_goods_sku_get_details = "v3/goods.goods_sku/get_details";
        /**
         * 获得区域价格组价格列表
         */
        String v3_goods_price_cluster_lists = "v3/goods.goods_price/cluster_lists";

        /**
         * 商品品牌
         */
        String v3_goods_brand_lists = "v3/goods.goods_brand/lists";

        /**
         * 商品批量调价
         */
        String v3_goods_price_adjust = "v3/goods.goods_price/adjust";

        /**
         * 获取供应商sku列表
         */
        String v3_goods_sku_supplier_lists = "v3/goods.goods_sku/supplier_lists";

        /**
         * 查询审核记录
         */
        String v3_regulator_production_review_lists = "v3/regulator.production/review_lists";

        /**
         * 信息上报列表
         */
        String v3_regulator_production_report_form = "v3/regulator.production/report_lists";

        /**
         * 资质信息上传
         */
        String v3_custom_certification = "v3/attachment/attachment/upload";

        /**
         * 信息上报数据更新
         */
        String v3_goods_goods_report_update = "v3/goods.goods_report/update";
    }

    /**
     * 资质信息上传
     */
    @POST(Action.v3_custom_certification)
    Observable<BaseJson<UpLoadResult>> uploadMultiFile(@Body RequestBody body);

    /**
     * 信息上传
     */
    @POST(Action.v3_goods_goods_report_update)
    Observable<BaseJson<ProductInfoData.UpLoadReportResult>> upLoadReport(@Body RequestBody body);

    /**
     * 获取上报信息列表
     */
    @POST("v3/goods.goods_report/lists")
    Observable<BaseJson<ProductInfoData.InfoReportListData>> getInfoReportListResult(@Body RequestBody body);

    /**
     * 获取该区域下面已分配的资质认证申请
     */
    @POST(Action.v3_regulator_production_report_form)
    Observable<BaseJson<ProductInfoData.InfoReportListData>> getReviewedList(@Body RequestBody body);

    /**
     * 获取该区域下面未被分配的资质认证申请
     */
    @POST(Action.v3_regulator_production_review_lists)
    Observable<BaseJson<ProductInfoData.InfoReportListData>> getUnReviewList(@Body RequestBody body);

    /**
     * 调价保存
     */
    @POST(Action.v3_goods_price_adjust)
    Observable<BaseJson<List<ProductInfoData.ChangePriceProductReslut>>> getPriceProductChange(@Body RequestBody body);

    /**
     * 调价获取商品详情
     */
    @POST(Action.v3_goods_sku_lists)
    Observable<BaseJson<List<ProductInfoData.PriceProductIdResult>>> getPriceProductList(@Body RequestBody body);

    /**
     * 供应商商品infolist
     */
    @POST(Action.v3_goods_price_cluster_lists)
    Observable<BaseJson<List<ProductInfoData.PriceProductInfoResult>>> getPriceProductInfo(@Body RequestBody body);

    /**
     * 此接口不需要登录,用于扫码注册
     */
    @POST("v3/goods.goods_category/lists")
    Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>> getCategoryWithoutLogin(@Body RequestBody body);

    /**
     * 一品一码需要
     */
    @POST(Action.v3_goods_lists)
    Observable<BaseJson<ProductInfoData.ProductSpuListResult>> getSpuProductListByPageold(@Body RequestBody body);

    /**
     * 一品一码需要
     */
    @POST(Action.v3_goods_sku_get_details)
    Observable<BaseJson<List<ProductInfoData.getProductListSkuResult>>> getProductListSpuInfo(@Body RequestBody body);

    /**
     * 获取注册码需要
     */
    @POST("v3/goods.goods_category/lists")
    Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>> getSysCategoryInfo(@Body RequestBody body);

    /**
     * 商品详情页使用
     */
    @POST(Action.custom_category_lists)
    Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>> getProductCategoryInfo(@Body RequestBody body);

    /**
     * 获取商品分类
     */
    @POST(Action.custom_category_lists)
    Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>> getProductCategoryInfoByPage(@Body RequestBody body);

    /**
     * 获取商品品牌
     */
    @POST(Action.v3_goods_brand_lists)
    Observable<BaseJson<List<ProductInfoData.ProductBrandResult>>> getProductBrandInfo(@Body RequestBody body);

    /**
     * Has no body parameter, so no paging or filter options can be passed. The result is the full
     * unit list as a List of UnitData.
     */
    @POST(Action.setting_unit_lists)
    Observable<BaseJson<List<UnitData>>> getProductUnitInfo();

    /**
     * Expects one ProductSpuInfoResult object. A body that selects several products would not fit
     * this declared type.
     */
    @POST(Action.supplier_product_detail)
    Observable<BaseJson<ProductInfoData.ProductSpuInfoResult>> getProductSpuInfo(@Body RequestBody body);

    /**
     * 上架操作，创建上架商品用
     */
    @POST(Action.supplier_product_create)
    Observable<BaseJson<ProductInfoData.addProductComebackResult>> getProductaddback(@Body RequestBody body);

    /**
     * 上架操作，根据返回数据进行保存
     */
    @POST(Action.supplier_product_save)
    Observable<BaseJson<ProductInfoData.SaveProductComebackResult>> getProductSaveback(@Body RequestBody body);

    /**
     * 上架操作
     */
    @POST(Action.supplier_product_shelves)
    Observable<BaseJson> getProductShelves(@Body RequestBody body);

    /**
     * 请求经营范围列表
     */
    @GET("custom/scope")
    Observable<BaseJson<List<SupplierData.CategoryInfo>>> getCustomScopeListByPage(@QueryMap Map<String, String> params);

    /**
     * 获取我的供货商商品列表
     */
    @POST(Action.v3_goods_sku_supplier_lists)
    Observable<BaseJson<ProductInfoData.getInputProductResult>> getSkuCustomListByPage(@Body RequestBody body);

    /**
     * 获取指定供货商的商品列表
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST(Action.v3_goods_sku_seller_sku_lists)
    Observable<BaseJson<List<CompanyProductData>>> getProductListByCompany(@Body RequestBody body);

    /**
     * Shares the goods_depot path and the SupplierProductList type with
     * getMyProductToSupListByPage. The two differ only in the RequestBody the caller builds, so
     * any filter that distinguishes them must be in the body. Changing goods_depot moves both
     * methods together.
     */
    @POST(Action.goods_depot)
    Observable<BaseJson<ProductData.SupplierProductList>> getMySupProductListByPage(@Body RequestBody body);

    /**
     * 根据SKU_ID获取我的供货商商品列表
     */
    @POST(Action.v3_goods_sku_lists)
    Observable<BaseJson<ProductData.SupplierProductList>> getMySkuProductListByPage(@Body RequestBody body);

    /**
     * 获取我的供应商商品列表
     */
    @POST(Action.goods_depot)
    Observable<BaseJson<ProductData.SupplierProductList>> getMyProductToSupListByPage(@Body RequestBody body);

    /**
     * 根据SKU_ID获取我的供货商商品列表
     */
    @POST("v1/goods.goods_sku/supplier_lists")
    Observable<BaseJson<ProductData.SupplierProductList>> getMySupSkuProductListByPage(@Body RequestBody body);

    /**
     * 资金列表（原来对账、台账中的资金部分）
     */
    @POST("v1/finance.finance_bill/lists")
    Observable<BaseJson<ProductData.SupplierProductList>> getPaymentListByPage(@Body RequestBody body);

    /**
     * 供应商完善的商品信息
     */
    @POST("v1/goods.goods_sku/detail")
    Observable<BaseJson<ProductData.ProductDetailsInfo>> getProductInfo(@Body RequestBody body);


    /*********************************************
     * 供应商端提供以下接口给经销商调用
     */

    /**
     * 经销商端:根据供应商或买家获取相应的供应商或买家的详细信息
     */
    @POST("v3/custom.custom/detail")
    Observable<BaseJson<SupplierData.SupplierDetailsInfo>> getMemberInfo(@Body RequestBody body);

    /**
     * 买家的删除操作
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v1/buyer/cancel")
    Observable<BaseJson> deleteMember(@Body RequestBody body);

    /**
     * 经销商端:获取经销商所具有的供应商/买家列表
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/custom.custom/lists")
    Observable<BaseJson<SupplierData.MySupplierList>> getMemberListByPage(@Body RequestBody body);

    /**
     * 供应商客户列表
     */
    @POST("v1/custom.cluster/custom")
    Observable<BaseJson<List<SupplierNewData.SupplierListInfo>>> getMySupplierNewListByPage(@Body RequestBody body);

    /**
     * 获取系统的分类列表
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/goods.goods_category/lists")
    Observable<BaseJson<SupplierData.CategoryList>> getSysCategoryListByPage(@Body RequestBody body);

    /**
     * 获取系统的分类树列表
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/goods.goods_category/lists")
    Observable<BaseJson<List<SupplierData.CategoryInfo>>> getSysCategoryTreeList(@Body RequestBody body);

    /**
     * 供应商的删除操作
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v1/seller/cancel")
    Observable<BaseJson> deleteSupplier(@Body RequestBody body);


    /***********************************************************
     * 调用以下接口进行相应操作
     */

    /**
     * 删除我的供应商商品
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v1/goods.goods_sku/destroy")
    Observable<BaseJson> deleteMyProduct(@Body RequestBody body);

    /**
     * 发布我的供货商商品
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v1/goods.goods_sku/clone")
    Observable<BaseJson> addMyProduct(@Body RequestBody body);

    /**
     * 获取供应商列表
     */
    @POST("v3/custom.cluster/custom")
    Observable<BaseJson<SupplierData.MySupplierList>> getMyMemberListByPage(@Body RequestBody body);

    /**
     * 添加供应商
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/custom.custom/relation")
    Observable<BaseJson> addMember(@Body RequestBody body);

    /**
     * 处理供应商或买家的绑定操作
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/custom.custom/check_by_tocustomid")
    Observable<BaseJson> addHandleMember(@Body RequestBody body);

    /**
     * 置顶展示供应商
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v3/custom.cluster/top_custom")
    Observable<BaseJson> setTopMember(@Body RequestBody body);

    /**
     * 创建临时客户
     */
    @POST("v3/custom.custom/temporary_create")
    Observable<BaseJson> AddTemporaryMemberList(@Body RequestBody body);

    /**
     * 解除关联
     */
    @POST("v3/custom.cluster/destroy_relation")
    Observable<BaseJson> cancelMemberRelation(@Body RequestBody body);

    /**
     * 保存供应商名称备注
     */
    @POST("v3/custom.cluster/remark_custom")
    Observable<BaseJson> saveMemberName(@Body RequestBody body);
}
