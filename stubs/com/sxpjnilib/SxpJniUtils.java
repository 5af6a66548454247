// Stand-in for the payment SDK's native key library (com.sxpjnilib): written from this project's
// callers (SxUtils). The native library that holds the message key and IV cannot be had, so they
// come from the system properties sxsdk.key and sxsdk.iv (the payment gateway stand-in reads the
// same properties). When a property is unset, this stand-in's own development value is used:
//   key "sxsdk-dev-key-16", IV "sxsdk-dev-iv-016" (16 bytes each: AES-128-CBC sized).
// They are development values of this stand-in, not the product's keys.
package com.sxpjnilib;

public class SxpJniUtils {
    static final String DEV_KEY = "sxsdk-dev-key-16";
    static final String DEV_IV = "sxsdk-dev-iv-016";

    public static String getSecretKeyFromSxpJni() {
        return System.getProperty("sxsdk.key", DEV_KEY);
    }

    public static String getIVFromSxpJni() {
        return System.getProperty("sxsdk.iv", DEV_IV);
    }
}
