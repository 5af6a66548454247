/*
 * Defines the parameter and result shapes for the reporting views: batch analysis, management
 * analysis, finance totals, per-item profit, order, product, customer and category statistics.
 * Most parameter classes carry a group field plus String range and paging fields, and each result
 * wraps a data list or a pair of snapshots. Amounts and rates are Strings in most result rows, so
 * sums, charts or comparisons need parsing first, e.g. new BigDecimal("71.10"). Only
 * CustomerStatistics holds float totals, each paired with a separate String field.
 */
package com.torroren.android.main.mvp.entity;

import java.util.List;

/**
 * 账户统计信息
 *
 */
public class ReportData {

    //财务批次分析数据
    public static class BatchAnalysisResult{
        /**
         * data is null until set.
         */
        public List<BatchAnalysis> data;
        public static class BatchAnalysis{
            /**
             * {"id":1029,
             * "goods_id":288,
             * "custom_id":22,
             * "skusn":"C4.2-01-02",
             * "date":"20200401",
             * "create_time":1585619736,
             * "update_time":1586269917,
             * "delete_time":"",
             * "stock_number":"",
             * "stock_amount":"0.00",
             * "profit_rate":"23.52",折线图
             * "sale_amount":"4.55",折线图
             * "profit":"1.07",折线图
             * "purchase_number":"3.00",
             * "purchase_amount":"2.12",折线图
             * "loss_number":"0.00",
             * "loss_amount":"",
             * "batch_code":"202004018"}]
             */

            public int id;
            public int goods_id;
            public int custom_id;
            public String skusn;
            public String date;
            public String create_time;
            public String update_time;
            /**
             * delete_time is typed Object and the sample shows it as "", so check its runtime type
             * before use.
             */
            public Object delete_time;
            public String stock_number;
            public String stock_amount;
            /**
             * In the sample above, profit 1.07 divided by sale_amount 4.55 gives 0.2352, matching
             * profit_rate 23.52 as a percentage; nothing here computes or checks it.
             */
            public String profit_rate;
            public String sale_amount;
            public String profit;
            public String purchase_number;
            public String purchase_amount;
            public String loss_number;
            public String loss_amount;
            public String batch_code;
        }
    }

    //财务批次分析接口入参
    public static class BatchAnalysisParam{
        /**
         * day 日 mouth 月
         */
        public String group;
        /**
         * starttime and endtime are Strings, and no format is enforced here.
         */
        public String starttime;
        public String endtime;
        public String goods_id;
        public String order;
        /**
         * limit and page are Strings in this parameter class, so numeric paging values must be
         * converted to text.
         */
        public String limit;
        public String page;
        public String skusn;
    }


    //管理者决策分析数据
    public static class ManagementAnalysisResult{
        /**
         * data is null until set.
         */
        public List<ManagementAnalysis> data;
        public static class ManagementAnalysis{
            /**
             * time : 20200401
             * pre_stock_amount : 0.00
             * current_stock_amount : 50.80
             * current_purchase_amount : 50.80
             * current_sale_amount : 71.10
             * current_profit_amount : 20.30
             * pre_profit_balance : 0.00
             * after_profit_balance : 20.30
             * profit_growth_rate : 39.96
             */
            public String time;
            public String pre_stock_amount;
            public String current_stock_amount;
            public String current_purchase_amount;
            public String current_sale_amount;
            /**
             * In the sample, current_sale_amount 71.10 minus current_purchase_amount 50.80 is
             * 20.30, the current_profit_amount, and pre_profit_balance 0.00 plus 20.30 gives
             * after_profit_balance 20.30; 20.30 over 50.80 is about 39.96 percent, the
             * profit_growth_rate.
             */
            public String current_profit_amount;
            public String pre_profit_balance;
            public String after_profit_balance;
            public String profit_growth_rate;
        }
    }

    //管理者决策分析接口入参
    public static class ManagementAnalysisParam{
        /**
         * day 日 mouth 月
         */
        public String group;
        public String starttime;
        public String endtime;
        public String order;
        public String limit;
        public String page;
    }

    //财务总览数据
    public static class FinanceTotalAnalysisResult{
        /**
         * data is null until set.
         */
        public List<FinanceTotalAnalysis> data;
        public static class FinanceTotalAnalysis{
            /**
             * time : 20200401
             * current_receive_money : 71.10
             * pre_receive_money : 0.00
             * after_receive_money : 71.10
             * current_paid_money : 0
             * pre_payable_money : 0.00
             * current_payable_money : 50.80
             * after_payable_money : 50.80
             * current_received_money : 0.00
             * pre_cash_balance : 0.00
             * after_cash_balance : 0.00
             */
            public String time;
            public String current_receive_money;
            public String pre_receive_money;
            /**
             * In the sample, after_receive_money 71.10 equals pre 0.00 plus current 71.10, and
             * after_payable_money 50.80 equals pre 0.00 plus current 50.80; the class holds these
             * values without relating them.
             */
            public String after_receive_money;
            public String current_paid_money;
            public String pre_payable_money;
            public String current_payable_money;
            public String after_payable_money;
            public String current_received_money;
            public String pre_cash_balance;
            public String after_cash_balance;
        }
    }

    //财务总览接口入参
    public static class FinanceTotalAnalysisParam{
        /**
         * day 日 mouth 月
         */
        public String group;
        public String starttime;
        public String endtime;
        public String order;
        public String limit;
        public String page;
    }


    //择菜盈亏数据
    public static class ProfitAnalysisResult{
        /**
         * data is null until set.
         */
        public List<ProfitAnalysis> data;
        /**
         * skusn="B6.1-01-09",catid="34",current_purchase_amount="4978.00",current_sale_amount="6859.20",
         * current_loss_amount="",pre_stock_amount="0.00",current_stock_amount="3423.40",
         * profit_rate="37.83",profit_proportion="138.18",pre_profit_balance="-1875.80",
         * current_profit_amount="769.59"}
         */
        public static class ProfitAnalysis{
            public String skusn;
            public String catid;
            public String current_purchase_amount;
            public String current_sale_amount;
            public String current_loss_amount;
            public String pre_stock_amount;
            public String current_stock_amount;
            public String profit_rate;
            public String profit_proportion;
            /**
             * The sample holds a negative pre_profit_balance of -1875.80, so parsing and display
             * must handle a leading minus sign.
             */
            public String pre_profit_balance;
            public String current_profit_amount;
        }
    }

    //择菜盈亏接口入参
    public static class ProfitAnalysisParam{
        /**
         * day 日 mouth 月
         */
        public String group;
        public String starttime;
        public String endtime;
        /**
         * catid and skusn narrow the query alongside the group and range fields.
         */
        public String catid;
        public String order;
        public String limit;
        public String page;
        public String skusn;
    }

    //订单统计数据
    public static class OrderStatistics{
        /**
         * The four totals are Strings kept next to the per-period rows, and nothing here checks
         * them against a sum of the rows.
         */
        public String total_buyer_amount;
        public String total_seller_amount;
        public String total_buyer_number;
        public String total_seller_number;
        public List<OrderStatisticsInfo> data;

        public static class OrderStatisticsInfo{
            //类型：day/天 month/月
            public String time;
            //采购金额
            public String total_buyer_amount;
            //出货金额
            public String total_seller_amount;
            //总金额
            public String total_amount;
            //采购单量
            public String buyer_order_number;
            //出货单量
            public String seller_order_number;
            //总单量
            public String total_number;
        }
    }

    //订单统计接口入参
    public static class OrderStatisticsParam{
        //day 天 month 月
        public String group;
        public String starttime;
        public String endtime;
    }

    //商品统计数据
    public static class ProductStatistics{
        /**
         * current and last share the StatisticsBean shape and are null until set; a change between
         * them is taken field by field, e.g. sale_sku_number 12 against 9 gives +3.
         */
        public StatisticsBean current;
        public StatisticsBean last;
        public static class StatisticsBean {
            //已上下架、已删除商品数
            public int sum_down_sku;
            //上架商品数
            public int sale_sku_number;
            // 商品数
            public int sku_number;

            //商品种类
            public int spu_number;
            //商品总数
            public int sum_add_spu;
        }
    }

    /**
     * Carries only group, with no time range or paging.
     */
    public static class ProductStatisticsParam{
        /**
         * day 日 mouth 月
         */
        public String group;
    }


    //客户统计数据
    public static class CustomerStatistics{
        /**
         * float cannot hold most decimals exactly; 71.10f is stored as about 71.0999985, so
         * display through the _str twins or BigDecimal, and note that nothing keeps each float in
         * step with its String.
         */
        public float all_total_amount;
        //买家任务总数
        public float all_total_buyer_amount;
        public String all_total_buyer_amount_str;
        //卖家任务总数
        public float all_total_seller_amount;
        public String all_total_seller_amount_str;

        //day 天 month 月
        public String group;
        public List<DataBean> data;

        public static class DataBean {
            public String time;
            //买家任务总额
            public String total_buyer_amount;
            //卖家任务总额
            public String total_seller_amount;
            //买家任务总数
            public int buyer_order_number;
            //卖家任务总数
            public int seller_order_number;
            //事物关联总数
            public int total_number;
            /**
             * total_amount is a String while the counts beside it are ints.
             */
            public String total_amount;
        }
    }

    //商品分类统计接口入参
    public static class ProductCatStatisticsParam{
        //day 天 month 月
        public String group;
        //商家种类编号
        public String spuid;
        //商家商品编号
        public String skuid;
    }

    //商品分类统计数据
    public static class ProductCatStatistics {
        /**
         * data is null until set.
         */
        public List<CatInfo> data;

        public static class CatInfo{
            /**
             * The pre and after amounts, the numbers and both proportions are Strings, so
             * comparisons need parsing.
             */
            public String after_amount;
            public String after_number;
            public String pre_amount;
            public String pre_number;
            public String sale_prop;
            public String stock_prop;
            //day 天 month 月
            public String time;
            public String total_amount;
            public String total_number;
        }
    }
}
