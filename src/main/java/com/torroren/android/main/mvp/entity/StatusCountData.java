/*
 * Holds status counts for four groups, logistics, delivery, buyer and seller, each a nested class
 * of String counts. The groups use different keys (Logistics has receive and confirm, Delivery has
 * accept), so code reading them must use each group's own fields.
 */
package com.torroren.android.main.mvp.entity;

/**
 * 状态统计
 */
public class StatusCountData {

    /**
     * The class name starts in lower case and is used as given; all four group fields are null
     * until set.
     */
    public static class getStatusCount {
        public Logistics logistics;

        public static class Logistics {
            /**
             * Counts are Strings; Integer.parseInt throws on null or non-digit text, so check each
             * value before summing.
             */
            public String unsend;
            public String sending;
            public String send;
            public String receive;
            public String finish;
            public String confirm;
        }

        public Delivery delivery;

        public static class Delivery {
            /**
             * 未发货
             */
            public String unsend;
            /**
             * 售卖中
             */
            public String sending;
            /**
             * 已发货
             */
            public String send;
            /**
             * 已收货
             */
            public String accept;
            /**
             * 已完成
             */
            public String finish;
        }

        public Buyer buyer;

        public static class Buyer {
            public String confirm;
            public String pay;
            public String accept;
            public String  finish;
        }

        public Seller seller;

        public static class Seller {
            public String confirm;
            public String delivery;
            public String collection;
            public String finish;
        }
    }


}
