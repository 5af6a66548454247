/*
 * Describes retail order lists and the search that requests them. A list result holds order rows,
 * each with buyer, address, price and status fields plus a list of item rows; prices are Strings,
 * and times are ints or Strings depending on the field. The search class starts with an empty
 * attrs list, so callers can add filters without creating it.
 */
package com.torroren.android.main.mvp.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 零售单信息
 *
 */
public class RetailData {

    //零售单数据
    public static class RetailListData {
        /**
         * data is null until set.
         */
        public List<DataBean> data;

        public static class DataBean {
            public String order_sn;

            public String sub_sn;
            public int seller_id;
            public int buyer_id;
            /**
             * district_ids and its title are Strings, while district_id is a single int.
             */
            public String district_ids;
            public String district_ids_title;
            public int district_id;
            /**
             * 改动这个地址信息
             */
            public String address_detail;
            /**
             * 改动这个地址信息
             */
            public String address_name;
            /**
             * 改动这个地址信息
             */
            public String address_mobile;
            /**
             * 改动这个地址信息
             */
            public int address_type;
            public String pay_method;
            /**
             * old_amount, delivery_price, real_price and sku_price are Strings; parse them with
             * BigDecimal before any arithmetic.
             */
            public String old_amount;
            public int free_delivery;
            public String delivery_price;
            public String real_price;
            public String sku_price;
            /**
             * promotion is typed Object, so its runtime type must be checked before use.
             */
            public Object promotion;
            public String remark;
            public String cancel_reason;
            public int pay_status;
            /**
             * pay_time, verify_time, delivery_time and finish_time are ints, while create_time and
             * update_time are Strings.
             */
            public int pay_time;
            public int confirm_status;
            public int delivery_status;
            public int verify_time;
            public int delivery_time;
            public int finish_status;
            public int finish_time;
            public int status;
            public int source;
            public int custom_id;
            public String create_time;
            public String update_time;
            public Object delete_time;

            public String delivery_code;
            public int stocking_time;
            public int confirm_time;
            public int real_status;
            public int is_edit;
            public int pay_type;
            public int user_status;
            public String pay_type_text;
            public String status_text;
            /**
             * sku_info has no initializer and is null until set, unlike the pre-initialized
             * sku_info in PurchaseOrderData.
             */
            public List<SkuInfoBean> sku_info;

            public static class SkuInfoBean {
                /**
                 * prom_amount : 0
                 * create_time : 1590634825
                 * delete_time : null
                 * real_amount : 0
                 * refund_money : 0
                 * is_help_poor : 1
                 * invoice_tax : 0
                 * thumb : null
                 * sku_sn : 2
                 * delivery_type : 1
                 * free_delivery : 1
                 * delivery_number : 1
                 * promotion : null
                 * goods_id : 0
                 * skuid : 0
                 * sub_sn : 1590634825_8_2
                 * order_sn : 1590634825
                 * seller_id : 6
                 * is_server : 0
                 * server_status : 0
                 * iscomment : 0
                 */
                public String prom_amount;
                public String create_time;
                public Object delete_time;
                public String real_amount;
                /**
                 * real_amount, refund_money and prom_amount are Strings and need parsing before
                 * any sum.
                 */
                public String refund_money;
                public int is_help_poor;


                //几天后发货
                public int delivery_type;
                //是否免运费
                public int free_delivery;
                public int id;
                public int goods_id;
                public String sku_sn;
                public String sku_thumb;
                /**
                 * imgs is null until set.
                 */
                public List<String> imgs;
                public String order_sn;
                public String sub_sn;
                public int buyer_id;
                public int seller_id;
                public int is_server;
                public int server_status;
                public String sku_price;
                public int delivery_number;
                public int iscomment;
                public String skuname;
                public String sku_spec;
                public String sku_unit;
                public int skuid;
                public int buy_nums;
                public String invoice_tax;
                public int delivery_template_id;
                public String real_price;
                public int is_gift;
                public int delivery_status;
                public String total_fee;
                public String delivery_name;
                public String delivery_sn;
                /**
                 * promotion and thumb are typed Object; the sample above shows both as null.
                 */
                public Object promotion;
                public Object thumb;
                public int dateline;
                public String update_time;
            }
        }

    }

    /**
     * 零售订单
     */
    public static class RetailListSearch {
        /**
         * --	1:代收货 2：已收货 3.已失效 4：退款中 5:已退款
         * 6：已卖出 7：代卖出 8:上游问题单（零售单对齐）
         * --
         * -1未处理 0已拒绝 1商家已接单 2货物已出库 3买家已收货 4流程完成
         */
        public String order_type;
        public String keyword;
        /**
         * end_time and start_time are Strings, and nothing here checks that start comes before
         * end.
         */
        public String end_time;
        public String start_time;
        /**
         * page and limit are int and read 0 on a new instance.
         */
        public int page;
        public int limit;
        /**
         * attrs starts as an empty ArrayList, so filters can be added directly.
         */
        public List<String> attrs = new ArrayList<>();
    }
}
