/*
 * Wraps a result of any type T together with a code and a message; isSuccess tells whether the
 * code marks normal data.
 */
package com.torroren.android.main.mvp.entity;

import java.io.Serializable;

public class BaseJson<T> implements Serializable {
    public T result;
    public String code;
    public String message;

    /**
     * 是否返回正常数据
     */
    public boolean isSuccess() {
        // The comparison is on text, so a null code throws NullPointerException, and a code of
        // "200 " with a trailing space gives false.
        return code.equals("200");
    }
}
