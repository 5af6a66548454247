/*
 * Encodes text as Base64 of its UTF-8 bytes, with null giving ""; NO_WRAP keeps the result on one
 * line.
 */
package com.torroren.android.main.helper;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 编码工具
 */
public class EncryptHelper {

    /**
     * UTF-8 文本转 Base64（不换行）
     */
    public static String encryptBASE64(String str) {
        if (str == null) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
