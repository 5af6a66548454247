/*
 * Plugs into the network library's interceptor to inspect JSON responses and to rewrite each
 * outgoing request. On the response side, a body whose code field equals -99997 closes activities,
 * clears the remember-password flag and the stored login info, and opens LoginOldActivity. The
 * original response is then returned. On the request side, the token and the current customer id
 * come from CommDateGlobal's login result. The token is added both as a query parameter and as a
 * header, and the customer id is added as a query parameter. Version, platform and timestamp
 * headers are added as well.
 */
package com.torroren.android.app;

import android.content.Context;
import android.text.TextUtils;

import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.helper.PhoneConfigHelper;
import com.torroren.android.main.mvp.ui.activity.LoginOldActivity;
import com.torroren.networklib.http.GlobalHttpHandler;
import com.torroren.networklib.http.RequestInterceptor;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.SharedPreHelper;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这里可以提前对服务器返回的数据进行预处理
 */
public class GlobalHttpHandlerImpl implements GlobalHttpHandler {

    private Context context;

    /**
     * The Context is used for storage reads, logging and the version lookup.
     */
    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    /**
     * 返回值为新的{@link Response}, 框架会自动将服务器返回的数据解析成字符串, 字符串给此方法使用者使用
     *
     * @param httpResult 服务器返回的数据转化成的字符串
     * @param chain
     * @param response   原样返回
     */
    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        try {

            // Empty or non-JSON bodies skip parsing. A JSON body without an int code field makes
            // getInt throw JSONException, which is caught here so the response still passes
            // through.
            if (!TextUtils.isEmpty(httpResult) && RequestInterceptor.isJson(response.body().contentType())) {
                JSONObject object = new JSONObject(httpResult);
                LogHelper.e("curry==", "object===" + object.toString());
                LogHelper.info(context, object.toString());
                int code = object.getInt("code");
                if (-99997 == code) {
                    ArtUtils.killAll();
                    // Clearing these before the login screen starts means getLoginInfo finds no
                    // saved login once it opens.
                    SharedPreHelper.setBooleanSF(context, Constant.SGY_REMIND_PWD, false); // 清楚密码状态
                    CommDateGlobal.setLoginInfo(context, null);
                    ArtUtils.startActivity(LoginOldActivity.class);              // 从新登录
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * 这里可以在请求服务器之前拿到request
     * 给request统一添加token和header
     *
     * @param chain
     * @param request
     */
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        String Token = "";
        // getLoginResultInfo returns an empty LoginResult rather than null when nothing is stored,
        // so reading token here needs no null check.
        Token = Token + ComCheckhelper.isNullOrEmptyToStr(CommDateGlobal.getLoginResultInfo(context).token);

        String custom_id = "";
        if (CommDateGlobal.getLoginResultInfo(context) != null) {
            if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                custom_id = custom_id + ComCheckhelper.isNullOrEmptyToStr(custom_id + CommDateGlobal.getLoginResultInfo(context).custom_info.id);
            }
        }
        String version = PhoneConfigHelper.getVersionName(context);
        // The new URL is built from chain.request(), and the parameters are appended with "?" when
        // there is no query yet, otherwise "&". For example, a URL ending in /p?a=1 becomes
        // /p?a=1&access_token=T&current_custom_id=C&app_site_code=. Header values replace any
        // existing ones with the same name.
        return chain.request().newBuilder().url(request.url()
                + (request.url().query() == null ? "?" : "&") + "access_token=" + Token  //访问令牌
                + "&current_custom_id=" + custom_id  //系统当前操作的客户id
                + "&app_site_code=" )//当前所在的公司

                .header("access_token", Token)       // 访问令牌
                .header("version", version)         // 版本号
                .header("platform", "apps.android") //平台名称
                .header("timestamp", ComCheckhelper.getNowTimeStamp()) //当前时间戳
                .build();
    }
}
