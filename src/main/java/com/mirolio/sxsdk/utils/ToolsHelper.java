/*
 * Shared helpers. decrypt parses the text as a JSON object and hands it to UXUNMSGEncrypt,
 * returning an empty string for empty input or any exception. createUUID returns a random UUID
 * with its hyphens removed, which leaves 32 hex characters.
 */
package com.mirolio.sxsdk.utils;

import android.text.TextUtils;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;

import java.util.UUID;

import org.json.JSONObject;

/**
 * 公用工具类
 */
public class ToolsHelper {

    /**
     * 解密JSON格式的加密报文，失败时返回空串
     */
    public static String decrypt(String content) {
        String decryptStr = "";
        if (TextUtils.isEmpty(content)) {
            return decryptStr;
        }
        try {
            JSONObject joContainer = new JSONObject(content);
            decryptStr = UXUNMSGEncrypt.getInstance().decrypt(joContainer);
        } catch (Exception e) {
        }
        return decryptStr;
    }

    /**
     * 创建去掉连字符的UUID
     */
    public static String createUUID() {
        String mStr = UUID.randomUUID().toString();
        return mStr.replaceAll("-", "");
    }
}
