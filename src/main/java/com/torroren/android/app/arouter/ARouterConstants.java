/*
 * Holds the route path strings that ARouter navigation uses to reach pages; each constant is a
 * fixed path and the class has no behavior. The home page and agricultural policy paths are also
 * written out as literal strings in CustomAuditInterceptor's exemption map. If either value
 * changes here, that map must change with it or the exemption no longer matches.
 */
package com.torroren.android.app.arouter;

public class ARouterConstants {

    /**
     * F2B项目跳转路由
     */
    /** F2B主界面*/
    public static final String F2B_MAIN_HOME_PAGE = "/home/page";
    /** F2B主界面的二级界面，批发市场的仓库界面*/
    public static final String F2B_MAIN_WAREHOUSE_PAGE = "/wholesale/warehouse/main";
    public static final String F2B_AUDIT_APPLY_WAITE_PAGE = "/user/auditapply/waite";

    /** 跳转农产品对话列表*/
    public static final String F2B_HOME_CONVERSATION_LIST_PAGE = "/user/chat/HomeConversationListFragment";
    /** F2B主界面的二级界面，我的通讯录好友列表界面*/
    public static final String F2B_MAIN_FRIENDS_LIST_PAGE = "/user/chat/MainFriendsFragment";
    /** F2B主界面的二级界面，我的通讯录群聊天列表界面*/
    public static final String F2B_MAIN_GROUPCHAT__PAGE = "/user/chat/MainGroupChatFragment";
    /** 跳转发布农产品采购需求*/
    public static final String F2B_ADD_PUBLISH_REQUIREMENT_PAGE = "/purchase/add/requirement";
    /** 跳转供应商端新增商品页面*/
    public static final String F2B_SUPLIER_ADD_PRODUCT_PAGE = "/suplier/add/product";
    /** 跳转供应商端零售商新增商品页面*/
    public static final String F2B_ADD_RATIL_PRODUCT_PAGE = "/suplier/add/retail/product";
    public static final String F2B_INFO_REPORT_LIST_PAGE = "/suplier/inforeport/list";
    /** 跳转商品的行情报价*/
    public static final String F2B_MARKETQUOTATION_PAGE = "/comment/marketquotation/page";

    /** 跳转商品的贫困申报*/
    public static final String F2B_POVERTY_REPORT_PAGE = "/suplier/Poverty/page";
    /** 跳转商品的惠农补贴*/
    public static final String F2B_SUBSIDY_APPLICATION_PAGE = "/suplier/subsidyapplication/add";
    /**
     * CustomAuditInterceptor.init exempts this path from the customer audit check by its literal
     * string.
     */
    public static final String F2B_AGRICULTURAL_POLICY_PAGE = "/supervise/agriculturalpolicy/home";
    /** 跳转商品的灾害上报*/
    public static final String F2B_DISASTER_REPORT_PAGE = "/suplier/disasterreport/add";
}
