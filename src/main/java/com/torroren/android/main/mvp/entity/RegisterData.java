/*
 * Holds the registration form and the password-change parameters as plain public fields; nothing
 * here checks that password matches repassword or that isAgree is set.
 */
package com.torroren.android.main.mvp.entity;

/**
 * 首注册原始类
 */
public class RegisterData {

    public static class AddRegisterInfo extends BaseSearch{
        //验证码
        public String code;
        //欲绑定用户名
        public String mobile;
        // 真实名称
        public String username;
        // 用户密码
        public String password;
        public String repassword;
        public int role;
        //是否选中
        public boolean isAgree;
    }

    /**
     * 修改密码接口入参
     */
    public static class UpdatePwdParam{
        public String oldpassword;
        public String password;
        public String repassword;
    }
}
