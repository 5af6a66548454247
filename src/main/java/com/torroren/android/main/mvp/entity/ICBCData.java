/*
 * Groups payment-setup shapes. They are an apply record with its online code and payee config, a
 * bank list search with its results, and the pay config for one custom id. The pay config holds
 * separate settings for the alipay, icbc, sanxiapay and wechat channels.
 */
package com.torroren.android.main.mvp.entity;

import java.util.List;

@SuppressWarnings("all")
public class ICBCData {


    public static class ICBCApply {

        public String id;
        public String type;
        public String mobile;
        public String online_code;
        public onlineConfig online_config;

        /**
         * Keeps status as a String, while IcbcBean below, which has the same payee fields, keeps
         * it as an int and adds payeeBankName and rate.
         */
        public static class onlineConfig {

            public String payeeBankCode;
            public String payeeAccno;
            public String payeeCompanyName;
            public String payeeSysflag;
            public String status;
            public String mallName;
        }
    }

    public static class BankListSearch {
        //        "name":"工商银行" //银行名称 传""返回所有支持银行信息/支持号码规则
        public Integer page;
        public Integer limit;
        public String keywords;
        public String name;
    }

    /**
     * Wraps a page of BankListData rows under data and carries no total count.
     */
    public static class BankData {


        public List<BankListData> data;


    }

    public static class BankListData {

        public int id;
        public String bank_name;
        public String name;
        public String bank_id;
        public String bank_code;
        public String bank_key;
    }

    /**
     * Asks for the pay config of one custom_id.
     */
    public static class PayConfigSearch {
        public String custom_id;
    }

    public static class PayConfig {

        public String id;
        public String mobile;
        /**
         * Declared as Object, while the same channel's settings also appear typed as SanxiapayBean
         * under online_config; its runtime type depends on what fills it.
         */
        public Object sanxiapay_info;
        public OnlineConfigBean online_config;

        /**
         * Each channel bean keeps its own int status, which defaults to 0, so the channels can
         * hold different states at once.
         */
        public static class OnlineConfigBean {

            public AlipayBean alipay;
            public IcbcBean icbc;
            public SanxiapayBean sanxiapay;
            public WechatBean wechat;

            public static class IcbcBean {

                public String payeeBankCode;
                public String payeeBankName;
                public String payeeAccno;
                public String payeeCompanyName;
                public String payeeSysflag;
                public int status;
                public String mallName;
                /**
                 * rate is kept as text in both IcbcBean and SanxiapayBean.
                 */
                public String rate;
            }

            public static class SanxiapayBean {

                public String acquiring_photo2;
                public String partner;
                public String phoneno;
                public String rate;
                public int status;
            }

            public static class AlipayBean {

                public String app_id;
                public String ali_public_key;
                public String public_key;
                public int status;
            }

            public static class WechatBean {

                /**
                 * WechatBean has both app_id and appid as unrelated fields, so setting one leaves
                 * the other null.
                 */
                public String app_id;
                public String appid;
                public String key;
                public String mch_id;
                public int status;
            }
        }
    }

}
