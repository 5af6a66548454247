/*
 * Builds and sends the SDK's JSON requests and sets up the PassGuard secure password fields.
 * SetJsonHeadReqMsg is the shared step. It wraps a request body in a header holding the auth code,
 * the device string from getClientDeviceInfo, the encrypted serial from getReqsn, the time from
 * GetNowDateTime, the channel, the service name and the version, and it can encrypt the result.
 * The three request methods build a body and pass it through SetJsonHeadReqMsg. They post the
 * result to SXAppClient.HTTPURL with OkHttpUtils only when it is non-empty, and hand the response
 * to a callback. The PassGuard initialisers load the native library before configuring the edit
 * field.
 */
package com.mirolio.sxsdk.http;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.passguard.PassGuardEdit;

import com.mirolio.sxsdk.dncry.AESEDncryption;
import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

//SDK接口封装

public class JsonData {

    /**
     * Shared formatter behind GetNowDateTime; it produces "yyyy-MM-dd HH:mm:ss" text in the
     * device's default locale.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    //自定义组装头体
    public static String SetJsonHeadReqMsg(Activity context, JSONObject postContentJson, ServiceCodeEnum serviceCodeEnum, int contentEncryptFlag) {
        JSONObject reqMsgJsonObj = new JSONObject();
        JSONObject mobileHeadJson = new JSONObject();

        String result = "";
        try {
            JSONObject json = new JSONObject();
            // Service ids 74 and 195 send an empty authcode, and the ids in the next test send a
            // fixed "123456". All other services send the session token, or "123456" when no token
            // is set yet.
            if (serviceCodeEnum.getCommonId() == 74 || serviceCodeEnum.getCommonId() == 195) {
                mobileHeadJson.put("authcode", "");
            } else if (serviceCodeEnum.getCommonId() == 701 || serviceCodeEnum.getCommonId() == 220 || serviceCodeEnum.getCommonId() == 227 || serviceCodeEnum.getCommonId() == 221
                    || serviceCodeEnum.getCommonId() == 224 || serviceCodeEnum.getCommonId() == 226 || serviceCodeEnum.getCommonId() == 311) {
                mobileHeadJson.put("authcode", "123456");

            } else {
                mobileHeadJson.put("authcode", TextUtils.isEmpty(SXAppClient.TOKENSTR) ? "123456" : SXAppClient.TOKENSTR);
            }
            // 3devno 客户端设备号
            mobileHeadJson.put("devno", getClientDeviceInfo(context));

            // 4reqsn
            mobileHeadJson.put("reqsn", getReqsn());

            // 5trandatetime
            mobileHeadJson.put("trandatetime", GetNowDateTime());

            // 6tranchannel 应用渠道
            mobileHeadJson.put("tranchannel", "007");

            // 7servicename
            mobileHeadJson.put("servicename", serviceCodeEnum.getServiceName());

            // 10version version
            mobileHeadJson.put("version", getVersionName(context));

            // The resulting shape is {baseName: {"msghead": header, "msgreq": body}}; putOpt skips
            // null values, so a null body leaves "msgreq" out.
            json.putOpt("msghead", mobileHeadJson);

            json.putOpt("msgreq", postContentJson);

            reqMsgJsonObj.putOpt(serviceCodeEnum.getBaseName(), json);

            // 报文含授权码，只记录服务名
            Logs.i("my", "请求报文" + serviceCodeEnum.getServiceName());

            // Only flag 1 encrypts, keyed by the service id; any other value sends plain JSON. On
            // a JSONException the method returns "", which the request methods below treat as a
            // reason not to send.
            if (contentEncryptFlag == 1) {
                result = UXUNMSGEncrypt.getInstance().encrypt(reqMsgJsonObj.toString(), serviceCodeEnum.getCommonId());
            } else {
                result = reqMsgJsonObj.toString();
            }

        } catch (JSONException e) {
            Logs.i("my", e.toString());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 初始使键盘
     */
    public static void initPassGuard(Activity activity, String userid, PassGuardEdit passGuardET, String editType, LinearLayout tablelayout) {
        // The native library has to be loaded before any of the PassGuardEdit calls below.
        System.loadLibrary("PassGuard");
        LoginPasswordAction hideAction = new LoginPasswordAction(activity, tablelayout, passGuardET);
        KeyboardPaddingAction motionAction = new KeyboardPaddingAction(activity, passGuardET, tablelayout);

        // The keyboard show and hide actions are attached only for editType "1"; other types get
        // the encrypted field without them.
        if (editType.equals("1")) {
            passGuardET.setKeyBoardShowAction(motionAction);
            passGuardET.setKeyBoardHideAction(hideAction);
        }
        // 添加加密输入框
        PassGuardEdit.setLicense(SXAppClient.passguarkey);
        passGuardET.setEncrypt(true);
        // 16 matches the upper bound of the strength pattern below.
        passGuardET.setMaxLength(16); // 设置最大输入长度
        passGuardET.setButtonPress(true); // 设置按键放大效果
        passGuardET.setReorder(PassGuardEdit.KEY_NONE_CHAOS); // 键盘乱序方式
        passGuardET.setClip(false);
        // The pattern requires 8 to 16 characters that are not all digits, not all letters and not
        // all other symbols.
        passGuardET.setMatchRegex("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{8,16}$");// 密码强度
        passGuardET.setWatchOutside(true);// 监控控件
        passGuardET.initPassGuardKeyBoard();// 刷新

    }

    /**
     * 初始使键盘
     */
    public static void initBankNumberPassGuard(Activity activity, String userid, PassGuardEdit passGuardET, LinearLayout tablelayout) {

        System.loadLibrary("PassGuard");
        PayKeyboardPaddingAction motionAction = new PayKeyboardPaddingAction(activity, passGuardET, tablelayout);
        PayPasswordAction hideAction = new PayPasswordAction(activity,tablelayout,passGuardET);
        passGuardET.setKeyBoardShowAction(motionAction);
        passGuardET.setKeyBoardHideAction(hideAction);

        // 添加加密输入框
        PassGuardEdit.setLicense(SXAppClient.passguarkey);
        passGuardET.setEncrypt(true);
        // A six-digit entry on a number pad.
        passGuardET.setMaxLength(6); // 设置最大输入长度
        passGuardET.setButtonPress(true); // 设置按键放大效果
        passGuardET.setClip(false);
        passGuardET.useNumberPad(true);

        passGuardET.setReorder(PassGuardEdit.KEY_NONE_CHAOS); // 键盘乱序方式
        passGuardET.setWatchOutside(true);// 监控控件
        // Among its alternatives, the pattern matches five equal digits with at most one digit on
        // each side, such as 111112, and six consecutive ascending or descending digits, such as
        // 123456 or 654321.
        passGuardET.setMatchRegex("^(\\d)\\1{0,3}[^\\1]{1}\\1{1,4}$|\\d{0,1}(\\d)\\2{4}\\d{0,1}|(?:(?:0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)){5}\\d|(?:9(?=8)|8(?=7)|7(?=6)|6(?=5)|5(?=4)|4(?=3)|3(?=2)|2(?=1)|1(?=0)){5}\\d)");
        passGuardET.initPassGuardKeyBoard();// 刷新

    }

    /**
     * 设备号加系统版本
     *
     * @param context
     * @return
     */
    public static String getClientDeviceInfo(final Context context) {
        // The result is the device id string followed by "|system" and the Android release, for
        // example "imei|<id>|system" plus the release number.
        String loc_sn = "";
        loc_sn = getDeviceId(context);
        try {
            @SuppressWarnings("rawtypes")
            Class clazz = Class.forName("android.os.SystemProperties");
            @SuppressWarnings("unchecked")
            Method method = clazz.getMethod("get", new Class[]{String.class});
            method.invoke(clazz, new Object[]{"ro.serialno"});
        } catch (Exception ignored) {
            Logs.e("TAG", "get the system sn ERROR!", ignored);
        }
        String package_and_deviceinfo = "|system" + Build.VERSION.RELEASE;
        return loc_sn + package_and_deviceinfo;
    }

    /**
     * IMEI码
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {


        StringBuilder stringBuilder = new StringBuilder();
        // The builder only feeds the fallback: "a" and "[" are added here and "]" in the catch, so
        // a failed lookup returns "a[]".
        stringBuilder.append("a");

        String deviceId;
        try {
            stringBuilder.append("[");
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception here, such as a denied phone-state permission, selects the fallback
            // string in the catch.
            deviceId = "imei|" + telephonyManager.getDeviceId();

        } catch (Exception e) {
            e.printStackTrace();

            stringBuilder.append("]");
            Logs.d("getDeviceId : ", stringBuilder.toString());
            deviceId = stringBuilder.toString();
        }

        return deviceId;
    }

    public static String getReqsn() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        // The random prefix runs from 0 to 999999 with no zero padding, so the plain serial varies
        // in length: id 4821 gives "4821" followed by the 14-digit timestamp.
        long id = (long) (new Random().nextDouble() * 1000000);// 产生随机码
        String plainReqsn = id + format.format(date);

        AESEDncryption aesdncry = new AESEDncryption();
        String encryptStr = "";
        try {
            // The plain serial is AES-encrypted and hex-encoded; if encryption fails, the header
            // carries an empty reqsn.
            encryptStr = AESEDncryption.bytesToHex(aesdncry.encryptByte(plainReqsn));
        } catch (Exception e) {
            e.printStackTrace();

        }
        return encryptStr;

    }

    @SuppressLint("SimpleDateFormat")
    public static String GetNowDateTime() {
        return sdf.format(new Date());
    }

    public static String getVersionName(Context context) {
        // Returns the fixed string "9.9.9" for any context; this is the value placed in the
        // request header's version field.
        return "9.9.9";
    }

    public static int getVersionCode(Context context) {
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        PackageManager manager = context.getPackageManager();
        try {
            String packName = context.getPackageName();
            PackageInfo info = manager.getPackageInfo(packName, 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取密钥
     *
     * @param activity
     * @param securityEdit
     * @param handler
     * @param selectedWhichMenu
     * @param flag
     */
    public static void GETPassWordValue(Activity activity, PassGuardEdit securityEdit, Handler handler, int selectedWhichMenu, int flag) {

        JSONObject reqJsonBodyObj = new JSONObject();
        try {
            // isLogin "0" is the only body field of the key request; the body is encrypted using
            // the GETPASSVALUE service id.
            reqJsonBodyObj.put("isLogin", "0");
        } catch (Exception e) {

            e.printStackTrace();
        }

        String postContentStr = SetJsonHeadReqMsg(activity, reqJsonBodyObj, ServiceCodeEnum.GETPASSVALUE, 1);

        // An empty string means header assembly failed, so no request is sent and the callback
        // never runs.
        if (!TextUtils.isEmpty(postContentStr)) {
            OkHttpUtils.postString().url(SXAppClient.HTTPURL)
                    .tag(activity)
                    .content(postContentStr)
                    .addHeader("Accept", "application/json")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new PasswordKeyCallback(activity, securityEdit, selectedWhichMenu, handler, flag));

        }

    }

    /**
     * 查询银行卡信息（自定义查询卡信息）
     */
    public static void addBankQuery(Activity mActivity, Handler handler) {
        JSONObject reqJsonBodyObj = new JSONObject();
        try {
            // The card query body holds only the member number taken from SXAppClient.
            reqJsonBodyObj.put("memberno", SXAppClient.MEMBERNO);

        } catch (Exception e) {
            e.printStackTrace();
        }

        String postContentStr = SetJsonHeadReqMsg(mActivity, reqJsonBodyObj, ServiceCodeEnum.ADDBANKQUERY, 1);
        if (!TextUtils.isEmpty(postContentStr)) {
            // The request is tagged with the activity, so OkHttpUtils can cancel it by that tag;
            // connect, read and write timeouts are 30 seconds each.
            OkHttpUtils.postString().url(SXAppClient.HTTPURL)
                    .tag(mActivity)
                    .content(postContentStr)
                    .addHeader("Accept", "application/json")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000).execute(new BindCardCheckCallback(mActivity, handler));
        }
    }


    /**
     * 查询银行卡列表;
     */
    public static void SELECTBANKLIST(Activity mActivity, Handler handler) {
        JSONObject reqJsonBodyObj = new JSONObject();
        JSONObject memberAccObj = new JSONObject();
        try {
            // Asks for the first page of up to 20 cards; the member number is nested under
            // "memberacc", not at the top level as in addBankQuery.
            reqJsonBodyObj.put("indexpage", "1");
            reqJsonBodyObj.put("pagesize", "20");

            memberAccObj.put("memberno", SXAppClient.MEMBERNO);
            reqJsonBodyObj.put("memberacc", memberAccObj);

        } catch (Exception e) {
            e.printStackTrace();
        }

        String postContentStr = SetJsonHeadReqMsg(mActivity, reqJsonBodyObj, ServiceCodeEnum.BANKCARDLIST, 1);
        if (!TextUtils.isEmpty(postContentStr)) {
            OkHttpUtils.postString().url(SXAppClient.HTTPURL)
                    .tag(mActivity)
                    .content(postContentStr)
                    .addHeader("Accept", "application/json")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000).execute(new BankCardListCallback(mActivity, handler));
        }
    }

}
