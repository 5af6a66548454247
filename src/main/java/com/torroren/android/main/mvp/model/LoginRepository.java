/*
 * Wraps the UserService calls for account, registration, audit, verification-code, site and file
 * upload; each method builds a request body and returns the service's Observable as it comes. Most
 * methods serialize their argument with a fresh Gson into a UTF-8 JSON body. uploadMultiFile
 * instead builds a multipart form around a file named by a path. Several methods pass the JSON to
 * LogHelper.e before sending. The manager held in mManager is the only shared state, so the calls
 * are independent and may come in any order.
 */
package com.torroren.android.main.mvp.model;

import com.google.gson.Gson;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.mvp.api.UserService;
import com.torroren.android.main.mvp.entity.AuditData;
import com.torroren.android.main.mvp.entity.AuthorityData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.entity.MsgCodeData;
import com.torroren.android.main.mvp.entity.RegisterData;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.networklib.mvp.IModel;
import com.torroren.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LoginRepository implements IModel {
    /**
     * The only state: set once in the constructor and used by every method to obtain UserService;
     * a null manager fails at the first request.
     */
    private IRepositoryManager mManager;

    public LoginRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    /**
     * Posts the login credentials as JSON; the reply carries a LoginResult payload.
     */
    public Observable<BaseJson<LoginData.LoginResult>> login(LoginData.LoginInfo info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<LoginData.LoginResult>> result =
                mManager.createRetrofitService(UserService.class).login(body);
        return result;
    }

    /**
     * The serialized request is logged with the login-parameters prefix before it is sent.
     */
    public Observable<BaseJson<AuthorityData.getManagement>> getAuthority(AuthorityData.getCustomMessage info) {
        String gsonStr = new Gson().toJson(info);
        LogHelper.e("apptag==", "登录参数==" + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AuthorityData.getManagement>> result =
                mManager.createRetrofitService(UserService.class).getAuthority(body);
        return result;
    }

    /**
     * getComfireState and activieUser take the same ComfireState object; this one returns a typed
     * state result, and activieUser returns only the envelope.
     */
    public Observable<BaseJson<LoginData.ComfireStateResult>> getComfireState(LoginData.ComfireState info) {
        String gsonStr = new Gson().toJson(info);
        LogHelper.e("apptag==", "登录参数==" + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<LoginData.ComfireStateResult>> result =
                mManager.createRetrofitService(UserService.class).getComfireState(body);
        return result;
    }

    /**
     * Sends the same JSON shape as getComfireState to another service method and returns a raw
     * BaseJson, so callers get no payload type.
     */
    public Observable<BaseJson> activieUser(LoginData.ComfireState info) {
        String gsonStr = new Gson().toJson(info);
        LogHelper.e("apptag==", "登录参数==" + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result =
                mManager.createRetrofitService(UserService.class).activieUser(body);
        return result;
    }
    /**
     * Same input and result types as login, but routed to the service's loginold method.
     */
    public Observable<BaseJson<LoginData.LoginResult>> loginOld(LoginData.LoginInfo info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<LoginData.LoginResult>> result =
                mManager.createRetrofitService(UserService.class).loginold(body);
        return result;
    }

    /**
     * register, confirmInfo, updatePsw and findPwd all serialize an AddRegisterInfo; they differ
     * only in the service method called and in the reply's payload type.
     */
    public Observable<BaseJson> register(RegisterData.AddRegisterInfo info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result =
                mManager.createRetrofitService(UserService.class).register(body);
        return result;
    }

    public Observable<BaseJson<LoginData.RegisterResult>> confirmInfo(RegisterData.AddRegisterInfo info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<LoginData.RegisterResult>> result =
                mManager.createRetrofitService(UserService.class).confirmInfo(body);
        return result;
    }

    /**
     * Not to be confused with updatePwd below: this one takes the registration object and returns
     * an UpdatePswResult payload.
     */
    public Observable<BaseJson<LoginData.UpdatePswResult>> updatePsw(RegisterData.AddRegisterInfo info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<LoginData.UpdatePswResult>> result =
                mManager.createRetrofitService(UserService.class).updatePsw(body);
        return result;
    }
    /**
     * Returns only the envelope, so success or failure must be read from BaseJson itself.
     */
    public Observable<BaseJson> findPwd(RegisterData.AddRegisterInfo info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result =
                mManager.createRetrofitService(UserService.class).findPwd(body);
        return result;
    }
    /**
     * Takes its own UpdatePwdParam instead of the registration object and returns only the
     * envelope.
     */
    public Observable<BaseJson> updatePwd(RegisterData.UpdatePwdParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result =
                mManager.createRetrofitService(UserService.class).updatePwd(body);
        return result;
    }

    /**
     * The reply's payload is typed as the same SaveAuditInfo class that was sent; the request JSON
     * is logged first.
     */
    public Observable<BaseJson<AuditData.SaveAuditInfo>> audit(AuditData.SaveAuditInfo info) {
        String gsonStr = new Gson().toJson(info);
        LogHelper.e("apptag==", "审核参数==" + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<AuditData.SaveAuditInfo>> result =
                mManager.createRetrofitService(UserService.class).audit(body);
        return result;
    }

    /**
     * Takes no argument, yet still posts a JSON body built from a constant, so the service
     * receives the same body on every call.
     */
    public Observable<BaseJson<List<AuditData.ListLicense.LicenseInfo>>> getLicenseInfo() {
        String gsonStr = new Gson().toJson("");
        LogHelper.e("apptag==", "审核参数==" + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<List<AuditData.ListLicense.LicenseInfo>>> result =
                mManager.createRetrofitService(UserService.class).getLicenseInfo(body);
        return result;
    }
    /**
     * Requests a message code; the reply is only the envelope, with no payload type.
     */
    public Observable<BaseJson> getMsgCode(MsgCodeData.MsgCode info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson> result =
                mManager.createRetrofitService(UserService.class).getMsgCode(body);
        return result;
    }

    /**
     * 上传文件
     *
     * @param upLoad 上传的文件
     */
    public Observable<BaseJson<UpLoadResult>> uploadMultiFile(UpLoad upLoad) {
        // upLoad.file is a filesystem path. OkHttp reads the File only when it writes the body
        // during the request, so a missing file fails then and not here.
        File file = new File(upLoad.file);
        // Sent as generic binary, so the part's Content-Type never names the file's real type.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The FORM type gives multipart/form-data; the file part keeps the file's own name as its
        // filename, and the folder part travels as a plain text field beside it.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addFormDataPart("folder", upLoad.folder)
                .build();
        Observable<BaseJson<UpLoadResult>> result = mManager.createRetrofitService(UserService.class).uploadMultiFile(requestBody);
        return result;
    }

    /**
     * The request and the reply payload both use CurSiteSub.
     */
    public Observable<BaseJson<LoginData.CurSiteSub>> getSiteSub(LoginData.CurSiteSub info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        Observable<BaseJson<LoginData.CurSiteSub>> result =
                mManager.createRetrofitService(UserService.class).getSiteSub(body);
        return result;
    }

    /**
     * Nothing to release: the manager is passed in and is the only reference held.
     */
    @Override
    public void onDestroy() {

    }
}
