package com.mirolio.sxsdk.utils;

import android.os.Environment;

/**
 * The SDK's session: the gateway addresses chosen by GoSxPlugin's mode, the caller's parameters,
 * the message key and IV, and what the gateway returns about the member. Page paths are relative
 * to httpIp.
 */
public class SXAppClient {

    /** Gateway addresses, set by SxUtils.GoSxPlugin for its mode. */
    public static String HTTPURL;
    public static String httpIp;
    public static String UPLOADIMGFILE;
    public static String SMALLLOANUPLOADIMG;

    /** Pages on the gateway host (relative to httpIp). */
    public static String FINANCIALHTML = "epaycust/sdkhtml/financial.html";
    public static String PAYBKAGREEMENT = "epaycust/sdkhtml/payAgreement.html";
    public static String PERIIAGREEN = "epaycust/sdkhtml/personalInfoAgreement.html";
    public static String BANKCARDMONEYLIST = "epaycust/sdkhtml/bankCardLimitList.html";
    public static String SUPPORTBANKCARDLIST = "epaycust/sdkhtml/supportBankList.html";
    public static String SMALLLOANERVERURL = "epaycust/sdkhtml/smallLoanAgreement.html";

    /** Where photos taken for uploads are kept. */
    public static String GETPICPATH = Environment.getExternalStorageDirectory().getPath() + "/sxsdk/picture";
    /** Set by the face screen to the folder the liveness SDK writes into. */
    public static String publicFilePath;
    /** Licence of the secure keyboard; the keyboard stand-in takes any. */
    public static String passguarkey = "";

    /** Message key and IV (AES), from the key library. */
    public static String SecretKey;
    public static String iv;

    /** The host app's parameters and callback. */
    public static PayResultCallback mCallback;
    public static String appid;
    public static String merchantNo;
    public static String openid;
    public static String orderNo;
    public static String scanPayUrl;
    public static String ftFlag;
    public static String orderMoney;
    public static String orderName;
    public static String tuikFlag;

    /** Member and session, as the gateway returns them. */
    public static String TOKENSTR = "";
    public static String MEMBERNO;
    public static String PHONENO;
    public static String IDName;
    public static String IDNo;
    public static String USERID;
    public static String CUSTOMERSID;
    public static String plat_transno;
    public static String totalassets;
    public static String RECOMMENDCODE;
    public static String RECOMMENDFASETYCODE;
    public static String payrandommoney;
    public static String smallLoan_orderno;

    /** Flags the real-name and card screens share. */
    public static String flagocr;
    public static String flagocrdate;
    public static int marriFlagcount;

    /**
     * Points the four gateway addresses at base (e.g. "http://127.0.0.1:18080/"), keeping each
     * address's path; does nothing when base is null.
     */
    public static void useGateway(String base) {
        if (base == null) {
            return;
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        // httpIp is set even when the other addresses are still null.
        httpIp = base;
        HTTPURL = rebase(HTTPURL, base);
        UPLOADIMGFILE = rebase(UPLOADIMGFILE, base);
        SMALLLOANUPLOADIMG = rebase(SMALLLOANUPLOADIMG, base);
    }

    private static String rebase(String url, String base) {
        return url == null ? null : url.replaceFirst("^[A-Za-z]+://[^/]+/", java.util.regex.Matcher.quoteReplacement(base));
    }
}
