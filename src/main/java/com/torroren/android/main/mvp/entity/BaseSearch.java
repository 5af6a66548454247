/*
 * Base for request objects that carry an access_token; LoginData.LoginInfo extends it to inherit
 * the field.
 */
package com.torroren.android.main.mvp.entity;

public class BaseSearch {
    public String access_token;
}
