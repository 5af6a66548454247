/*
 * Holds the products offered under one logistics choice. It carries a target custom id, a group
 * selection flag and the sku_lists rows. Each row keeps its prices and stock as BigDecimal, and
 * keeps the buyer's chosen amount in buyCount.
 */
package com.torroren.android.main.mvp.entity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CompanyProductData {

    public String logisticsId;
    public String logisticsName;
    public String to_custom_id;
    public boolean isSelect = false;

    public String name;//物流名称
    /**
     * Starts empty rather than null.
     */
    public List<ProductListBean> sku_lists = new ArrayList<>();


    public static class ProductListBean
    {

        public int custom_id;
        public int user_id;
        public String skuname;// 商品名称
        public String district;
        public String unit_text;
        public String unit;// 单位
        public String custom_name;// 来源
        public String spec;
        /**
         * quote and quote_seller are BigDecimal, so comparing them should use compareTo: equals
         * also checks scale, which makes 1.0 and 1.00 unequal.
         */
        public BigDecimal quote;// 报价
        public int skuid;
        public int sell_sku_id;// 供应的商城大宗保本商品的编号
        public BigDecimal quote_seller;// 供应商价格

        public BigDecimal stock_num;// 库存
        public String create_time;// 上传时间
        /**
         * The rate is text, unlike the BigDecimal prices beside it, so it must be parsed before
         * any arithmetic.
         */
        public String rate; // 交易利润率

        public String sn;
        public String localsn; // sku_sn

        // 辅助属性
        public boolean isCheck;
        /**
         * Built from the string "0", so it has scale 0 and equals BigDecimal.ZERO; a new row
         * starts with nothing to buy.
         */
        public BigDecimal buyCount = new BigDecimal("0");


    }
}
