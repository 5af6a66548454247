package com.mirolio.sxsdk.utils;

/**
 * The host app's hook for the SDK's outcome: "success", "fail..." (with the reason after the
 * prefix), "cancel", "paying...", "cfc_success", "exit" or "bindsuc".
 */
public interface PayResultCallback {
    /**
     * "fail" and "paying" carry more text after them, so match them by prefix.
     */
    void payResult(String result);
}
