/*
 * Groups request and response shapes for bills. It covers retail bill lists and their detail rows,
 * each paired with a search object that gives the page and limit. It also covers a general bill
 * list, whose FinaceBill rows carry amounts, status codes and the linked order typed as
 * OrderData.OrderProductList.OrderInfo.
 */
package com.torroren.android.main.mvp.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 账单数据
 */
public class FinaceBillData {

    /**
     * Every field is a String, including the unpaid amount in nopay_money.
     */
    public static class ReatilBillList {

        public String company_id;
        public String name;
        public String nopay_money;
        public String status_text;

    }

    /**
     * Retail bill list request: the page (from 1) and the rows a page.
     */
    public static class ReatilBillListSearch {
        public int page;
        public int limit;
    }

    public static class ReatilBillDetailList{

        public String date;
        public String order_sn;
        public String real_amount;
        public String paid_amount;
        public String username;
    }

    /**
     * Uses Integer rather than int, so page and limit can stay null, whereas the int fields of
     * ReatilBillListSearch default to 0.
     */
    public static class ReatilBillDetailListSearch{
        public String company_id;
        public Integer page;
        public Integer limit;
    }

    /**
     * method, status and should_type are ints that default to 0, which is none of the codes listed
     * beside them.
     */
    public static class FinaceBillListParam {

        public int page;
        public int limit;
        public String order_sn;
        public String order;
        public int method;// 2 => 应收,1 => 已收
        public int status;//1 => 已完成,2 => 超时未付款,3 => 部分结算,-1 => 申请撤销,-2 => 已取消
        public int should_type;// 1 => 应收,2 => 应付
        public String type;
        /**
         * attrs and relations stay null until a caller assigns arrays.
         */
        public String[] attrs;
        public String[] relations;
    }

    public static class FinaceBillList {
        public List<FinaceBill> data;

        public static class FinaceBill {
            public String agree_time;
            public String already_price;
            public String create_time;
            public String custom_name;
            public int custom_id;
            /**
             * finish_time and last_pay_time are ints, while create_time, update_time and
             * agree_time are strings.
             */
            public int finish_time;
            public int id;
            public int last_pay_time;
            public int method;
            public String order_sn;
            public int seller_id;
            public String seller_name;
            public int status;
            public String surplus_price;
            public int type;
            public String update_time;
            /**
             * price is BigDecimal, while already_price and surplus_price are strings, so
             * arithmetic across them needs parsing first.
             */
            public BigDecimal price;

            public OrderData.OrderProductList.OrderInfo order;
        }


    }
}
