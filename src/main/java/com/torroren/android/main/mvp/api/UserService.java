/*
 * Retrofit interface for account, company application, friend and group, demand, finance, order,
 * regulator, setting and address calls. Each method becomes an HTTP POST to its path under the
 * client's base URL and returns an RxJava Observable of the server's BaseJson wrapper. The wrapper
 * is typed with a payload class where one is declared and raw otherwise. Every method except the
 * upload sets the JSON Content-Type header, so its RequestBody is sent as JSON; the upload sends
 * its body with the body's own media type. Three type-list methods take no body at all.
 */
package com.torroren.android.main.mvp.api;

import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.AuditData;
import com.torroren.android.main.mvp.entity.AuthorityData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.FinaceBillData;
import com.torroren.android.main.mvp.entity.ICBCData;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.entity.OrderPayData;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.entity.RetailData;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.android.main.mvp.entity.UserData;
import com.torroren.android.main.mvp.entity.UserInfoData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 用户接口: account, address, demand/supermarket, friends and groups, applications, poverty
 * records, bank and payment calls that the repositories send through this interface. Every call
 * posts the JSON (or multipart, for uploads) body the repository built.
 */
public interface UserService {
    /**
     * Retrofit splits this at the first colon into the header name and its value; the charset
     * tells the server how the JSON bytes are encoded.
     */
    String HEADER_API_CONTTYPE = "Content-Type:application/json;charset=UTF-8";

    @POST("v3/attachment/attachment/upload")
    Observable<BaseJson<UpLoadResult>> uploadMultiFile(@Body RequestBody body);

    /**
     * The five apply submission methods in this group, all but getInfo, return a raw BaseJson that
     * declares no payload type.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.apply/company_seller")
    Observable<BaseJson> createCompanySeller(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.apply/enterprise")
    Observable<BaseJson> submitApplyEnterprise(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.apply/individual")
    Observable<BaseJson> submitApplication(@Body RequestBody body);

    /**
     * getInfo returns a list of UserData.ResultBean, so one reply can carry several entries.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.apply/info")
    Observable<BaseJson<List<UserData.ResultBean>>> getInfo(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.apply/natural")
    Observable<BaseJson> submitNaturalApplication(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.apply/purchaser")
    Observable<BaseJson> submitApplyPurchaser(@Body RequestBody body);

    /**
     * Audit list entries use LoginData.ApplyAuditInfo, while the audit call below replies with
     * AuditData.SaveAuditInfo.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.custom/apply_audit_lists")
    Observable<BaseJson<List<LoginData.ApplyAuditInfo>>> getApplyAuditList(@Body RequestBody body);

    /**
     * getCustomInfo replies with a raw envelope; getCompanyInfo below posts to a different path
     * and is typed UserInfoData.getCustomInfo.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.custom/area_custom")
    Observable<BaseJson> getCustomInfo(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.custom/audit")
    Observable<BaseJson<AuditData.SaveAuditInfo>> audit(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.custom/info")
    Observable<BaseJson<UserInfoData.getCustomInfo>> getCompanyInfo(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.custom/save")
    Observable<BaseJson> updateCompanyInfo(@Body RequestBody body);

    /**
     * Buyer and seller follow lists parse into two separate AddInfoReportData result types.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.follow/buyer_lists")
    Observable<BaseJson<AddInfoReportData.GetFollowBuyerListResult>> getFollowBuyerList(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.follow/seller_lists")
    Observable<BaseJson<AddInfoReportData.GetFollowSellerResult>> getFollowSellerList(@Body RequestBody body);

    /**
     * License entries arrive as a list of the nested AuditData.ListLicense.LicenseInfo type.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.license/lists")
    Observable<BaseJson<List<AuditData.ListLicense.LicenseInfo>>> getLicenseInfo(@Body RequestBody body);

    /**
     * The poverty record methods cover create, destroy, detail, lists and save. Create, destroy
     * and save reply with the envelope only, detail with one PovertyData.PovertyList, and lists
     * with a PovertyData.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.poverty/create")
    Observable<BaseJson> addPovertyData(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.poverty/destroy")
    Observable<BaseJson> deletePovertyData(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.poverty/detail")
    Observable<BaseJson<UserData.PovertyData.PovertyList>> getPovertyDetail(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.poverty/lists")
    Observable<BaseJson<UserData.PovertyData>> getPovertyData(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.poverty/save")
    Observable<BaseJson> editPovertyData(@Body RequestBody body);

    /**
     * activieUser replies with the envelope only, while getComfireState reads its result as
     * LoginData.ComfireStateResult.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/active")
    Observable<BaseJson> activieUser(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/active_status")
    Observable<BaseJson<LoginData.ComfireStateResult>> getComfireState(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/authority")
    Observable<BaseJson<AuthorityData.getManagement>> getAuthority(@Body RequestBody body);

    /**
     * confirmInfo replies with LoginData.RegisterResult, whereas register further down declares no
     * payload.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/confirm_info")
    Observable<BaseJson<LoginData.RegisterResult>> confirmInfo(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/create_account")
    Observable<BaseJson> createAccount(@Body RequestBody body);

    /**
     * getUserInfo returns one UserInfoDetails, while getUserListByPage returns a
     * UserData.UserList.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/detail")
    Observable<BaseJson<UserInfoData.UserInfoDetails>> getUserInfo(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/find_pwd")
    Observable<BaseJson> findPwd(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/lists")
    Observable<BaseJson<UserData.UserList>> getUserListByPage(@Body RequestBody body);

    /**
     * login and loginold post to different paths but share LoginData.LoginResult, so either reply
     * is parsed the same way.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/login")
    Observable<BaseJson<LoginData.LoginResult>> login(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/login_old")
    Observable<BaseJson<LoginData.LoginResult>> loginold(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/register")
    Observable<BaseJson> register(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/save")
    Observable<BaseJson> updateUserInfo(@Body RequestBody body);

    /**
     * getUserUpdateInfo is typed UserInfoData.UpdateUserInfo and is a different call from
     * updateUserInfo above, which replies raw.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/update_info")
    Observable<BaseJson<UserInfoData.UpdateUserInfo>> getUserUpdateInfo(@Body RequestBody body);

    /**
     * updatePasswordInfo, updatePsw and updatePwd post to three different paths and declare
     * different payloads: UpdatePasswordResult, LoginData.UpdatePswResult and none.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/update_password")
    Observable<BaseJson<UserInfoData.UpdatePasswordResult>> updatePasswordInfo(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/update_psw")
    Observable<BaseJson<LoginData.UpdatePswResult>> updatePsw(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user/update_pwd")
    Observable<BaseJson> updatePwd(@Body RequestBody body);

    /**
     * Among the friend methods, create, destroy and move reply with the envelope only;
     * getUserFriends returns a list of GetUserFriendsResult.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user_friend/create")
    Observable<BaseJson> addFriend(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user_friend/destroy")
    Observable<BaseJson> deleteFriend(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user_friend/lists")
    Observable<BaseJson<List<UserInfoData.GetUserFriendsResult>>> getUserFriends(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user_friend/move")
    Observable<BaseJson> moveFriend(@Body RequestBody body);

    /**
     * Group create, destroy and save all reply with the envelope only.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user_group/create")
    Observable<BaseJson> createGroup(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user_group/destroy")
    Observable<BaseJson> deleteGroup(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/custom.user_group/save")
    Observable<BaseJson> editGroup(@Body RequestBody body);

    /**
     * cancelDemand is typed CancelDemandResult, while destroyDemand below replies raw; the two
     * post to different paths.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/demand.demand/cancel")
    Observable<BaseJson<AddInfoReportData.CancelDemandResult>> cancelDemand(@Body RequestBody body);

    /**
     * cancelfollowRequir and followRequir share the nested
     * FollowRequirListResult.FollowRequirResult payload, so following and unfollowing return the
     * same shape.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/demand.demand/cancel_follow")
    Observable<BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult>> cancelfollowRequir(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/demand.demand/destroy")
    Observable<BaseJson> destroyDemand(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/demand.demand/follow")
    Observable<BaseJson<AddInfoReportData.FollowRequirListResult.FollowRequirResult>> followRequir(@Body RequestBody body);

    /**
     * getFollowDemandList returns the enclosing FollowRequirListResult, whose nested type the two
     * follow calls use.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/demand.demand/follow_lists")
    Observable<BaseJson<AddInfoReportData.FollowRequirListResult>> getFollowDemandList(@Body RequestBody body);

    /**
     * getDemandList returns a list of ProductInfoData.DemandListResult, not an AddInfoReportData
     * type.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/demand.demand/lists")
    Observable<BaseJson<List<ProductInfoData.DemandListResult>>> getDemandList(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/demand.demand/require_detail")
    Observable<BaseJson<AddInfoReportData.RequireDetailResult>> getDetail(@Body RequestBody body);

    /**
     * postSupplyPrice replies raw, and getQuoteLst returns a list of QuoteListeData.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/demand.demand_supply/create")
    Observable<BaseJson> postSupplyPrice(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/demand.demand_supply/lists")
    Observable<BaseJson<List<AddInfoReportData.QuoteListeData>>> getQuoteLst(@Body RequestBody body);

    /**
     * Buyer demand, supermarket and main care lists all parse into SuperMarketListResultResult.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/demand.demand/buyer_demand_lists")
    Observable<BaseJson<AddInfoReportData.SuperMarketListResultResult>> getBuyerDemandList(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/demand.demand/supermarket_lists")
    Observable<BaseJson<AddInfoReportData.SuperMarketListResultResult>> getSuperMarketList(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/demand.demand/main_care_lists")
    Observable<BaseJson<AddInfoReportData.SuperMarketListResultResult>> getMainCareList(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/finance.finance_bill/bill_lists")
    Observable<BaseJson<FinaceBillData.FinaceBillList>> getFinaceBillList(@Body RequestBody body);

    /**
     * postICBC and editICBC reply with the envelope only; getPayConfig returns ICBCData.PayConfig.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/finance.icbc/create")
    Observable<BaseJson> postICBC(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/finance.icbc/save")
    Observable<BaseJson> editICBC(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/finance.pay_config/detail")
    Observable<BaseJson<ICBCData.PayConfig>> getPayConfig(@Body RequestBody body);

    /**
     * getSxfInfo and paymentSX use two different OrderPayData result types.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/finance.sxf/info")
    Observable<BaseJson<OrderPayData.SXPayInfoResult>> getSxfInfo(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/finance.sxf/payment")
    Observable<BaseJson<OrderPayData.SXPayResult>> paymentSX(@Body RequestBody body);

    /**
     * getProductList returns a single ProductInfoData.ProductData object rather than a list.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/goods.goods_category/tree")
    Observable<BaseJson<ProductInfoData.ProductData>> getProductList(@Body RequestBody body);

    /**
     * confirmCash and confirmOrder reply with the envelope only, and payOrder returns an
     * OrderPayData.OrderPayInfo.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/order.order/confirm_cash")
    Observable<BaseJson> confirmCash(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/order.order/confirm")
    Observable<BaseJson> confirmOrder(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/order.order/pay")
    Observable<BaseJson<OrderPayData.OrderPayInfo>> payOrder(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/regulator.regulator_disaster/detail")
    Observable<BaseJson<AddInfoReportData.DisasterReportHistoryDetailResult>> getDisasterReportHistoryDetail(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/regulator.regulator_disaster/type_lists")
    Observable<BaseJson<AddInfoReportData.SubsidyInfoResult>> getDisasterType();

    /**
     * Also takes no body; its reply is a list of PolicyTypeResult.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/regulator.regulator_policy/pv_type_lists")
    Observable<BaseJson<List<AddInfoReportData.PolicyTypeResult>>> getpvPolicyType();

    /**
     * postSubsidyApplication replies raw, while the detail and history list calls are typed.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/regulator.regulator_subsidy/create")
    Observable<BaseJson> postSubsidyApplication(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/regulator.regulator_subsidy/detail")
    Observable<BaseJson<AddInfoReportData.SubsidyApplicationHistoryDetailResult>> getSubsidyApplicationHistoryDetail(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/regulator.regulator_subsidy/history_lists")
    Observable<BaseJson<AddInfoReportData.SubsidyHistoryListResult>> getSubsidyHistoryList(@Body RequestBody body);

    /**
     * Takes no body either, and shares the SubsidyInfoResult reply type with getDisasterType.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/regulator.regulator_subsidy/type_lists")
    Observable<BaseJson<AddInfoReportData.SubsidyInfoResult>> getSubsidyType();

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/retail.order/lists")
    Observable<BaseJson<RetailData.RetailListData>> getRetailList(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/setting.area/township_lists")
    Observable<BaseJson<List<UserData.AreaListOfQianJiang>>> getTownShipList(@Body RequestBody body);

    /**
     * getBankList returns ICBCData.BankData, another nested type of the same class that
     * getPayConfig's PayConfig belongs to.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/setting.bank/lists")
    Observable<BaseJson<ICBCData.BankData>> getBankList(@Body RequestBody body);

    /**
     * getSiteSub reads a LoginData.CurSiteSub, another LoginData type used outside the login
     * calls.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/setting.site/sub")
    Observable<BaseJson<LoginData.CurSiteSub>> getSiteSub(@Body RequestBody body);

    /**
     * getMsgCode and addSuggestion reply with the envelope only.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/setting.sms/send_code")
    Observable<BaseJson> getMsgCode(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/setting.suggestion/create")
    Observable<BaseJson> addSuggestion(@Body RequestBody body);

    /**
     * getAddressList returns a plain list of AddressListResult, while getMyAddressListByPage below
     * returns a UserAddressData.AddressList.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/user.address/all_lists")
    Observable<BaseJson<List<AddInfoReportData.AddressListResult>>> getAddressList(@Body RequestBody body);

    /**
     * addAddressInfo replies with an AddressPoJoResult, while editAddressInfo and deleteAddress
     * reply raw.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/user.address/create")
    Observable<BaseJson<UserAddressData.AddressPoJoResult>> addAddressInfo(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/user.address/destroy")
    Observable<BaseJson> deleteAddress(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/user.address/lists")
    Observable<BaseJson<UserAddressData.AddressList>> getMyAddressListByPage(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/user.address/save")
    Observable<BaseJson> editAddressInfo(@Body RequestBody body);

    /**
     * setDefaultAddress and setDefault post to the same path and differ only in reply type: raw
     * here, AddInfoReportData.SetDefaultResult below.
     */
    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/user.address/set_default")
    Observable<BaseJson> setDefaultAddress(@Body RequestBody body);

    @Headers(HEADER_API_CONTTYPE)
    @POST("v3/user.address/set_default")
    Observable<BaseJson<AddInfoReportData.SetDefaultResult>> setDefault(@Body RequestBody body);
}
