/*
 * Turns each user-side request object into an HTTP body and hands it to the matching UserService
 * call, returning that call's Observable to the caller unchanged. Nearly every method follows the
 * same three steps: serialize the argument with a default Gson, wrap the text as a UTF-8 JSON
 * RequestBody, and get UserService from the repository manager to send it. getInfo and
 * getCompanyInfo take no argument and serialize an empty string instead. uploadMultiFile builds a
 * multipart form from a local file path. The only instance state is the manager passed to the
 * constructor, so the methods need no call order and keep nothing between calls.
 */
package com.torroren.android.main.mvp.model;

import com.google.gson.Gson;
import com.torroren.android.main.mvp.api.UserService;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.FinaceBillData;
import com.torroren.android.main.mvp.entity.ICBCData;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.android.main.mvp.entity.UserAdvice;
import com.torroren.android.main.mvp.entity.UserData;
import com.torroren.android.main.mvp.entity.UserInfoData;
import com.torroren.networklib.mvp.IModel;
import com.torroren.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserRepository implements IModel {

    /**
     * Fixed page size of 10 exposed to other classes; the paging values actually sent come from
     * the param objects the list methods serialize, such as the one given to getUserListByPage.
     */
    public static final int USERS_PER_PAGE = 10;
    /**
     * Source of every UserService instance used below; each method asks it for the service again
     * rather than holding one in a field.
     */
    private IRepositoryManager mManager;

    /**
     * No null check is made, so a null manager is accepted here and only fails with a
     * NullPointerException when a request method first calls createRetrofitService.
     */
    public UserRepository(IRepositoryManager repositoryManager){
        this.mManager = repositoryManager;
    }

    public Observable<BaseJson<UserData.UserList>> getUserListByPage(UserData.GetListParam info) {
        // A new default Gson applies no custom adapters or naming policy, so keys go out exactly
        // as the entity fields are declared. Null fields are left out because default Gson does
        // not serialize nulls: an object with one field set to 2 and another left null yields JSON
        // holding only the first key. A null argument yields the JSON text null rather than
        // throwing.
        String gsonStr = new Gson().toJson(info);
        // OkHttp encodes the string with the charset named in the media type, so non-ASCII text in
        // the request goes out as UTF-8 and the header says so.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        // No scheduler, retry or error mapping is added; the caller that subscribes chooses
        // threads and handles failures.
        Observable<BaseJson<UserData.UserList>> userObservable = mManager.createRetrofitService(UserService.class).getUserListByPage(requestBody);
        return userObservable;
    }

    /**
     * Declared with the raw BaseJson type, so no payload type is given for callers to read, unlike
     * the list and detail methods.
     */
    public Observable<BaseJson> deleteAddress(UserAddressData.DeleteAddress info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).deleteAddress(requestBody);
        return result;
    }

    /**
     * Left empty because the class holds only the manager reference and opens no subscriptions or
     * streams of its own, so there is nothing to release.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * Sends the same DeleteAddress shape as deleteAddress and differs only in the endpoint;
     * compare setDefault below, which sends a FollowProductParma and gets a typed result back.
     */
    public Observable<BaseJson> setDefaultAddress(UserAddressData.DeleteAddress deleteAddress) {
        String gsonStr = new Gson().toJson(deleteAddress);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).setDefaultAddress(requestBody);
        return result;
    }

    /**
     * addAddressInfo and editAddressInfo both serialize AddressPoJo, but only the add call
     * declares a typed result; the edit call returns raw BaseJson.
     */
    public Observable<BaseJson<UserAddressData.AddressPoJoResult>> addAddressInfo(UserAddressData.AddressPoJo search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson<UserAddressData.AddressPoJoResult>>result = mManager.createRetrofitService(UserService.class).addAddressInfo(requestBody);
        return result;
    }

    public Observable<BaseJson> editAddressInfo(UserAddressData.AddressPoJo search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).editAddressInfo(requestBody);
        return result;
    }

    public Observable<BaseJson> addSuggestion(UserAdvice.AdvicePoJo search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).addSuggestion(requestBody);
        return result;
    }

    /**
     * Paging and filters travel inside the param object, so what the server receives depends only
     * on which fields the caller set before calling.
     */
    public Observable<BaseJson<FinaceBillData.FinaceBillList>> getFinaceBillList(FinaceBillData.FinaceBillListParam search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson<FinaceBillData.FinaceBillList>>result = mManager.createRetrofitService(UserService.class).getFinaceBillList(requestBody);
        return result;
    }

    /**
     * BankListSearch is also the body type for getPovertyData, so a field added to that class
     * changes the JSON of both requests.
     */
    public Observable<BaseJson<ICBCData.BankData>> getBankList(ICBCData.BankListSearch search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson<ICBCData.BankData>>result = mManager.createRetrofitService(UserService.class).getBankList(requestBody);
        return result;
    }

    /**
     * postICBC and editICBC send the same ICBCApply object in the same way; only the UserService
     * endpoint chosen tells them apart.
     */
    public Observable<BaseJson> postICBC(ICBCData.ICBCApply search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).postICBC(requestBody);
        return result;
    }

    public Observable<BaseJson> editICBC(ICBCData.ICBCApply search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).editICBC(requestBody);
        return result;
    }

    public Observable<BaseJson<ICBCData.PayConfig>> getPayConfig(ICBCData.PayConfigSearch search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson<ICBCData.PayConfig>>result = mManager.createRetrofitService(UserService.class).getPayConfig(requestBody);
        return result;
    }

    /**
     * Takes an ICBCData.BankListSearch as its body even though it returns UserData.PovertyData;
     * the type names as written do not limit which endpoint the JSON goes to.
     */
    public Observable<BaseJson<UserData.PovertyData>> getPovertyData(ICBCData.BankListSearch search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson<UserData.PovertyData>>result = mManager.createRetrofitService(UserService.class).getPovertyData(requestBody);
        return result;
    }

    /**
     * The lookup reuses AddPovertyData, the same type sent by the add, edit and delete calls, so a
     * detail request carries every non-null field the caller filled in.
     */
    public Observable<BaseJson<UserData.PovertyData.PovertyList>> getPovertyDetail(UserData.AddPovertyData search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson<UserData.PovertyData.PovertyList>>result = mManager.createRetrofitService(UserService.class).getPovertyDetail(requestBody);
        return result;
    }

    public Observable<BaseJson> addPovertyData(UserData.AddPovertyData search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).addPovertyData(requestBody);
        return result;
    }

    public Observable<BaseJson> editPovertyData(UserData.AddPovertyData search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).editPovertyData(requestBody);
        return result;
    }

    /**
     * As with add and edit, the body is the full serialized AddPovertyData rather than an id
     * alone.
     */
    public Observable<BaseJson> deletePovertyData(UserData.AddPovertyData search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).deletePovertyData(requestBody);
        return result;
    }

    /**
     * The response is declared as a list wrapped in BaseJson, so the element type must match what
     * the service's own signature declares for the result to type-check.
     */
    public Observable<BaseJson<List<UserInfoData.GetUserFriendsResult>>> getUserFriends(UserInfoData.GetUserFriendsParma info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson<List<UserInfoData.GetUserFriendsResult>>>result = mManager.createRetrofitService(UserService.class).getUserFriends(requestBody);
        return result;
    }

    public Observable<BaseJson> createGroup(UserInfoData.CreateGroupParma info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).createGroup(requestBody);
        return result;
    }

    /**
     * Serializes an AddFriendParma as its body; only the UserService method called sets which
     * endpoint receives it.
     */
    public Observable<BaseJson> moveFriend(UserInfoData.AddFriendParma info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).moveFriend(requestBody);
        return result;
    }

    /**
     * deleteGroup and editGroup share DeleteGroupParma, so both send whichever of its fields are
     * set and rely on the endpoint to tell delete from edit.
     */
    public Observable<BaseJson> deleteGroup(UserInfoData.DeleteGroupParma info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).deleteGroup(requestBody);
        return result;
    }

    public Observable<BaseJson> editGroup(UserInfoData.DeleteGroupParma info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).editGroup(requestBody);
        return result;
    }

    public Observable<BaseJson> deleteFriend(UserInfoData.DeleteFriendsParma info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).deleteFriend(requestBody);
        return result;
    }

    /**
     * ApplyIndividual is the body for five submit and create methods here; changing its fields
     * changes the JSON of all five requests at once.
     */
    public Observable<BaseJson> submitApplication(UserData.ApplyIndividual info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).submitApplication(requestBody);
        return result;
    }

    public Observable<BaseJson> submitNaturalApplication(UserData.ApplyIndividual info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).submitNaturalApplication(requestBody);
        return result;
    }

    /**
     * The body type AreaListOfQianJiang is also the element type returned by getTownShipList, so
     * an object read from that list can be passed straight back here.
     */
    public Observable<BaseJson> getCustomInfo(UserData.AreaListOfQianJiang info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).getCustomInfo(requestBody);
        return result;
    }

    public Observable<BaseJson> createCompanySeller(UserData.ApplyIndividual info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).createCompanySeller(requestBody);
        return result;
    }

    public Observable<BaseJson> submitApplyEnterprise(UserData.ApplyIndividual info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).submitApplyEnterprise(requestBody);
        return result;
    }

    /**
     * ConfigAccountData is used only by this method in the shown code; its serialized fields make
     * up the whole request.
     */
    public Observable<BaseJson> createAccount(UserData.ConfigAccountData info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).createAccount(requestBody);
        return result;
    }

    /**
     * The search object is serialized whole; the result list is handed back inside BaseJson with
     * no local filtering or sorting.
     */
    public Observable<BaseJson<List<UserData.AreaListOfQianJiang>>> getTownShipList(UserData.AreaListSearch info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson<List<UserData.AreaListOfQianJiang>>>result = mManager.createRetrofitService(UserService.class).getTownShipList(requestBody);
        return result;
    }

    public Observable<BaseJson> submitApplyPurchaser(UserData.ApplyIndividual info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).submitApplyPurchaser(requestBody);
        return result;
    }

    public Observable<BaseJson<List<UserData.ResultBean>>> getInfo() {
        // With no parameter object, the body is built by passing an empty string to Gson, so the
        // request still carries a JSON content type and body.
        String gsonStr = new Gson().toJson("");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson<List<UserData.ResultBean>>>result = mManager.createRetrofitService(UserService.class).getInfo(requestBody);
        return result;
    }

    /**
     * Sets the default address: it sends the address id in a FollowProductParma and returns the
     * address as a SetDefaultResult.
     */
    public Observable<BaseJson<AddInfoReportData.SetDefaultResult>> setDefault(AddInfoReportData.FollowProductParma search) {
        // Built the same way as the other JSON calls; only the typed result and the
        // FollowProductParma body differ from setDefaultAddress above.
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson<AddInfoReportData.SetDefaultResult>>result = mManager.createRetrofitService(UserService.class).setDefault(requestBody);
        return result;
    }

    public Observable<BaseJson<UpLoadResult>> uploadMultiFile(UpLoad info) {
        // info.file is treated as a local filesystem path, and the File object is created without
        // checking that the path exists.
        File file = new File(info.file);
        // The file is not read here; OkHttp opens it when the body is written, so a missing or
        // unreadable path surfaces as an error from the request rather than from this method.
        // Every file is labeled octet-stream whatever its real type.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // FORM sets the multipart/form-data content type with a generated boundary, which the
        // fixed JSON media type used elsewhere could not express.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),fileBody)
                .addFormDataPart("folder",info.folder)
                .build();
        // The multipart body goes through the same manager and service path as the JSON calls, and
        // the upload result is returned inside BaseJson.
        Observable<BaseJson<UpLoadResult>>result = mManager.createRetrofitService(UserService.class).uploadMultiFile(requestBody);
        return result;
    }


    /**
     * UserInfoParam here and UserInfoParams in getUserUpdateInfo are distinct classes as declared,
     * so each call serializes its own field set.
     */
    public Observable<BaseJson<UserInfoData.UserInfoDetails>> getUserInfo(UserInfoData.UserInfoParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson<UserInfoData.UserInfoDetails>>result = mManager.createRetrofitService(UserService.class).getUserInfo(requestBody);
        return result;
    }

    /**
     * Returns an UpdateUserInfo, the same type updateUserInfo sends, so a fetched object can be
     * edited and passed back without conversion.
     */
    public Observable<BaseJson<UserInfoData.UpdateUserInfo>> getUserUpdateInfo(UserInfoData.UserInfoParams info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson<UserInfoData.UpdateUserInfo>>result = mManager.createRetrofitService(UserService.class).getUserUpdateInfo(requestBody);
        return result;
    }

    public Observable<BaseJson> updateUserInfo(UserInfoData.UpdateUserInfo info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).updateUserInfo(requestBody);
        return result;
    }

    /**
     * Sends UpdateCustomInfo, while getCompanyInfo returns a different class, so reading and
     * writing company data use separate shapes that must be kept in step by hand.
     */
    public Observable<BaseJson> updateCompanyInfo(UserInfoData.UpdateCustomInfo info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson>result = mManager.createRetrofitService(UserService.class).updateCompanyInfo(requestBody);
        return result;
    }

    public Observable<BaseJson<UserInfoData.getCustomInfo>> getCompanyInfo() {
        // As in getInfo, no argument is taken and the body is Gson's output for an empty string.
        String gsonStr = new Gson().toJson("");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson<UserInfoData.getCustomInfo>>result = mManager.createRetrofitService(UserService.class).getCompanyInfo(requestBody);
        return result;
    }

    /**
     * Unlike the other update methods here, this one declares a typed result,
     * UpdatePasswordResult, inside BaseJson.
     */
    public Observable<BaseJson<UserInfoData.UpdatePasswordResult>> updatePasswordInfo(UserInfoData.UpdatePasswordInfo info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson<UserInfoData.UpdatePasswordResult>>result = mManager.createRetrofitService(UserService.class).updatePasswordInfo(requestBody);
        return result;
    }

    /**
     * Like getUserListByPage, paging lives in the search object; USERS_PER_PAGE is not applied
     * here, so the caller sets the page size it wants.
     */
    public Observable<BaseJson<UserAddressData.AddressList>> getMyAddressListByPage(UserAddressData.AddressInfoSearch search) {
        String gsonStr = new Gson().toJson(search);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonStr);
        Observable<BaseJson<UserAddressData.AddressList>>result = mManager.createRetrofitService(UserService.class).getMyAddressListByPage(requestBody);
        return result;
    }


}
