/*
 * Holds order records, product lines and parameter types as static nested classes with public
 * fields. Money and quantities mix BigDecimal and String, and ids are int, long or String
 * depending on the class, so values passed between classes need conversion. Lists with an
 * initializer start empty; other lists, maps and sub-objects stay null until assigned.
 */
package com.torroren.android.main.mvp.entity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderData {
    public static class OrderProductList {
        public List<OrderInfo> data;

        public static class OrderInfo {
            public String custom_id;
            public String user_id;
            public String seller_id;
            public String send_id;
            public String order_sn;
            public String house_id;
            public String pay_type_text;
            /**
             * pay_type is a boxed Integer, so it may be null, and unboxing it into an int then
             * throws NullPointerException; real_status is a primitive defaulting to 0.
             */
            public Integer pay_type;
            public boolean isSelect = false;

            /**
             * bill_info starts empty while sku_info is null until assigned, so iterating sku_info
             * before assignment throws NullPointerException.
             */
            public List<BillInfoBean> bill_info = new ArrayList<>();
            public List<OrderProduct> sku_info;
            public String real_amount;
            public memberInfo buyerInfoDetail;
            public memberInfo sellerInfoDetail;
            public String status_text;
            public int real_status;
            public String create_time;
            public String update_time;


            public static class BillInfoBean {

                public int id;
                public String order_sn;
                public int seller_id;
                public  String seller_name;
                public int custom_id;
                public  String custom_name;
                public String district_id;
                public String custom_site_id;
                public String seller_site_id;
                public int status;
                public  String status_text;
                public int type;
                public  String type_text;
                public int method;
                public String method_text;
                public String price;
                public String already_price;
                public String surplus_price;
                /**
                 * These three time fields are ints while create_time, update_time and delete_time
                 * are Strings; price, already_price and surplus_price are Strings too.
                 */
                public int agree_time;
                public int last_pay_time;
                public int finish_time;
                public int seller_status;
                public int custom_status;
                public String create_time;
                public String update_time;
                public String delete_time;
            }

        }
    }

    public static class OrderProduct {
        public String create_time;
        public String order_sn;
        public String skusn;
        public String seller_id;
        public String skuname;
        public String spec;
        public String unit;
        public int skuid;
        public BigDecimal number;
        public String metering;
        public String metering_unit;
        public String catid;
        public String type_text;
        public String district;
        /**
         * price starts as 0.00 with scale 2, so price.equals(BigDecimal.ZERO) is false while
         * price.compareTo(BigDecimal.ZERO) is 0; number has no initializer and is null.
         */
        public BigDecimal price = new BigDecimal("0.00");
        public List<String> imgs;
    }

    public static class OrderParam {
        public String order_sn;
    }

    public static class memberInfo {
        public String name;
        public String fullname;
        public String status_text;
        public String type_name;
        public String check_status_text;

    }

    public static class CreateOrderParam {
        public int user_id;
        public String address_id;
        public int pay_type;
        public String delivery_type;
        public String delivery_amount;
        public String remarks;
        public String order_sn;
        public int source;
        /**
         * sku_ids and pay_info are null until assigned; pay_info reuses PurchaseOrderData.PayInfo
         * instead of a type declared here.
         */
        public List<ProductVal> sku_ids;
        public List<PurchaseOrderData.PayInfo> pay_info;

        public static class ProductVal {

            public int id;
            public BigDecimal number;
            public BigDecimal price;
        }

    }

    public static class CreateOrder {
        public List<SaveProductInfo> sku = new ArrayList<>();

        public static class SaveProductInfo {
            public String sell_sku_id;
            /**
             * skuid is a long here, a String in skusInfo and an int in OrderProduct, so the same
             * id changes type when copied, e.g. through String.valueOf or Long.parseLong.
             */
            public long skuid;
            public String seller_id;
            public BigDecimal price;
            public BigDecimal number;
            public SplitInfo split_info;

            public static class SplitInfo {
                /**
                 * real_ids is a null array until assigned, while skus starts as an empty list.
                 */
                public String[] real_ids;
                public List<skusInfo> skus = new ArrayList<>();

                public static class skusInfo {
                    public String skuid;
                    public String number;
                }
            }
        }
    }

    public static class CreatePurchasePlanParam extends BaseSearch {

        public String name;
        public int type;
        public int buy_type;
        public String accept_criteria;
        public String address_id;
        public String order_sn;
        public String reason;
        public int pay_type;
        public String plan_sn;
        public String deadline;
        public String startline;
        public List<PurchaseOrderData.PayInfo> pay_info;
        /**
         * Reuses CreateOrderParam.ProductVal as values under Integer keys; the map itself is null
         * until assigned.
         */
        public Map<Integer, CreateOrderParam.ProductVal> skuinfo;
    }
}
