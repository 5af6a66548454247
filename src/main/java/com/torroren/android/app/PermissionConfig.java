package com.torroren.android.app;

/**
 * 权限点配置
 * <p>
 * 每一项是服务端角色权限 router_info 中的 name；登录后查询到的权限按 name 存入
 * CommDateGlobal 的权限表，页面按下标取这里的名称判断。
 */
public class PermissionConfig {

    /*商品：1产品列表*/
    public static String[] goodsPermissionArr = {"goods/index", "goods/list", "goods/add", "goods/edit", "goods/delete"};

    /*商品品类：1品类列表*/
    public static String[] goodsCategoryPermissionArr = {"goods_category/index", "goods_category/list"};

    /*商品品牌：1品牌列表*/
    public static String[] goodsBrandPermissionArr = {"goods_brand/index", "goods_brand/list"};

    /*订单：1订单列表 2采购订单列表 4订单详情 21批量确认 22批量收货 23批量提交 24批量完成*/
    public static String[] orderPermissionArr = {"order/index", "order/list", "order/purchase_list", "order/apply", "order/detail",
            "order/purchase", "order/create", "order/edit", "order/my", "order/cancel",
            "order/confirm", "order/receipt", "order/finish", "order/deliver", "order/pay",
            "order/custom", "order/quote", "order/quote_list", "order/retail", "order/retail_list",
            "order/export", "order/batch_confirm", "order/batch_receipt", "order/batch_submit", "order/batch_finish"};

    /*客户：1查看客户订单 2查看客户采购订单*/
    public static String[] customPermissionArr = {"custom/index", "custom/order_list", "custom/purchase_order_list"};

    /*财务：6统计与优惠 11收款确认*/
    public static String[] financePermissionArr = {"finance/index", "finance/bill_list", "finance/bill_detail", "finance/pay",
            "finance/receivable", "finance/payable", "finance/report", "finance/discount",
            "finance/installment", "finance/invoice", "finance/refund", "finance/receipt_confirm"};

    /*库存：0库存首页 1入库*/
    public static String[] stockPermissionArr = {"stock/index", "stock/in", "stock/out", "stock/adjust"};

    /*统计*/
    public static String[] statisticsPermissionArr = {"statistics/index"};

    /*用户：3修改用户信息*/
    public static String[] userPermissionArr = {"user/index", "user/info", "user/list", "user/edit"};

    /*设置：3修改收货地址*/
    public static String[] settingPermissionArr = {"setting/index", "setting/address_list", "setting/address_add", "setting/address_edit"};
}
