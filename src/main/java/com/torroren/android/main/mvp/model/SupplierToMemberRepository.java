/*
 * Wraps supplier, member, product, category, report, upload, order and address endpoints as
 * methods that return the service's Observable of a BaseJson envelope, adding no logic of their
 * own. Most methods serialize their parameter object with Gson into a JSON string, wrap it as an
 * application/json UTF-8 RequestBody and pass it to a service interface obtained from the shared
 * IRepositoryManager. The exceptions are the custom category-scope query, which sends a string
 * map, the unit list, which sends nothing, and the file upload, which builds a multipart form. The
 * only state is the manager reference, and no call order is needed beyond constructing the
 * repository with a manager.
 */
package com.torroren.android.main.mvp.model;

import com.google.gson.Gson;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.api.OrderService;
import com.torroren.android.main.mvp.api.SupplierToMemberService;
import com.torroren.android.main.mvp.api.UserService;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.CompanyProductData;
import com.torroren.android.main.mvp.entity.OrderData;
import com.torroren.android.main.mvp.entity.ProductData;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.entity.SupplierData;
import com.torroren.android.main.mvp.entity.SupplierNewData;
import com.torroren.android.main.mvp.entity.UnitData;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.networklib.mvp.IModel;
import com.torroren.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 供应商--服务层
 */
public class SupplierToMemberRepository implements IModel {
    /**
     * Sole state of the repository, set once in the constructor and used by every method to obtain
     * service interfaces; no method checks it for null, so a null manager shows up as a
     * NullPointerException on the first request rather than at construction.
     */
    private IRepositoryManager mManager;

    /**
     * Stores the manager without validation; construction does no network work, and no service
     * interface is created until one of the methods below is called.
     */
    public SupplierToMemberRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    /**
     * Has nothing to release: the repository keeps no streams, subscriptions or Observables of its
     * own, since each Observable it creates is handed straight to the caller.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * Pages through the supplier list: the search object becomes the JSON body, and the response
     * data is a bare list of SupplierListInfo rather than a paged wrapper like the MySupplierList
     * returned by getMyMemberListByPage.
     */
    public Observable<BaseJson<List<SupplierNewData.SupplierListInfo>>> getMySupplierNewListByPage(SupplierNewData.SupplierSearch search) {
        // Gson serializes the search by its fields, and a default Gson leaves out fields holding
        // null, so a search with only a page number set yields a body carrying just that key; a
        // new Gson instance is built on each call, as in every JSON method here.
        String gsonStr = new Gson().toJson(search);
        // The charset in the media type makes OkHttp encode the string as UTF-8, so non-ASCII text
        // such as Chinese names is sent intact; the body is fixed at this moment, so changing the
        // search object afterwards does not alter this request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        // A service proxy is requested from the manager on every call instead of being cached in a
        // field, and the Observable is returned unchanged, with no scheduler, retry or error
        // mapping applied in this class.
        Observable<BaseJson<List<SupplierNewData.SupplierListInfo>>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getMySupplierNewListByPage(body);
        return result;
    }

    /**
     * 添加临时供应商
     */
    public Observable<BaseJson> AddTemporaryMemberList(SupplierData.TemporaryMember search) {
        // The result is a raw BaseJson with no payload type, so only the envelope of the reply is
        // typed; the same holds for the delete, add, handle, shelves, unbind, rename, pin-to-top
        // and order-creation methods below.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .AddTemporaryMemberList(body);
        return result;
    }

    /**
     * 获取我的供应商列表
     */
    public Observable<BaseJson<SupplierData.MySupplierList>> getMyMemberListByPage(SupplierData.CustomSearch search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        // MySupplierList is a paged wrapper, unlike the plain list from
        // getMySupplierNewListByPage; getMemberListByPage returns the same type, but from a
        // different endpoint and with a MemberAuditSearch parameter.
        Observable<BaseJson<SupplierData.MySupplierList>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getMyMemberListByPage(body);
        return result;
    }


    /**
     * 获取我的产品列表
     */
    public Observable<BaseJson<ProductData.SupplierProductList>> getMySupProductListByPage(SupplierData.SupplierProductSearch search) {
        // getMyProductToSupListByPage and getPaymentListByPage take the same SupplierProductSearch
        // type and return the same SupplierProductList, so one search object can be reused across
        // the three; only the service method called differs.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<ProductData.SupplierProductList>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getMySupProductListByPage(body);
        return result;
    }


    /**
     * 获取我的供应产品
     */
    public Observable<BaseJson<ProductData.SupplierProductList>> getMySupSkuProductListByPage(SupplierData.SupplierSKUProductParam search) {
        // Returns the same SupplierProductList type as getMySupProductListByPage, but takes a
        // SKU-level parameter; the two SKU methods differ in parameter type,
        // SupplierSKUProductParam here and MySKUProductParam in getMySkuProductListByPage.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<ProductData.SupplierProductList>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getMySupSkuProductListByPage(body);
        return result;
    }

    /**
     * 获取我的采购产品
     */
    public Observable<BaseJson<ProductData.SupplierProductList>> getMySkuProductListByPage(SupplierData.MySKUProductParam search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<ProductData.SupplierProductList>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getMySkuProductListByPage(body);
        return result;
    }


    /**
     * 查询所有产品
     */
    public Observable<BaseJson<ProductInfoData.getInputProductResult>> getSkuCustomListByPage(ProductInfoData.getInputProduct search) {
        // The data is a single getInputProductResult object rather than a list, unlike the
        // price-related methods that follow, which all return lists.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<ProductInfoData.getInputProductResult>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getSkuCustomListByPage(body);
        return result;
    }

    /**
     * 处理预处理数据
     */
    public Observable<BaseJson<List<ProductInfoData.PriceProductIdResult>>> getPriceProductList(ProductInfoData.getPriceProductId search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<List<ProductInfoData.PriceProductIdResult>>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getPriceProductList(body);
        return result;
    }

    /**
     * 查询选中产品
     */
    public Observable<BaseJson<List<ProductInfoData.PriceProductIdResult>>> getProductList(ProductInfoData.SelectProduct search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<List<ProductInfoData.PriceProductIdResult>>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getPriceProductList(body);
        return result;
    }

    /**
     * 查询预处理详情数据
     */
    public Observable<BaseJson<List<ProductInfoData.PriceProductInfoResult>>> getPriceProductInfo(ProductInfoData.getPriceProductInfo search) {
        // Returns a list of PriceProductInfoResult; nothing here substitutes a default, so an
        // empty or missing list reaches the caller exactly as the server sent it.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<List<ProductInfoData.PriceProductInfoResult>>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getPriceProductInfo(body);
        return result;
    }

    /**
     * 创建售价调整调用接口
     */
    public Observable<BaseJson<List<ProductInfoData.ChangePriceProductReslut>>> getPriceProductChange(ProductInfoData.ChangePriceProduct search) {
        // Despite the get prefix, this submits a change: the ChangePriceProduct object is sent as
        // the body, and a list of ChangePriceProductReslut comes back.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<List<ProductInfoData.ChangePriceProductReslut>>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getPriceProductChange(body);
        return result;
    }

    /**
     * 查询所有产品（新）
     */
    public Observable<BaseJson<ProductInfoData.ProductSpuListResult>> getSpuProductListByPage(ProductInfoData.ProductSpuListParam search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<ProductInfoData.ProductSpuListResult>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getSpuProductListByPageold(body);
        return result;
    }

    /**
     * 查询所有的信息报告列表
     */
    public Observable<BaseJson<ProductInfoData.InfoReportListData>> getInfoReportListResult(ProductInfoData.InfoReportListParam search) {
        // getInfoReportListResult, getUnReviewList and getReviewedList all send the same
        // InfoReportListParam type and return InfoReportListData, so one parameter object serves
        // all three lists; only the service method called differs.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<ProductInfoData.InfoReportListData>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getInfoReportListResult(body);
        return result;
    }

    //查询未审核的数据
    public Observable<BaseJson<ProductInfoData.InfoReportListData>> getUnReviewList(ProductInfoData.InfoReportListParam search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<ProductInfoData.InfoReportListData>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getUnReviewList(body);
        return result;
    }

    //查询审核的数据
    public Observable<BaseJson<ProductInfoData.InfoReportListData>> getReviewedList(ProductInfoData.InfoReportListParam search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<ProductInfoData.InfoReportListData>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getReviewedList(body);
        return result;
    }

    //信息报告上传
    public Observable<BaseJson<ProductInfoData.UpLoadReportResult>> upLoadReport(ProductInfoData.UploadInfoReportParam search) {
        // Unlike uploadMultiFile, this sends JSON rather than a multipart form, so the report
        // carries only what Gson can serialize from the parameter's fields.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<ProductInfoData.UpLoadReportResult>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .upLoadReport(body);
        return result;
    }


    /**
     * 获取供应商列表
     */
    public Observable<BaseJson<SupplierData.MySupplierList>> getMemberListByPage(SupplierData.MemberAuditSearch search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<SupplierData.MySupplierList>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getMemberListByPage(body);
        return result;
    }

    /**
     * 删除我的供应商
     */
    public Observable<BaseJson> deleteSupplier(SupplierData.SupplierParam param) {
        // deleteSupplier and deleteMember send the same SupplierParam type to different endpoints,
        // so the caller chooses what is removed by picking the method, not by setting a field.
        String gsonStr = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(SupplierToMemberService.class)
                .deleteSupplier(body);
        return result;
    }

    /**
     * 删除会员
     */
    public Observable<BaseJson> deleteMember(SupplierData.SupplierParam param) {
        String gsonStr = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(SupplierToMemberService.class)
                .deleteMember(body);
        return result;
    }


    /**
     * 添加产品
     */
    public Observable<BaseJson> addMyProduct(ProductData.AddProductParam param) {
        String gsonStr = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(SupplierToMemberService.class)
                .addMyProduct(body);
        return result;
    }

    /**
     * 删除产品
     */
    public Observable<BaseJson> deleteMyProduct(ProductData.DeleteProductParam param) {
        String gsonStr = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(SupplierToMemberService.class)
                .deleteMyProduct(body);
        return result;
    }


    /**
     * 添加会员
     */
    public Observable<BaseJson> addMember(SupplierData.AddMemberParam param) {
        String gsonStr = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(SupplierToMemberService.class)
                .addMember(body);
        return result;
    }

    /**
     * 处理会员申请
     */
    public Observable<BaseJson> addHandleMember(SupplierData.ApplyMemberParamTwo param) {
        String gsonStr = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(SupplierToMemberService.class)
                .addHandleMember(body);
        return result;
    }

    /**
     * 获取自定义分类（单级）
     */
    public Observable<BaseJson<List<SupplierData.CategoryInfo>>> getCustomScopeListByPage(SupplierData
                                                                                                  .CustomScopeSearch param) {
        // Unlike its neighbours, this passes the search as a Map<String, String> built by
        // ComCheckhelper.objectToMap instead of a JSON body, so how the values are rendered
        // depends on that helper; getSysCategoryListByPage sends the same CustomScopeSearch type
        // as JSON.
        Map<String, String> mapRequest = ComCheckhelper.objectToMap(param);
        Observable<BaseJson<List<SupplierData.CategoryInfo>>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .getCustomScopeListByPage(mapRequest);
        return result;
    }

    /**
     * 获取系统分类列表
     */
    public Observable<BaseJson<SupplierData.CategoryList>> getSysCategoryListByPage(SupplierData
                                                                                            .CustomScopeSearch param) {
        String gsonStr = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<SupplierData.CategoryList>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .getSysCategoryListByPage(body);
        return result;
    }


    /**
     * 获取系统分类树
     */
    public Observable<BaseJson<List<SupplierData.CategoryInfo>>> getSysCategoryTree(SupplierData
                                                                                            .CustomScopeNotPageSearch param) {
        // Uses the not-paged search type and the service's getSysCategoryTreeList method, and
        // returns a list of CategoryInfo, the same element type as getCustomScopeListByPage.
        String gsonStr = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<List<SupplierData.CategoryInfo>>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .getSysCategoryTreeList(body);
        return result;
    }

    /**
     * 查询产品详情
     */
    public Observable<BaseJson<ProductData.ProductDetailsInfo>> getProductInfo(ProductData.ProductParam search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<ProductData.ProductDetailsInfo>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .getProductInfo(body);
        return result;
    }

    /**
     * 查询产品详情
     */
    public Observable<BaseJson<ProductInfoData.ProductSpuInfoResult>> getProductSpuInfo(ProductInfoData.ProductIdParam search) {
        // Two product detail queries exist: getProductInfo takes ProductParam and returns
        // ProductDetailsInfo, while this one takes ProductIdParam and returns
        // ProductSpuInfoResult.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<ProductInfoData.ProductSpuInfoResult>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .getProductSpuInfo(body);
        return result;
    }

    /**
     * 获取多个spu数据
     */
    public Observable<BaseJson<List<ProductInfoData.getProductListSkuResult>>> getProductListSpuInfo(ProductInfoData.getProductListSku search) {
        // Sends one getProductListSku body and receives a list of getProductListSkuResult, so
        // several products come back from a single request.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<List<ProductInfoData.getProductListSkuResult>>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .getProductListSpuInfo(body);
        return result;
    }

    /**
     * 獲取分類標簽倆表
     */
    public Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>> getProductCategoryInfo(ProductInfoData.getProductCategory search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .getProductCategoryInfo(body);
        return result;
    }

    /**
     * 獲取分類標簽倆表（新）
     */
    public Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>> getSysCategoryInfo(ProductInfoData.getSysCategoryParam search) {
        // getProductCategoryInfo and this method both return lists of ProductCategoryResult, but
        // they take different parameter types and call different service methods.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<List<ProductInfoData.ProductCategoryResult>>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .getSysCategoryInfo(body);
        return result;
    }


    /**
     * 获取品牌列表
     */
    public Observable<BaseJson<List<ProductInfoData.ProductBrandResult>>> getProductBrandInfo(ProductInfoData.getProductBrand search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<List<ProductInfoData.ProductBrandResult>>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .getProductBrandInfo(body);
        return result;
    }

    /**
     * 獲取單位列表
     */
    public Observable<BaseJson<List<UnitData>>> getProductUnitInfo() {
        // Takes no parameter and builds no body; the unit list comes back directly as a
        // List<UnitData> inside the envelope.
        Observable<BaseJson<List<UnitData>>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .getProductUnitInfo();
        return result;
    }


    /**
     * 上下架
     */
    public Observable<BaseJson> getProductShelves(ProductInfoData.ChangeShelvesProduct search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getProductShelves(body);
        return result;
    }

    /**
     * 添加新产品
     */
    public Observable<BaseJson<ProductInfoData.addProductComebackResult>> getProductaddback(ProductInfoData.SaveOrAddProductComeback search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<ProductInfoData.addProductComebackResult>> result = mManager.createRetrofitService(SupplierToMemberService.class)
                .getProductaddback(body);
        return result;
    }

    /**
     * 保存新产品
     */
    public Observable<BaseJson<ProductInfoData.SaveProductComebackResult>> getProductSaveback(ProductInfoData.SaveOrAddProductComeback search) {
        // getProductaddback and this method accept the same SaveOrAddProductComeback object, but
        // they reach different endpoints and return different result types,
        // addProductComebackResult and SaveProductComebackResult.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<ProductInfoData.SaveProductComebackResult>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .getProductSaveback(body);
        return result;
    }


    /**
     * 文件上传
     */
    public Observable<BaseJson<UpLoadResult>> uploadMultiFile(UpLoad upLoad) {

        // upLoad.file is treated as a local path; constructing a File does not touch the disk, so
        // a missing file is not detected in this method.
        File file = new File(upLoad.file);
        // OkHttp reads the file only when the request body is written, so a file that is deleted
        // or unreadable by then makes the request fail during sending rather than here;
        // octet-stream is declared whatever the file's real type.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // Builds a multipart/form-data body with two parts: the file under the field name file,
        // named after the last segment of its path (for example /sdcard/pics/a.jpg gives a.jpg),
        // and the folder value as a plain text field.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addFormDataPart("folder", upLoad.folder)
                .build();

        // The assembled form goes to the service as one RequestBody, and the reply is typed as
        // UpLoadResult.
        Observable<BaseJson<UpLoadResult>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .uploadMultiFile(requestBody);

        return result;
    }

    /**
     * 查询供应商详情
     */
    public Observable<BaseJson<SupplierData.SupplierDetailsInfo>> getMemberInfo(SupplierData.MemberParam search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<SupplierData.SupplierDetailsInfo>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .getMemberInfo(body);
        return result;
    }


    /**
     * 查询对应供应商列表
     */
    public Observable<BaseJson<ProductData.SupplierProductList>> getMyProductToSupListByPage(SupplierData.SupplierProductSearch search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<ProductData.SupplierProductList>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .getMyProductToSupListByPage(body);
        return result;
    }


    /**
     * 获取帮我付产品列表
     */
    public Observable<BaseJson<ProductData.SupplierProductList>> getPaymentListByPage(SupplierData.SupplierProductSearch search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<ProductData.SupplierProductList>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .getPaymentListByPage(body);
        return result;
    }

    /**
     * 解绑关系
     */
    public Observable<BaseJson> cancelMemberRelation(SupplierData.CancelMemberRelation search) {
        // Only the envelope of the reply is typed, and nothing is added to the body, so the
        // CancelMemberRelation object alone must identify the relation to unbind.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .cancelMemberRelation(body);
        return result;
    }


    /**
     * 修改供应商备注
     */
    public Observable<BaseJson> saveMemberName(SupplierData.SaveMemberName search) {
        // Renaming and pinning use separate parameter types, SaveMemberName and CommMemberParam,
        // and each is serialized whole, so any field left non-null on a reused object is sent as
        // well.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .saveMemberName(body);
        return result;
    }

    /**
     * 修改终端消费者置顶
     */
    public Observable<BaseJson> setTopMember(SupplierData.CommMemberParam search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .setTopMember(body);
        return result;
    }


    /**
     * 获取对应供应商产品信息
     */

    public Observable<BaseJson<List<CompanyProductData>>> getProductListBySuplierMember(SupplierData
                                                                                                .getProouctBySuplierMemberParam param) {
        // The parameter type refers to a supplier member, while the service method called is
        // getProductListByCompany; the reply is a list of CompanyProductData.
        String gsonStr = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        Observable<BaseJson<List<CompanyProductData>>> result = mManager.createRetrofitService(SupplierToMemberService
                .class)
                .getProductListByCompany(body);
        return result;
    }


    /**
     * 添加终端消费者订单
     */
    public Observable<BaseJson> createMemberOrder(OrderData.CreateOrder param) {
        String gsonStr = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);
        // Order creation goes through OrderService rather than SupplierToMemberService; the
        // manager hands out a service interface by class, so this repository can reach endpoints
        // outside its main interface.
        Observable<BaseJson> result = mManager.createRetrofitService(OrderService.class)
                .createMemberOrder(body);
        return result;
    }


    /**
     * 获取我的地址列表
     */
    public Observable<BaseJson<UserAddressData.AddressList>> getMyAddressListByPage(UserAddressData.AddressInfoSearch search) {

        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                gsonStr);

        // Addresses come from UserService, the third interface this repository uses, and arrive as
        // a paged AddressList, requested with the same JSON-body pattern as the other methods.
        Observable<BaseJson<UserAddressData.AddressList>> result = mManager.createRetrofitService(UserService.class)
                .getMyAddressListByPage(body);

        return result;
    }

}
