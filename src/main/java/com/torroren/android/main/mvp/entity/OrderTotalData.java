/*
 * Holds totals and counters for orders and logistics, with their parameter wrappers, as public
 * fields. Counter types vary by class: ints default to 0, Integer fields default to null, and some
 * totals are Strings or BigDecimal, so each must be read with its own type in mind.
 */
package com.torroren.android.main.mvp.entity;

import java.math.BigDecimal;
import java.util.List;

public class OrderTotalData {
    public static class OrderTotalParam {

        /**
         * param is null until assigned, so the wrapper alone carries no order_type or day.
         */
        public OrderTotal param;

        public static class OrderTotal {
            public String order_type;
            public String day;

        }
    }

    public static class OrderTotalList {
        /**
         * OrderTotalList declares no fields of its own and only scopes OrderTotalVal, whose
         * amounts and counts are BigDecimal and null until set.
         */
        public static class OrderTotalVal {

            public String date;
            public String week;
            public BigDecimal money;
            public BigDecimal order_count;
            public BigDecimal order_amount;
        }
    }

    public static class PageTotalCount {
        public int buyer;
        public int seller;
        public int receive;
        public int delivery;
        public int confirm;
        public int finish;
        public int logistics;
        public int message_num;
        /**
         * money and count are ints, so no fractional amount fits here, while custom_status is a
         * String.
         */
        public int money;
        public int count;
        public String custom_status;
    }

    public static class HomeTotalCount {

        public int custom_count;
        public int unread;
        public int order;
        public int finance;
        public int finance_seller_count;
        public int finance_custom_count;
        public int bill_batch_count;

        public int send_count;

        public int take_count;

        public int in_stock_count;

        public int out_stock_count;
    }

    public static class OrderRevenueTotalParam {

        public String flag;
        public String group;
    }

    public static class OrderRevenueTotal {
        public String should_number;
        public String real_number;
    }

    public static class LogisticsTotalResult {
        /**
         * count and week_count are null until assigned; CountBean.money is a String while
         * WeekCountBean.money is a BigDecimal.
         */
        public CountBean count;
        public List<WeekCountBean> week_count;
        public static class CountBean {
            //待发货
            public int undelivery;
            //未确认
            public int unconfirm;
            //已发货
            public int delivery;
            //待付款物流费用
            public String money;
        }

        public static class WeekCountBean {
            //日期
            public String date;
            public String week;
            //发货数量
            public BigDecimal num;
            //物流费用
            public BigDecimal money;

        }
    }
    public static class PageMeLogisticsTotalParam {
    }
    /**
     * demand and custom are Strings among int counters, so adding them to the ints needs
     * Integer.parseInt first.
     */
    public static class PageMeSupTotal {
        //卖家订单
        public int pay;
        public int receipt;
        public int delivery;
        //采购需求
        public String demand;
        //供应方会员
        public String custom;
        public int message;
    }

    public static class PageMePurTotal {
        //采购订单
        public int pay;
        public int receipt;
        public int delivery;

        /**
         * skus and custom are Strings while the other counters are ints defaulting to 0.
         */
        public String skus;
        public String custom;
        public int message;
        public int address;
    }

    public static class OrderStatistics {
        public String order;
        public String demand;
    }

    public static class StatisticsData {
        /**
         * These are boxed Integers defaulting to null, so unboxing an unset field, e.g. int n =
         * data.order, throws NullPointerException.
         */
        public Integer custom;
        public Integer month_custom;
        public Integer up_shelves;
        public Integer down_shelves;
        public Integer demand;
        public Integer order;

    }

}
