/*
 * Holds payment request parameters and results as static nested classes with public fields.
 * OrderPayInfo pre-builds its batch and headers objects, and BatchBean pre-builds bill, so a chain
 * such as info.batch.bill.id reads a default 0 instead of throwing, unless a link is replaced with
 * null. Other sub-objects, such as SXPayResult.data, start null.
 */
package com.torroren.android.main.mvp.entity;

import java.util.ArrayList;
import java.util.List;

public class OrderPayData {
    public static class OrderPayInfoParam {
        /**
         * is_app and bill_id are ints defaulting to 0, while amount is a String that needs parsing
         * for arithmetic.
         */
        public int  is_app;
        public int  bill_id;
        public String method;
        public String amount;
        public String type;

    }

    public static class OrderPayInfo {

        public String form;

        public String pay_url;

        public String transaction_id;
        public String ic_download_url;
        public String out_trade_no;


        public String retCode;
        public String retShow;
        /**
         * Assigning a new BatchBean also brings a new BillBean, since bill is built in BatchBean's
         * own initializer.
         */
        public BatchBean batch = new BatchBean();
        public HeadersBean headers = new HeadersBean();


        public static class HeadersBean {
            public String prepayId;
        }


        public static class BatchBean {

            public int id;
            public String batch_code;
            public String out_trade_no;
            public String trade_no;
            public String money;
            public String type;
            public String method;
            public int status;
            public int seller_id;
            /**
             * pay_time is an int while BillBean.create_time is a String, so the two cannot be
             * compared directly.
             */
            public int pay_time;
            public BillBean bill = new BillBean();

            public static class BillBean {
                public int id;
                public String order_sn;
                public int seller_id;
                public String seller_name;
                public int custom_id;
                public String custom_name;
                public int status;
                public String price;
                public String already_price;
                public String surplus_price;
                public String create_time;

                /**
                 * Its pay_info list starts empty, pay_type and real_status default to 0, and the
                 * String fields stay null until set.
                 */
                public static class OrderBean {
                    public String order_sn;
                    public String type_text;
                    public String pay_type_text;
                    public String status_text;
                    public int pay_type;
                    public int real_status;

                    public String task_sn;
                    public String plan_sn;
                    public List<PayInfoBean> pay_info = new ArrayList<>();

                    public static class PayInfoBean {
                        public String price;
                        public String agree_time;
                    }
                }
            }
        }
    }

    public static class SurePayInfoParam {
        public int bill_id;
        public String batch_code;
    }

    public static class SXPayInfoResult {
        public String openId;
        public String partner;
        public String appId;
    }

    public static class SXPayResult {
        public String retShow;
        public String retCode;
        /**
         * data has no initializer, so reading data.appId before assignment throws
         * NullPointerException.
         */
        public PayDataBean data;

        public static class PayDataBean {
            public String appId;
            public String timeStamp;
            public String packages;
            public String paySign;
            public String nonceStr;
            public String prepayid;
            public String payTradeType;
            public String partnerid;
            public String plat_transno;
        }
    }

    /**
     * All six fields are Strings and null until set.
     */
    public static class SxfPayInfoParam {
        public String openid;
        public String merchantNo;
        public String orderNo;
        public String appid;
        public String scanUrl;
        public String ftFlag;
    }
}
