package com.mirolio.sxsdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.sxpjnilib.SxpJniUtils;
import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Static helpers for the SDK. GoSxPlugin picks the server addresses by mode, fills the static
 * session fields of SXAppClient, and then calls checkDate, which shows the loading dialog and
 * posts the sign-in request. The other methods build dialogs, set up the ID-number keyboard,
 * compare dates, mask phone numbers, do decimal double math, downsample photos and resolve image
 * paths. The loading dialog lives in the static dialog field, so DialogDismiss can only reach the
 * most recently shown one.
 */
public class SxUtils {

    /**
     * Set by GoSxPlugin and passed on to checkDate; being static, it holds the most recent caller.
     */
    static Activity mActivity;
    /**
     * Replaced by each showMyProgressDialog or showMyProgressDialogweb call, so an earlier dialog
     * that is still showing can no longer be reached by DialogDismiss.
     */
    public static Dialog dialog = null;
    public static LayoutInflater inflater;
    public static LinearLayout.LayoutParams params;

    public static void GoSxPlugin(Activity mActivity, Map<String, String> map,
                                  PayResultCallback mCallback) {
        // mode selects the server set. A missing "mode" key makes mode.equals throw. An unknown
        // value shows a dialog and returns before any session field is set.
        String mode = map.get("mode");
        SxUtils.mActivity = mActivity;

        //mode 环境筛选如00,01,02,
        if(mode.equals("00")) {
            SXAppClient.SMALLLOANUPLOADIMG = "https://www.pay.example/epaycust/smallMoneyUpload.cn";
            SXAppClient.UPLOADIMGFILE = "https://www.pay.example/epaycust/fileUpload.cn";
            SXAppClient.httpIp="https://www.pay.example/";
            SXAppClient.HTTPURL = "https://www.pay.example/wscommon/ESB/SDKDBF/SDKCOMMONFRONT/common";
        }else if(mode.equals("01")){
            SXAppClient.SMALLLOANUPLOADIMG = "http://203.0.113.14:8082/epaycust/smallMoneyUpload.cn";
            SXAppClient.UPLOADIMGFILE = "http://203.0.113.14:8082/epaycust/fileUpload.cn";
            SXAppClient.httpIp="http://203.0.113.14:8082/";
            SXAppClient.HTTPURL = "http://203.0.113.14:8082/wscommon/ESB/SDKDBF/SDKCOMMONFRONT/common";
        }else if(mode.equals("02")){
            // Mode "02" does not assign SMALLLOANUPLOADIMG, so that field keeps whatever value it
            // had before the call.
            SXAppClient.UPLOADIMGFILE = "http://10.64.2.88:9080/epaycust/fileUpload.cn";
            SXAppClient.httpIp="http://10.64.2.88:7001/";
            SXAppClient.HTTPURL = "http://10.64.2.88:7001/wscommon/ESB/SDKDBF/SDKCOMMONFRONT/common";
        }else if(mode.equals("03")){
            SXAppClient.SMALLLOANUPLOADIMG = "http://203.0.113.14:9100/epaycust/smallMoneyUpload.cn";
            SXAppClient.UPLOADIMGFILE = "http://203.0.113.14:9100/epaycust/fileUpload.cn";
            SXAppClient.httpIp="http://203.0.113.14:9100/";
            SXAppClient.HTTPURL = "http://203.0.113.14:9100/wscommon/ESB/SDKDBF/SDKCOMMONFRONT/common";
        }else if(mode.equals("04")){
            SXAppClient.SMALLLOANUPLOADIMG = "http://203.0.113.14:8083/epaycust/smallMoneyUpload.cn";
            SXAppClient.UPLOADIMGFILE = "http://203.0.113.14:8083/epaycust/fileUpload.cn";
            SXAppClient.httpIp="http://203.0.113.14:8083/";
            SXAppClient.HTTPURL = "http://203.0.113.14:8083/wscommon/ESB/SDKDBF/SDKCOMMONFRONT/common";
        }else if(mode.equals("05")){
            SXAppClient.SMALLLOANUPLOADIMG = "http://203.0.113.14:8088/epaycust/smallMoneyUpload.cn";
            SXAppClient.UPLOADIMGFILE = "http://203.0.113.14:8088/epaycust/fileUpload.cn";
            SXAppClient.httpIp="http://203.0.113.14:8088/";
            SXAppClient.HTTPURL = "http://203.0.113.14:8088/wscommon/ESB/SDKDBF/SDKCOMMONFRONT/common";
        }else if(mode.equals("06")){
            SXAppClient.SMALLLOANUPLOADIMG = "http://203.0.113.14:8084/epaycust/smallMoneyUpload.cn";
            SXAppClient.UPLOADIMGFILE = "http://203.0.113.14:8084/epaycust/fileUpload.cn";
            SXAppClient.httpIp="http://203.0.113.14:8084/";
            SXAppClient.HTTPURL = "http://203.0.113.14:8084/wscommon/ESB/SDKDBF/SDKCOMMONFRONT/common";
        }else if(mode.equals("07")){
            SXAppClient.SMALLLOANUPLOADIMG = "http://203.0.113.14:7082/epaycust/smallMoneyUpload.cn";
            SXAppClient.UPLOADIMGFILE = "http://203.0.113.14:7082/epaycust/fileUpload.cn";
            SXAppClient.httpIp="http://203.0.113.14:7082/";
            SXAppClient.HTTPURL = "http://203.0.113.14:7082/wscommon/ESB/SDKDBF/SDKCOMMONFRONT/common";
        }else{
            SxUtils.ToastshowDialogView(mActivity, "温馨提示", "请输入正确的环境标识", "111");
            return;
        }
        // Runs and tests point the gateway at a local stand-in with -Dsxsdk.gateway=http://127.0.0.1:port/
        SXAppClient.useGateway(System.getProperty("sxsdk.gateway"));
        SXAppClient.mCallback = mCallback;
        // The IV and secret key are loaded from the native library on each call, before checkDate
        // builds the request.
        SXAppClient.iv = SxpJniUtils.getIVFromSxpJni();
        SXAppClient.SecretKey = SxpJniUtils.getSecretKeyFromSxpJni();
        // Map values are copied as given, and absent keys become null. In checkDate, org.json's
        // put with a null value drops that key from the body.
        SXAppClient.appid = map.get("appid");
        SXAppClient.merchantNo = map.get("merchantNo");
        SXAppClient.openid = map.get("openid");
        SXAppClient.orderNo = map.get("orderNo");
        SXAppClient.scanPayUrl = map.get("scanUrl");
        SXAppClient.ftFlag=map.get("ftFlag");
        checkDate(SxUtils.mActivity);
    }


    /**
     * 签到
     *
     * @param activity mActivity
     */
    public static void checkDate(final Activity activity) {
        // Shows the loading dialog before the request; the callback is expected to dismiss it, and
        // an empty header below dismisses it before returning.
        SxUtils.showMyProgressDialog(activity, "正在加载", true);
        // Clears the stored token before the sign-in request is built.
        SXAppClient.TOKENSTR = "";
        JSONObject bodyMessage = new JSONObject();
        // A JSONException is only logged, and the request still goes ahead with the fields put so
        // far.
        try {
            bodyMessage.put("appid", SXAppClient.appid);
            bodyMessage.put("merchantId", SXAppClient.merchantNo);
            bodyMessage.put("openId", SXAppClient.openid);
            bodyMessage.put("memberNo", "");
            bodyMessage.put("platTransno", SXAppClient.orderNo);
            bodyMessage.put("returnFlag", SXAppClient.ftFlag);
            bodyMessage.put("returnWeb", "");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // JsonData builds the complete request text for the HUAYICHECKINFO service; if the result
        // is empty, no network call is made.
        String headerMessage = JsonData.SetJsonHeadReqMsg(activity, bodyMessage,
                ServiceCodeEnum.HUAYICHECKINFO, 1);
        if (TextUtils.isEmpty(headerMessage)) {
            SxUtils.DialogDismiss(activity);
            return;
        }

        // Posts the JSON to HTTPURL with 30-second connect, read and write timeouts, tagged with
        // the activity; CheckInfoCallback handles the reply.
        OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(activity)
                .content(headerMessage).addHeader("Accept", "application/json")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().connTimeOut(30 * 1000L).readTimeOut(30 * 1000L)
                .writeTimeOut(30 * 1000L)
                .execute(new CheckInfoCallback(activity));
    }

    /**
     * 提示对话框
     *
     * @param mActivity 宿主Activity
     * @param title:    标题
     * @param content:  内容
     * @param flag:     关闭时的处理标识
     */
    public static void ToastshowDialogView(final Activity mActivity,
                                           final String title, final String content, final String flag) {
        final Dialog builder;
        // The dialog is shown before setContentView, because its window content is replaced only
        // after show. The back key can cancel it, but outside taps cannot.
        builder = new AlertDialog.Builder(mActivity).create();
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(false);
        if (!builder.isShowing() && builder != null) {
            builder.show();
        }
        Window window = builder.getWindow();
        // 设置窗口内容为xml定义的布局
        window.setContentView(R.layout.fragment_my_mybankcard_addbankcard_dialog);
        LinearLayout closedialog = (LinearLayout) window
                .findViewById(R.id.addbankcard_dialog_cancel);
        TextView PhoneNumberText = (TextView) window
                .findViewById(R.id.addbankcard_dialog_content);
        TextView titletext = (TextView) window.findViewById(R.id.dialog_title_tv);
        TextView oktext = (TextView) window.findViewById(R.id.pay_dialog_error_btn);
        View view = window.findViewById((R.id.add_bank_dialog_view));
        view.setVisibility(View.GONE);
        view.setPadding(0, 2, 0, 2);

        oktext.setText("确定");
        titletext.setText(title);
        PhoneNumberText.setText(content);
        // Only the close area has a listener. ToastDismissListener receives the dialog, the flag
        // and the Activity to act on when the dialog closes.
        closedialog.setOnClickListener(new ToastDismissListener(builder, flag, mActivity));

    }

    /**
     * Two-button confirmation dialog titled with title. The ok text goes to ClearCacheOkListener
     * with the Activity, the cancel text to ClearCacheCancelListener, and both listeners get the
     * dialog.
     */
    public static void PayDialogCancel(final Activity mActivity, final String title) {
        final Dialog builder = new AlertDialog.Builder(mActivity).create();
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(false);
        if (!builder.isShowing()) {
            builder.show();
        }
        Window window = builder.getWindow();
        // 设置窗口内容为xml定义的布局
        window.setContentView(R.layout.clear_cache_dialog);
        TextView canceltext = (TextView) window
                .findViewById(R.id.cache_dialog_cancel_tv);
        TextView OKtext = (TextView) window
                .findViewById(R.id.dialog_cache_title_tv);
        TextView Okclear = (TextView) window
                .findViewById(R.id.cache_dialog_ok_tv);
        OKtext.setText(title);
        Okclear.setOnClickListener(new ClearCacheOkListener(mActivity, builder));
        canceltext.setOnClickListener(new ClearCacheCancelListener(builder));
    }

    /**
     * 绑卡失败提示
     *
     * @param mActivity mActivity
     * @param content:  提示内容
     */
    public static void binkBankFaileDialog(final Activity mActivity,
                                           final String content, final String string1, final String string2) {
        final Dialog builder;
        builder = new AlertDialog.Builder(mActivity).create();
        // Neither the back key nor outside taps close it, so the user must press one of the two
        // buttons.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        if (!builder.isShowing()) {
            builder.show();
        }
        Window window = builder.getWindow();
        window.setContentView(R.layout.binkcard_fail_dialong);
        TextView textview = (TextView) window.findViewById(R.id.binkcard_fail_dialog_content);
        textview.setText(content);
        TextView cancelTv = (TextView) window.findViewById(R.id.binkcard_fail_dialog_cancel_tv);
        TextView OKtv = (TextView) window.findViewById(R.id.binkcard_fail_dialog_ok_tv);
        OKtv.setOnClickListener(new BankFailOkListener(mActivity, builder));
        cancelTv.setOnClickListener(new BankFailCancelListener(builder));

    }

    public static void showMyProgressDialog(Context context, String message, boolean isTouchCancel) {
        // set common_loading view sixe
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.common_loading, null);// 得到加载view
        // Only the progressdialog_view child becomes the dialog content, sized by params to fill
        // the dialog.
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.progressdialog_view);// 加载布局
        TextView tvdiglog = (TextView) v.findViewById(R.id.tv_dialog_text);
        tvdiglog.setText(message + "...");
        dialog = new Dialog(context, R.style.common_progressloading_dialog);
        // When isTouchCancel is true the dialog cannot be cancelled at all; when false, the back
        // key cancels it, but outside taps still do not.
        if (isTouchCancel) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setContentView(layout, params);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Like showMyProgressDialog, but with the webview loading layout and style, no message, and
     * always cancelable by the back key.
     */
    public static void showMyProgressDialogweb(Context context, boolean isTouchCancel) {
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.common_webview_loading, null);// 得到加载view
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.progressdialog_view);// 加载布局
        dialog = new Dialog(context, R.style.common_webview_progressloading_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout, params);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void DialogDismiss(Activity activity) {
        // Acts only on the dialog held in the static field. An exception from dismiss is
        // swallowed.
        if (dialog != null && dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception dilogex) {
                return;
            }

        }
    }

    /**
     * 验证手机号码
     */
    public static boolean isMobileNO(String tel) {
        // Matches exactly 11 digits starting with 1, so "12345678901" passes and "1234567890"
        // fails.
        String telRegex = "^1\\d{10}$";
        return java.util.regex.Pattern.matches(telRegex, tel);
    }

    /**
     * 判断相机是否被其他进程占用
     */
    public static boolean isCameraCanUse() {
        // Opens camera 0 and sets its orientation as a probe. Any exception, such as the camera
        // already being open elsewhere, yields false; on success the camera is released right
        // away.
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open(0);
            mCamera.setDisplayOrientation(90);

        } catch (Exception e) {
            canUse = false;
        }
        if (canUse) {
            mCamera.release();
        }
        return canUse;
    }

    /**
     * 得到拍照的Uri
     */

    public static Uri getUriTakePhoto() {
        Uri imageUri;
        // Always refers to temp2.jpg under GETPICPATH, so each new photo reuses the same file;
        // getPathTakePhoto returns the path of that same file.
        File cameraFile = CacheData.CreateText(SXAppClient.GETPICPATH,
                "/temp2.jpg");
        imageUri = Uri.fromFile(cameraFile);
        return imageUri;
    }

    /**
     * 初始化身份证的控件
     *
     * @param input 密码控件
     */
    public static void initIDPassGuard(PassGuardEdit input) {
        // The license is set before any configuration, and initPassGuardKeyBoard is called last,
        // after the max length of 18, plain-text mode and the ID number pad are set.
        PassGuardEdit.setLicense(SXAppClient.passguarkey);
        input.setMaxLength(18);// 设置密码最大长度
        input.setEncrypt(false);// 关闭默认的加密
        input.useNumberPad(true);
        input.setNumberPadType(PassGuardEdit.NUMPAD_TYPE_ID);
        input.setClip(false);
        input.setButtonPress(true);
        input.initPassGuardKeyBoard();// 密码控件初始化
    }

    /**
     * 比较时间：第一个日期在后或无法解析则为true
     *
     * @param DATE1 开始日期
     * @param DATE2 结束日期
     */
    public static boolean isDateOneBigger(String DATE1, String DATE2) {
        // Starts as true, so a parse failure, including a null string, returns true. With the
        // yyyy.MM.dd format, only a strictly later first date gives true; an equal or earlier one
        // gives false.
        boolean isbigger = true;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        try {

            Date dt1 = sdf.parse(DATE1);
            Date dt2 = sdf.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                isbigger = true;
            } else if (dt1.getTime() < dt2.getTime()) {
                isbigger = false;
            } else {
                isbigger = false;
            }
        } catch (Exception exception) {
        }
        return isbigger;
    }

    /**
     * 数字校验
     */
    public static boolean isNumeric(String numic) {
        // [0-9]* also matches the empty string, so "" returns true; only ASCII digits count.
        return java.util.regex.Pattern.compile("[0-9]*").matcher(numic)
                .matches();
    }

    /**
     * 手机号码转译
     */
    public static String PhoneSub(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        // Keeps the first 3 and last 4 characters around "****", so "12345678901" becomes
        // "123****8901". A non-empty string shorter than 4 throws StringIndexOutOfBoundsException,
        // and one of 4 to 6 characters repeats characters.
        StringBuilder sb = new StringBuilder(s.substring(0, 3)).append("****")
                .append(s.substring(s.length() - 4));
        return sb.toString();
    }

    /**
     * 银行卡类型名称: "1" 信用卡, "3" 准贷记卡, any other code 借记卡 (as the card signing screen labels them)
     */
    public static String cardTypeName(String cardType) {
        // The literal is the receiver of equals, so a null cardType safely falls through to 借记卡.
        return "1".equals(cardType) ? "信用卡" : "3".equals(cardType) ? "准贷记卡" : "借记卡";
    }

    /**
     * 比较年月：第一个年月在后或无法解析则为true
     */
    public static boolean isDateOneYM(String DATE1, String DATE2) {
        // Same rule as isDateOneBigger, but at month precision with yyyy-MM: a later first month
        // gives true, and unparsable input also returns true.
        boolean isbigger = true;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {

            Date dt1 = sdf.parse(DATE1);
            Date dt2 = sdf.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                isbigger = true;
            } else if (dt1.getTime() < dt2.getTime()) {
                isbigger = false;
            } else {
                isbigger = false;
            }
        } catch (Exception exception) {
        }
        return isbigger;
    }

    /**
     * 获取当前年月（yyyy-MM）
     */
    public static String getDateYM() {
        // Formats the current time in the device's default time zone, in the same yyyy-MM pattern
        // that isDateOneYM parses.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(new Date());
    }

    //double 加法运算
    public static double doublesum(double d1, double d2) {
        // Going through Double.toString uses each value's shortest decimal form, so 0.1 + 0.2
        // returns 0.3 rather than 0.30000000000000004.
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.add(bd2).doubleValue();
    }

    //double减法运算
    public static double doubleSubtract(double d1, double d2) {
        // Uses the same decimal route for subtraction, so 1.0 - 0.9 returns 0.1 instead of
        // 0.09999999999999998.
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.subtract(bd2).doubleValue();
    }

    /**
     * 统一压缩图片方法
     *
     * @param picpath 需要压缩的文件
     * @return 返回的bitmap
     */
    public static Bitmap getNewimage(String picpath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and returns
        // null.
        Bitmap bmp = BitmapFactory.decodeFile(picpath, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // Landscape images are scaled against 480 wide, portrait ones against 800 tall; square
        // images keep be = 1. Example: 2000x1500 gives (int)(2000/480f) = 4. BitmapFactory rounds
        // inSampleSize down to a power of 2, so 3 acts like 2.
        if (w > h && w > ww) {
            be = (int) (options.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (options.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        options.inSampleSize = be;
        bmp = BitmapFactory.decodeFile(picpath, options);
        return bmp;
    }


    /**
     * 获取直接拍照的 本地地址
     */
    public static String getPathTakePhoto() {
        File cameraFile = CacheData.CreateText(SXAppClient.GETPICPATH,
                "/temp2.jpg");
        return cameraFile.getPath();

    }

    /**
     * 保存拍照的图片并修改名字
     */
    public static String savePathTakePhoto(String name) {
        // Builds the path name.jpg under GETPICPATH, with name used exactly as given.
        File takePhotoFile = CacheData.CreateText(SXAppClient.GETPICPATH,
                "/" + name + ".jpg");

        return takePhotoFile.getPath();

    }

    /**
     * 获取图片的本地地址
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri)
            return null;
        // A missing scheme or a file scheme uses the URI path directly. A content URI queries the
        // media DATA column of the first row. Any other scheme, a null or empty cursor, or a
        // missing column leaves null.
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null,
                    null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whenever the query returned one, whether or not a row was
                // read.
                cursor.close();
            }
        }
        return data;
    }
}
