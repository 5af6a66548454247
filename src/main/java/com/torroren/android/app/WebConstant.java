package com.torroren.android.app;

/**
 * WebActivity 打开的 H5 页面地址，都在 ApiConfig.BASE_URL 之下。
 * <p>
 * 地址里的 baseParam 占位会被 WebActivity 换成 "?access_token=...&current_custom_id=..."，
 * 调用处再在后面接 "&sn=..." 或 "&id=..."。
 */
public class WebConstant {

    /*公共参数占位*/
    public static final String baseParam = "{baseParam}";

    private static final String H5_URL = ApiConfig.BASE_URL + "h5/";

    /*采购商：订单详情(&sn)、商品详情(&sn)、消息列表*/
    public static final String buyerorderdetailUrl = H5_URL + "buyer/order/detail" + baseParam;
    public static final String buyergoodsdetailUrl = H5_URL + "buyer/goods/detail" + baseParam;
    public static final String buyernotifylistUrl = H5_URL + "buyer/notify/list" + baseParam;

    /*卖家：订单详情(&sn)、采购需求详情(&id)*/
    public static final String sellerorderdetailUrl = H5_URL + "seller/order/detail" + baseParam;
    public static final String sellerpurchaseUrl = H5_URL + "seller/purchase/detail" + baseParam;

    /*监管者：政策详情(&id)、资讯首页、资讯详情(&id)、生产规模、产品销售*/
    public static final String regulatorpolicyUrl = H5_URL + "regulator/policy/detail" + baseParam;
    public static final String regulatornewsindexUrl = H5_URL + "regulator/news/index" + baseParam;
    public static final String regulatornewsdetailUrl = H5_URL + "regulator/news/detail" + baseParam;
    public static final String regulatorproduceindexUrl = H5_URL + "regulator/produce/index" + baseParam;
    public static final String regulatorproduceUrl = H5_URL + "regulator/produce/sale" + baseParam;

    /*申请三峡付*/
    public static final String sxApplyUrl = H5_URL + "sx/apply" + baseParam;

    /*协议：注册、供应商入驻、采购商入驻*/
    public static final String agreementsReg = H5_URL + "agreements/reg";
    public static final String agreementsSellerReg = H5_URL + "agreements/seller_reg";
    public static final String agreementsBuyerReg = H5_URL + "agreements/buyer_reg";
}
