package com.torroren.android.main.mvp.entity;

/**
 * 商业信息
 */
public class BusinessMsgData {

    /**
     * 商业信息列表查询参数
     */
    public static class BusinessMsgListParam extends BaseSearch {
    }

    /**
     * 商业信息列表
     */
    public static class BusinessMsgList {
    }
}
