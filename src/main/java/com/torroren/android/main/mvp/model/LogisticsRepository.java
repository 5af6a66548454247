/*
 * Wraps the logistics, delivery, vehicle, driver, warehouse, upload and status-count HTTP
 * endpoints as RxJava Observables for the presenter layer. Nearly every method follows one path.
 * It serializes the given parameter object to JSON with a fresh Gson and wraps it in a UTF-8 JSON
 * RequestBody. It then obtains the service interface from the injected repository manager and
 * returns the Observable from the matching method. The file upload is the one exception: it builds
 * a multipart form instead of JSON. The manager is the only shared state, and no call depends on
 * another having run first.
 */
package com.torroren.android.main.mvp.model;

import com.google.gson.Gson;
import com.torroren.android.main.mvp.api.LogisticsService;
import com.torroren.android.main.mvp.api.WarehouseService;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.CompanyOrderData;
import com.torroren.android.main.mvp.entity.LogisticsData;
import com.torroren.android.main.mvp.entity.StatusCountData;
import com.torroren.android.main.mvp.entity.SupplierData;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.entity.WarehouseProductDate;
import com.torroren.networklib.mvp.IModel;
import com.torroren.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LogisticsRepository implements IModel {

    /**
     * Set once in the constructor and used by every request method to obtain service interfaces.
     * The class keeps no other state, so one instance can serve repeated calls.
     */
    private IRepositoryManager mManager;

    /**
     * The manager is stored without a null check, so a null manager only shows up as a
     * NullPointerException on the first request method called.
     */
    public LogisticsRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }


    /**
     * 接单后物流异常理赔
     *
     * @param search
     * @return
     */
    public Observable<BaseJson> getLogisticsClaim(LogisticsData.getLogisticsData search) {

        // A default Gson omits null fields, so fields left unset in the search object are absent
        // from the JSON rather than sent as null. A null search itself serializes to the literal
        // null. Every JSON method below repeats this serialization step.
        String gsonStr = new Gson().toJson(search);
        // OkHttp encodes the string with the charset named in the media type, so the body is UTF-8
        // and carries that Content-Type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        // The Observable is returned as is, with no scheduler, retry or error mapping applied
        // here, so background threading and handling failed replies are the caller's job. The bare
        // BaseJson without a type argument means any data in the reply is not mapped to a typed
        // class.
        Observable<BaseJson> result = mManager.createRetrofitService(LogisticsService.class)
                .getLogisticsClaim(body);

        return result;
    }

    /**
     * 物流异常处理确认
     *
     * @param search
     * @return
     */
    public Observable<BaseJson> getLogisticsConfirm(LogisticsData.getLogisticsData search) {

        // Claim, confirm, cancel and the in-distribution claim all take the same getLogisticsData
        // type, so one object can be built for any of them; only the service method called
        // differs.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson> result = mManager.createRetrofitService(LogisticsService.class)
                .getLogisticsConfirm(body);

        return result;
    }

    /**
     * 物流异常处理取消
     *
     * @param search
     * @return
     */
    public Observable<BaseJson> getLogisticsCancel(LogisticsData.getLogisticsData search) {

        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson> result = mManager.createRetrofitService(LogisticsService.class)
                .getLogisticsCancel(body);

        return result;
    }

    /**
     * 获取物流订单列表
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<LogisticsData.LogisticsOrderList>> getLogisticsOrderList(LogisticsData.getLogisticsData search) {

        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        // The generic type of this variable must match the return type declared on the service
        // method, or the assignment will not compile.
        Observable<BaseJson<LogisticsData.LogisticsOrderList>> result = mManager.createRetrofitService(LogisticsService.class)
                .getLogisticsOrderList(body);

        return result;
    }

    /**
     * 获取物流订单详情
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<LogisticsData.LogisticsDetail>> getLogisticsDetail(LogisticsData.getLogisticsData search) {

        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        // Order detail and distribution detail share the request and result types but call
        // different service methods, so the same search object can be passed to either.
        Observable<BaseJson<LogisticsData.LogisticsDetail>> result = mManager.createRetrofitService(LogisticsService.class)
                .getLogisticsDetail(body);

        return result;
    }

    /**
     * 获取物流配送详情
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<LogisticsData.LogisticsDetail>> getLogisticsDistributionDetail(LogisticsData.getLogisticsData search) {

        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson<LogisticsData.LogisticsDetail>> result = mManager.createRetrofitService(LogisticsService.class)
                .getLogisticsDistributionDetail(body);

        return result;
    }

    /**
     * 获取物流跟踪记录
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<List<LogisticsData.getLogisticsTrack>>> getLogisticsDetailTrack(LogisticsData.getLogisticsData search) {

        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        // Track records come back as a List inside BaseJson. The distribution track method below
        // mirrors this one against its own endpoint.
        Observable<BaseJson<List<LogisticsData.getLogisticsTrack>>> result = mManager.createRetrofitService(LogisticsService.class)
                .getLogisticsDetailTrack(body);

        return result;
    }

    /**
     * 获取配送跟踪记录
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<List<LogisticsData.getLogisticsTrack>>> getLogisticsDistributionDetailTrack(LogisticsData.getLogisticsData search) {

        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson<List<LogisticsData.getLogisticsTrack>>> result = mManager.createRetrofitService(LogisticsService.class)
                .getLogisticsDistributionDetailTrack(body);

        return result;
    }

    /**
     * 配送后物流异常理赔
     *
     * @param search
     * @return
     */
    public Observable<BaseJson> getLogisticsUpdate(LogisticsData.getLogisticsUpdate search) {

        // Unlike the other claim calls, this takes a getLogisticsUpdate parameter, so its JSON
        // shape follows that class rather than getLogisticsData.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson> result = mManager.createRetrofitService(LogisticsService.class)
                .getLogisticsUpdate(body);

        return result;
    }

    /**
     * 车辆管理
     *
     * @param info
     * @return
     */
    public Observable<BaseJson<LogisticsData.getAddCarManage>> getLogisticsCarManage(LogisticsData.getLogisticsCarManage info) {
        // The reply is typed as getAddCarManage. Its nested Data class is the parameter for
        // adding, changing and removing a car below.
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson<LogisticsData.getAddCarManage>> result = mManager.createRetrofitService(LogisticsService.class)
                .getLogisticsCarManage(body);

        return result;
    }

    /**
     * 配送中物流异常理赔
     *
     * @param search
     * @return
     */
    public Observable<BaseJson> getLogisticsInDistribution(LogisticsData.getLogisticsData search) {

        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson> result = mManager.createRetrofitService(LogisticsService.class)
                .getLogisticsInDistribution(body);

        return result;
    }

    /**
     * 获取配送中列表
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<LogisticsData.LogisticsOrderList>> getDistributionOrderList(LogisticsData.getLogisticsData search) {
        // getDistributionOrderList and getDistributionOrderList2 have identical parameter and
        // result types; they differ only in which service method is invoked.
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson<LogisticsData.LogisticsOrderList>> result = mManager.createRetrofitService(LogisticsService.class)
                .getDistributionOrderList(body);

        return result;
    }


    /**
     * 获取配送中列表
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<LogisticsData.LogisticsOrderList>> getDistributionOrderList2(LogisticsData.getLogisticsData search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson<LogisticsData.LogisticsOrderList>> result = mManager.createRetrofitService(LogisticsService.class)
                .getDistributionOrderList2(body);

        return result;
    }


    /**
     * 车辆管理-添加车辆
     *
     * @param info
     * @return
     */
    public Observable<BaseJson> getLogisticsAddCar(LogisticsData.getAddCarManage.Data info) {
        // Add, change and remove all send a serialized getAddCarManage.Data, so what distinguishes
        // them is the endpoint, not the body type.
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson> result = mManager.createRetrofitService(LogisticsService.class)
                .getLogisticsAddCar(body);

        return result;
    }

    /**
     * 车辆管理-修改车辆
     *
     * @param info
     * @return
     */
    public Observable<BaseJson> getLogisticsChangeCar(LogisticsData.getAddCarManage.Data info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson> result = mManager.createRetrofitService(LogisticsService.class)
                .getLogisticsChangeCar(body);

        return result;
    }

    /**
     * 车辆管理-删除车辆
     *
     * @param info
     * @return
     */
    public Observable<BaseJson> getLogisticsRemoveCar(LogisticsData.getAddCarManage.Data info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson> result = mManager.createRetrofitService(LogisticsService.class)
                .getLogisticsRemoveCar(body);

        return result;
    }

    /**
     * 物流API-添加配送任务
     *
     * @param info
     * @return
     */
    public Observable<BaseJson> logisticsAddDelivery(LogisticsData.getLogisticsAddDelivery info) {
        // logisticsAddDelivery and logisticsAddPeople both post a getLogisticsAddDelivery body,
        // each to its own endpoint.
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson> result = mManager.createRetrofitService(LogisticsService.class)
                .logisticsAddDelivery(body);

        return result;
    }

    /**
     * 司机列表
     *
     * @param info
     * @return
     */
    public Observable<BaseJson<List<LogisticsData.DriverListMessage>>> getDriverList(LogisticsData.getDriverList info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson<List<LogisticsData.DriverListMessage>>> result = mManager.createRetrofitService(LogisticsService.class)
                .getDriverList(body);

        return result;
    }

    /**
     * 物流API-追加配送人员
     *
     * @param info
     * @return
     */
    public Observable<BaseJson> logisticsAddPeople(LogisticsData.getLogisticsAddDelivery info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson> result = mManager.createRetrofitService(LogisticsService.class)
                .logisticsAddPeople(body);

        return result;
    }

    /**
     * 获取仓库列表-提货地仓库列表
     *
     * @param info
     * @return
     */
    public Observable<BaseJson<WarehouseProductDate.WarehouseList>> getWarehouseList(WarehouseProductDate.WarehouseListParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        // This method obtains WarehouseService rather than LogisticsService from the manager, so
        // its endpoint is declared on that interface.
        Observable<BaseJson<WarehouseProductDate.WarehouseList>> result = mManager.createRetrofitService(WarehouseService.class)
                .getWarehouseList(body);

        return result;
    }

    /**
     * 物流提货数量确认
     *
     * @param info
     * @return
     */
    public Observable<BaseJson> saveLogisticsAccept(LogisticsData.SaveReceiveParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson> result = mManager.createRetrofitService(LogisticsService.class)
                .saveLogisticsAccept(body);

        return result;
    }

    /**
     * //新增交付列表
     *
     * @param search
     * @return
     */
    public Observable<BaseJson<List<CompanyOrderData>>> getProductListByCompany(SupplierData.CommMemberParam search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        // The parameter comes from SupplierData, not LogisticsData, though the call still goes
        // through LogisticsService.
        Observable<BaseJson<List<CompanyOrderData>>> result = mManager.createRetrofitService(LogisticsService.class)
                .getProductListByCompany(body);
        return result;
    }

    /**
     * //保存批量交付
     *
     * @param search
     * @return
     */
    public Observable<BaseJson> saveBatchDelivery(LogisticsData.SaveDeliveryParam search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson> result = mManager.createRetrofitService(LogisticsService.class)
                .saveBatchDelivery(body);

        return result;
    }


    /**
     * The repository holds no resources of its own, so there is nothing to release, and the
     * manager reference is left in place.
     */
    @Override
    public void onDestroy() {

    }


    //上传文件
    public Observable<BaseJson<UpLoadResult>> uploadMultiFile(UpLoad upLoad) {

        // Only a File handle is built from the stored path. OkHttp reads the file when it writes
        // the body, so a missing or unreadable file surfaces as a request error rather than here.
        File file = new File(upLoad.file);
        // Every file is sent as application/octet-stream, whatever its actual type.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        // The form has two parts: the file under the name "file" with its file name taken from the
        // path's last segment, and the folder value as a plain text field. The FORM type makes the
        // body multipart/form-data.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addFormDataPart("folder", upLoad.folder)
                .build();

        Observable<BaseJson<UpLoadResult>> result = mManager.createRetrofitService(LogisticsService.class)
                .uploadMultiFile(requestBody);

        return result;
    }

    /**
     * 各端各种状态数量
     *
     * @return
     */
    public Observable<BaseJson<StatusCountData.getStatusCount>> getStatusCount() {
        // No parameters are taken. Gson turns the string argument into a JSON string value, not an
        // object, and the endpoint receives that as its body.
        String gsonStr = new Gson().toJson("");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Observable<BaseJson<StatusCountData.getStatusCount>>result = mManager.createRetrofitService(LogisticsService.class)
                .getStatusCount(body);

        return result;
    }
}
