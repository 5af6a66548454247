/*
 * Holds account-opening values as public fields; minRebate and maxRebate are Strings with no
 * ordering check between them.
 */
package com.torroren.android.main.mvp.entity;

/**
 * 开通账户信息类
 */
public class RegisterInfo {

    public String username;
    public String password;
    public String user_id;
    public String minRebate;
    public String maxRebate;
    public int type;
}
