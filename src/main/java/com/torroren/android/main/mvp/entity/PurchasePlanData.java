/*
 * Holds the data shapes for purchase-plan searches and lists, work-order lists with the user
 * attached, order-detail lookups, accept or reject submissions, and a detailed order record with
 * its goods. All are static nested classes with public fields and no methods, so nothing validates
 * or derives values. PurchasePlanSearch, PurchasePlanDetails, SureOrder and CalOrder also exist in
 * PurchaseOrderData with different fields, so imports must name the right outer class.
 */
package com.torroren.android.main.mvp.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * Declares no fields or methods of its own and only groups static nested classes.
 */
public class PurchasePlanData {

    //采购计划单搜索
    public static class PurchasePlanSearch extends BaseSearch {
        /**
         * Adds its own fields to whatever BaseSearch declares; starttime and endtime are long and
         * read 0 on a new instance.
         */
        public String type;
        public String keyword;
        public String order;
        public long starttime;
        public long endtime;
        //买/卖 0 1
        public int order_type;
        public int page;
        public int limit;
    }

    //采购计划单列表
    public static class PurchasePlanList {
        /**
         * count is a separate int, and nothing here keeps it equal to data.size().
         */
        public int count;
        public List<PurchasePlan> data;

        public static class PurchasePlan {
            public int custom_id;
            public int buy_type;
            public String buy_type_text;
            public int type;
            public String type_text;
            public String order_sn;
            public String plan_sn;
            public String name;
            public String accept_criteria;
            public int address_id;
            public String pay_type_text;
            public int pay_type;
            public String startline;
            public String deadline;
            public String create_time;
            public String amount;
            //操作
            // -1 未处理 0 已处理 1 待卖家处理 2拒绝合作 3 拒绝报告
            public int status;
            public String status_text;
            public String reason;
            public int operate_id;

            /**
             * pay_info is a List<?>, so its elements come out as Object and only null can be
             * added; each element must be cast before use.
             */
            public List<?> pay_info;
        }
    }

    //工单搜索原类
    public static class WorkOrderList {
        /**
         * count and data are independent fields, as in PurchasePlanList.
         */
        public int count;
        public List<WorkOrderInfo> data;

        public static class WorkOrderInfo {
            public String task_sn;
            public String plan_sn;
            public int user_id;
            public int custom_id;
            public String name;
            // 起始时间
            public String startline;
            // 截止时间
            public String deadline;
            //操作
            //-1 未处理 0 已处理
            public int status;
            public String status_text;
            //购买方式
            public int pay_type;
            public String pay_type_text;
            public int buy_type;
            public String buy_type_text;
            public String create_time;
            public String update_time;
            public String delete_time;
            public String confirm_time;
            public String finish_time;

            /**
             * user_info is null until set, so check it before reading any user field.
             */
            public UserInfoBean user_info;

            public static class UserInfoBean {
                public int id;
                public String username;
                public String nickname;
                // 0-未绑定 1-待审核 2-已通过3-已驳回 4--退回
                public int status;
                public String mobile;
                public String email;
                public String avatar;
                public String realname;
                public String logintime;
                public String loginip;
                public int loginfailure;
                public String joinip;
                public String jointime;
                public String prevtime;
                public String token;
                public String sub_id;
                public String update_time;
                public String delete_time;
            }
        }
    }

    //订单详情原类
    public static class OrderDetailsParam extends BaseSearch {
        /**
         * Adds order_sn to whatever BaseSearch declares.
         */
        public String order_sn;
    }

    //提交关系
    public static class SureOrder extends BaseSearch {
        /**
         * Extends BaseSearch with order_sn and order_type and is unrelated to
         * PurchaseOrderData.SureOrder, which carries skus and payment fields.
         */
        public String order_sn;
        public int order_type;
    }

    //提交关系
    public static class CalOrder extends BaseSearch {
        /**
         * Repeats SureOrder's two fields plus reason but does not extend SureOrder, so it cannot
         * be passed where a SureOrder is expected.
         */
        public String order_sn;
        public int order_type;
        //拒绝原因
        public String reason;
    }

    //计划单详情类
    public static class PurchasePlanDetails {
        public String order_sn;
        public int seller_id;
        public int custom_id;
        public String custom_name;
        public int buyer_id;

        // 未付款 1 问题  2 部分付款 3 已付款
        public int pay_status;
        //通过 2 驳回 1 审核中 0 普通
        public int confirm_status;
        //未处理 -3 已拒绝  -2 已取消 -1 待发货  0 已确认 1 已完成
        public int status;
        //支付方式（1余额 2微信 3 支付宝 4华夏 99 *线下）
        public int pay_type;
        //取消状态 0正常 1买家取消申请 2卖家取消申请 3取消完成
        public int cancel_status;
        public String cancel_reason;
        //买家确认收货状态 1是 0否
        public int buyer_confirm_status;
        //0.未发货 1.部分发货 2.已发货 3.已收货
        public int delivery_status;
        // 完成状态 -2拒绝 -1审核问题 0进入下一环节，1到了完成环节哪证明事情都办完了
        public int finish_status;
        //出货通知状态 -3生成物流单 -2生成采购单 -1采购失败 0初始状态 1出货失败 2完成
        public int out_status;
        public int seller_confirm_status;
        /**
         * All amounts here are Strings, and nothing computes real_amount; to check it against its
         * formula, parse each with BigDecimal, e.g. delivery 5.00 + (goods 20.00 - promot 3.00) =
         * 22.00.
         */
        public String goods_amount;
        public String delivery_amount;
        public String promot_amount;
        //原订单价格
        public String balance_amount;
        //实际支付price  = delivery_amount +( goods_amount - promot_amount )
        public String real_amount;
        public String paid_amount;
        //收货人名字
        public String address_name;
        //经纬度用逗号分隔
        public String address_district_ids;
        //三级地址
        public String address_detail;
        //收货人手机号
        public String address_mobile;

        public String pay_method;
        public String pay_sn;
        /**
         * createtime, updatetime and pay_time are long and read 0 on a new instance.
         */
        public long createtime;
        public long updatetime;
        public long pay_time;
        public String remark;
        public String source;
        public String invoice_tax;
        //发票标题
        public String invoice_title;
        //发票详细
        public String invoice_content;
        public String ip;

        /**
         * _goods is null until set.
         */
        public GoodsInfo _goods;

        public static class GoodsInfo {
            /**
             * count and lists are independent, and lists is null until set.
             */
            public int count;
            public List<Product> lists;

            public static class Product {
                public int skuid;
                public String skuname;
                public String spec;
                public int buy_nums;
                public String thumb;
                /**
                 * price has no initializer and stays null, while buyPrice starts at 0.00.
                 */
                public BigDecimal price;

                // add 业务无关
                public int buyCount = 1;
                /**
                 * buyCount starts at 1 as an int here, while OrderProductList.Product in
                 * PurchaseOrderData uses a BigDecimal starting at 0.00.
                 */
                public BigDecimal buyPrice = new BigDecimal("0.00");
                public boolean isEdit = false;
            }
        }
    }
}
