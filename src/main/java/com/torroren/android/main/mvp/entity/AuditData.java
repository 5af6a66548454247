/*
 * Groups identity-audit data holders as static nested classes; SaveAuditInfo carries only an int
 * type.
 */
package com.torroren.android.main.mvp.entity;

/**
 * 身份审核
 */
public class AuditData {

    /**
     * 审核提交参数，也是审核接口的返回。type 是申请的身份类型，提交成功后写回登录信息。
     */
    public static class SaveAuditInfo {
        public int type;
    }

    /**
     * 营业执照信息列表
     */
    public static class ListLicense {
        public static class LicenseInfo {
        }
    }
}
