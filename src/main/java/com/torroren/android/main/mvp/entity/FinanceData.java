/*
 * Groups the shapes used for payables and receivables. These are the list and detail request
 * params and a payment detail with buyer, seller and order parts. They also include a page of all
 * payments, payment-history rows that each embed their bill, and per-member receive and pay views.
 * A summary pairs a custom and a seller with two loadpay amounts.
 */
package com.torroren.android.main.mvp.entity;

import java.util.List;

public class FinanceData {

    /**
     * A page-based list request in which page, limit and should_type default to 0 and both arrays
     * stay null until set.
     */
    public static class FinacePayListParam {

        public String custom_id;
        public String seller_id;
        public int page;
        public int limit;
        public int should_type;
        public String type;
        public String[] relations;
        public String[] attrs;

    }

    /**
     * Asks for one payment record by its int id, which defaults to 0 when unset.
     */
    public static class FinacePayDetailsParam {
        public int id;
    }

    /**
     * price, already_price and surplus_price are strings here, unlike FinaceBill's BigDecimal
     * price, so any sum must parse them.
     */
    public static class FinacePayDetails {

        public int id;
        public String order_sn;
        public String price;
        public String already_price;
        public String surplus_price;
        public String last_pay_time;
        public String agree_time;
        public int seller_id;
        public int status;
        public String status_text;
        public String custom_name;
        public String seller_name;
        public String unconfirm_money;
        public String unpay_money;
        public BuyerInfoBean buyer_info;
        public SellerInfoBean seller_info;
        public OrderInfoBean order_info;

        /**
         * BuyerInfoBean and SellerInfoBean declare the same six fields but are separate types, so
         * a value of one can't stand in for the other.
         */
        public static class BuyerInfoBean {

            public String logo;
            public String remark;
            public String check_status_text;
            public String cust_phone;
            public String type_name;
            public String status_text;
        }

        public static class SellerInfoBean {

            public String logo;
            public String remark;
            public String check_status_text;
            public String cust_phone;
            public String type_name;
            public String status_text;
        }

        /**
         * real_status is a String here, while the OrderInfo under FinaceAllPayList holds it as an
         * int, so moving values between the two needs conversion.
         */
        public static class OrderInfoBean {

            public int type;
            public String type_text;
            public String status_text;
            public String real_status;
            public String pay_type_text;
            public String delivery_type_text;
        }
    }

    public static class FinaceAllPayList {

        /**
         * total has package access, unlike the public fields around it, so only classes in this
         * package can read it directly.
         */
        int total;
        public List<FinaceRecordInfo> data;

        public static class FinaceRecordInfo {

            public int id;
            public String order_sn;
            public String price;
            public String already_price;
            public String surplus_price;
            public String last_pay_time;
            public String agree_time;
            public int seller_id;
            public int status;
            public int type;
            public String type_text;
            public int custom_id;
            public String custom_name;
            public String create_time;
            public String update_time;
            public String seller_name;
            public int finish_time;
            /**
             * Declared as Object, so its runtime type depends on what was stored; check it with
             * instanceof before casting.
             */
            public Object delete_time;
            public int method;
            public OrderInfo order;
            public int _confirm_count;

            public static class OrderInfo {

                public String delivery_type_text;
                public String status_text;
                public String pay_type_text;
                public int real_status;
            }
        }
    }

    /**
     * A page of payment-history rows, each of which carries its bill_id and the full bill in bill.
     */
    public static class FinaceHistoryPayList {


        public List<ListsBean> data;


        public static class ListsBean {


            public int id;
            public String money;
            public String status_text;
            public int bill_id;
            public int status;
            public int seller_id;
            public String seller_name;
            public String batch_code;
            public int custom_id;
            public String custom_name;
            public String method_text;
            public BillBean bill;

            /**
             * Unlike FinaceRecordInfo, this bill keeps finish_time as a String and gives
             * method_text beside method.
             */
            public static class BillBean {

                public String update_time;
                public String surplus_price;
                public String seller_name;
                public int seller_id;
                public int id;
                public int type;
                public String custom_name;
                public int custom_id;
                public int status;
                public String agree_time;
                public String create_time;
                public String order_sn;
                public String price;
                public String delete_time;
                public String last_pay_time;
                public String finish_time;
                public int method;
                public String method_text;
                public String already_price;

            }
        }
    }

    /**
     * bill_id and status are strings, while role_type, page and limit are ints that default to 0.
     */
    public static class FinacePayHistoryListParam {

        public String bill_id;
        public String[] attrs;
        public String status;
        public int role_type;
        public int page;
        public int limit;
        public String[] relations;


    }

    /**
     * Used by FinaceMemberReceive as the buyer and by FinaceMemberPay as the seller.
     */
    public static class MemberInfo {

        public int id;
        public String name;
        public String remark;
        public String cust_phone;
        public String logo;

    }

    /**
     * A short bill row shared by both member views, with its amounts kept as strings.
     */
    public static class PayInfo {

        public int id;
        public String order_sn;
        public String price;
        public String surplus_price;


    }

    /**
     * FinaceMemberReceive and FinaceMemberPay differ only in whether the member sits in buyer or
     * seller. Each declares its own ListsBean, so the two list types are distinct even though
     * their fields match.
     */
    public static class FinaceMemberReceive {


        public MemberInfo buyer;
        public ListsBean lists;

        public static class ListsBean {
            public int total;
            public List<PayInfo> data;
        }
    }

    public static class FinaceMemberPay {

        public MemberInfo seller;
        public ListsBean lists;

        public static class ListsBean {
            public int total;
            public List<PayInfo> data;
        }
    }

    /**
     * Every value is a String, including both loadpay amounts, so they need parsing before any
     * arithmetic.
     */
    public static class FinaceInfo {

        public String custom_id;
        public String custom_name;
        public String seller_id;
        public String seller_name;
        public String loadpay_price;
        public String today_loadpay_price;
    }
}
