/*
 * Groups the data shapes for purchase orders, payment settings, plan and work orders, finance
 * bills and logistics submissions as static nested classes with public fields and no methods. Flat
 * classes with filter and paging fields sit beside result classes whose nested lists and
 * sub-objects callers walk field by field. Several shapes repeat under different names: the price
 * and agree_time pair exists as four separate types, and there are two PayType layouts, so a value
 * of one cannot be assigned to another without copying. Nothing here validates, computes or guards
 * state, and most fields start as null, 0 or false.
 */
package com.torroren.android.main.mvp.entity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields or methods of its own; every nested class is static, so each can be created
 * without an outer instance.
 */
public class PurchaseOrderData {

    //采购单搜索
    public static class PurchaseOrderSearch {
        /**
         * attrs is a String array here, while the PurchaseOrderList search below holds attrs as
         * one String and names its text field keywords, so the two searches cannot be filled the
         * same way.
         */
        public String keyword;
        public String attrs[];
        public String order_type;
        public String order;
        /**
         * page and limit are int, so on a new instance they read 0 rather than null.
         */
        public int page;
        public int limit;
    }

    //采购单列表
    public static class PurchaseOrderListResult {

        /**
         * data has no initializer and stays null until assigned, so check it before iterating.
         */
        public List<PurchaseOrderList> data;
        /**
         * Shares its simple name with the search class PurchaseOrderData.PurchaseOrderList; write
         * it as PurchaseOrderListResult.PurchaseOrderList so an import does not pick the wrong
         * one.
         */
        public static class PurchaseOrderList {
            public int seller_id;
            //操作
            public String status_text;
            //未处理 -3 已拒绝  -2 已取消 -1 待发货  0 已确认 1 已完成
            public int status;
            //1未收款 2收款中 3已收款（配货中） 4已收款 5收款驳回 6退款中 7已退款 8已卖款 9卖款中
            public int real_status;
            public int finish_status;

            public String order_status_text;
            public String order_sn;
            public int custom_id;
            public String create_time;
            public String delivery_type_text;
            //未付款 1 问题  2 部分付款 3 已付款
            public int pay_status;

            public String pay_type_text;
            public int pay_type;
            //通过 2 驳回 1 审核中 0
            public int confirm_status;
            /**
             * real_amount is a String, so parse it with new BigDecimal before adding or comparing;
             * as text, "9.00" sorts after "10.00" because '9' is greater than '1'.
             */
            public String real_amount;
            //0.未发货 1.部分发货 2.已发货 3.已收货 -1发货问题
            public int delivery_status;
            /**
             * logistics_info is plain text here, while PurchaseOrderDetails holds the same key as
             * a LogisticsInfo object.
             */
            public String logistics_info;
            public int sell_type;
            /**
             * sku_info starts as an empty ArrayList, so a newly built row can be iterated without
             * a null check; any later assignment can still replace it.
             */
            public List<SkuInfoBean> sku_info = new ArrayList<>();
            /**
             * sellerInfoDetail has no initializer and is null until set.
             */
            public SellerInfoDetailBean sellerInfoDetail;

            /**
             * One line item of an order row; price, number and total_fee are Strings, so any
             * arithmetic on them needs parsing first.
             */
            public static class SkuInfoBean {
                public int id;
                public int custom_id;
                public int user_id;
                public String order_sn;
                public int pid;
                public int seller_id;
                public String receipt_number;
                public int goods_id;
                public int catid;
                public String skuname;
                public String skusn;
                public String delivery_number;
                public String spec;
                public String buyer_site_id;
                public String seller_site_id;
                public String cat_code;
                public String sku_split;
                public String district;
                public int status;
                public String unit;
                public String price;
                public String number;
                public String total_fee;
                public String rate;
                public String create_time;
                public String update_time;
                public String delete_time;
                public int skuid;
                public int brand_id;
                //is_buyer 1 就是自己的  0 客户的
                public int is_buyer;
                public int district_id;
            }

            public static class SellerInfoDetailBean {
                public String fullname;
                public String type_name;
                public String name;
                public String check_status_text;
                public String status_text;
            }
        }
    }

    //采购单列表搜索
    public static class PurchaseOrderList extends BaseSearch {
        /**
         * Extends BaseSearch, so it also carries whatever that class declares; page and limit are
         * Integer, so unset values stay null instead of 0 as in PurchaseOrderSearch.
         */
        public String keywords;
        public String attrs;
        public String order_type;
        public Integer page;
        public Integer limit;
    }

    //获取所有的支付方式返回
    public static class OnlineConfigResult {
        /**
         * online_config is the only field and is null until set.
         */
        public PayType online_config;
        /**
         * This nested PayType has four provider blocks including icbc, while the top-level
         * PurchaseOrderData.PayType has only three; they are distinct classes.
         */
        public static class PayType {
            /**
             * Each provider bean keeps its own int status; no shared field here says which
             * provider applies.
             */
            public WechatBean wechat;
            public AlipayBean alipay;
            public SanxiapayBean sanxiapay;
            public ICBCBean icbc;
            public static class SanxiapayBean {
                public String partner;
                public String acquiring_photo2;
                public String phoneno;
                public int status;
            }
            public static class WechatBean {
                /**
                 * appid and app_id are two separate fields, and nothing here keeps them equal.
                 */
                public String appid;
                public String key;
                public String mch_id;
                public String app_id;
                public int status;
            }
            public static class AlipayBean {
                public int status;
                public String ali_public_key;
                public String app_id;
                public String private_key;
            }

            /**
             * Uses camelCase field names, unlike the snake_case fields of the other provider
             * beans.
             */
            public static class ICBCBean {
                public int status;
                public String mallName;
                public String payeeAccno;
                public String payeeCompanyName;
                public String payeeSysflag;
            }
        }
    }


    //获取所有的支付方式搜索
    public static class GetPayType {
        /**
         * custom_id is a String here but an int in the list rows, so a row value must be
         * converted, e.g. with Integer.toString, before filling it in.
         */
        public String custom_id;
    }

    /**
     * Repeats the wechat, alipay and sanxiapay beans of OnlineConfigResult.PayType with identical
     * fields, but as separate classes, so instances do not cross between the two.
     */
    public static class PayType {
        public WechatBean wechat;
        public AlipayBean alipay;
        public SanxiapayBean sanxiapay;

        public static class SanxiapayBean {
            public String partner;
            public String acquiring_photo2;
            public String phoneno;
            public int status;
        }

        public static class WechatBean {
            public String appid;
            public String key;
            public String mch_id;
            public String app_id;
            public int status;
        }


        public static class AlipayBean {
            public int status;
            public String ali_public_key;
            public String app_id;
            public String private_key;
        }
    }

    //快递查询原类
    public static class ExpressSearch {
        /**
         * limit and page are Strings here, unlike the int or Integer paging fields of the other
         * searches.
         */
        public String limit;
        public String page;
    }

    //取消订单原类
    public static class CancelOrder extends BaseSearch {
        /**
         * Besides reason and order_sn, it carries whatever BaseSearch declares.
         */
        public String reason;
        public String order_sn;
    }

    //订单详情原类
    public static class PurchaseOrderDetails {
        /**
         * 支付方式（1余额 2微信 3 支付宝 4华夏 99 线下支付）
         */
        public int pay_type;

        public String pay_type_text;
        public String buyer_name;
        public String buyer_phone;
        public String seller_name;
        public String seller_phone;
        public String status_text;
        public int address_id;
        public String address_detail;
        public String address_mobile;
        public String address_name;
        public String order_sn;

        /**
         * goods_amount, delivery_amount and real_amount are Strings; parse each with BigDecimal
         * before any sum.
         */
        public String goods_amount;
        public String delivery_amount;
        public String real_amount;
        public String delivery_type_text;
        public String delivery_type;
        public String delivery_custom_name;
        // "0商家待接单 1商家已接单 -1商家拒绝订单 2货物已出库 3买家已收货 4确认完成 5已评价 -2采购已取消 -3平台已取消",
        public int status;
        /**
         * pay_info is null until set; each PayInfo holds a price and an agree_time as Strings.
         */
        public List<PayInfo> pay_info;
        public LogisticsInfo logistics_info;

        /**
         * Every field, including id, is a String.
         */
        public static class LogisticsInfo {
            public String id;
            public String order_sn;
            public String delivery_code;
            public String logistics_sn;
            public String create_time;
            public String update_time;
            public String delete_time;
        }
    }

    //订单跟踪原类
    public static class OrderTrackDetails {
        /**
         * info and detail are both null until set.
         */
        public InfoBean info;
        public List<DetailBean> detail;

        public static class InfoBean {
            public String name;
            public String logo;
            public String order_sn;
            // 状态码（0商家待接单 1商家已接单 -1商家拒绝订单 2货物已出库 3买家已收货 4确认完成 5已评价 -2采购已取消 -3平台已取消）,
            public String status;
            public String status_text;
            public String delivery_amount;
            public String real_amount;
        }

        /**
         * One tracking entry; the detail list keeps whatever order it was filled in, since nothing
         * here sorts it.
         */
        public static class DetailBean {
            public String time;
            public String content;
        }
    }

    //获取购物车列表
    public static class OrderProductList {
        /**
         * lists is null until set.
         */
        public List<Product> lists;

        public static class Product {
            public int skuid;
            /**
             * seller_id is a String here, while other classes in this file hold it as an int.
             */
            public String seller_id;
            /**
             * price starts as BigDecimal "0.00" with scale 2; BigDecimal.equals compares scale, so
             * price.equals(BigDecimal.ZERO) is false while price.compareTo(BigDecimal.ZERO) is 0,
             * so use compareTo for zero tests.
             */
            public BigDecimal price = new BigDecimal("0.00");
            public String seller_name;
            public String skusn;
            public String skuname;
            public String logo;
            public String unit;
            /**
             * number and order_number have no initializer and stay null, unlike price, buyCount
             * and buyPrice.
             */
            public BigDecimal number;
            public BigDecimal order_number;
            //三级分类
            public String catid;
            public String spec;
            public String order_sn;
            public String create_time;
            public String seller_sku_id;
            public String seller_sku_name;
            public String district;

            // add 业务无关
            public BigDecimal buyCount = new BigDecimal("0.00");
            /**
             * buyCount and buyPrice start at 0.00 and isEdit at false; nothing in this class
             * changes them afterwards.
             */
            public BigDecimal buyPrice = new BigDecimal("0.00");
            public boolean isEdit = false;
            // UI
            public boolean isSelect = false;
            // 业务 用户勾选需要购买时
            public boolean isTemporaryCustomer;
        }
    }

    //采购计划单搜索
    public static class PurchasePlanSearch {
        /**
         * Holds attrs and status as Strings with int paging; PurchasePlanData.PurchasePlanSearch
         * shares the name but extends BaseSearch and adds type, keyword and a time range.
         */
        public String attrs;
        public String order;
        //返回结果类型 search
        public String status;
        public int page;
        public int limit;
    }

    //工单搜索
    public static class WorkOrderSearch {
        /**
         * Has the same five fields as PurchasePlanSearch above but is a separate type.
         */
        public String attrs;
        public String order;
        public String status;
        public int page;
        public int limit;
    }

    //修改采购计划单状态类
    public static class AuditPlanOrder {
        /**
         * status is an int that reads 0 on a new instance, which is neither listed code, so set it
         * explicitly before use; msg is free text.
         */
        public String plan_sn;
        //1 同意 2 拒绝
        public int status;
        public String msg;
    }

    //修改工单状态计划单状态类
    public static class AuditWorkOrder {
        /**
         * Same shape as AuditPlanOrder, keyed by task_sn instead of plan_sn.
         */
        public String task_sn;
        //1 同意 2 拒绝
        public int status;
        public String msg;
    }

    //工单详情类
    public static class WorkOrderDetails {
        public String task_sn;
        public int custom_id;
        public String name;
        public int pay_type;
        public String pay_type_text;
        public int buy_type;
        public String buy_type_text;
        // 起始时间
        public String startline;
        // 截止时间
        public String deadline;
        //-1 止处理 0 已处理
        public int status;
        public String status_text;
        /**
         * plan_sn is the only field here that ties a work order to a plan.
         */
        public String plan_sn;
        /**
         * pay_info is a single PayInfoBean here, while PurchaseOrderDetails and
         * PurchasePlanDetails hold a List of PayInfo.
         */
        public PayInfoBean pay_info;
        public int user_id;

        public static class PayInfoBean {
            public String price;
            public String agree_time;
        }
    }
    public static class WorkOrderDetailsParam {
        /**
         * array is declared C-style; String array[] is the same type as String[] and is null until
         * assigned.
         */
        public String array[];
        public String task_sn;
    }

    //计划单详情类
    public static class PurchasePlanDetails {
        public String plan_sn;
        public String order_sn;
        public int custom_id;
        public int buy_type;
        public String buy_type_text;
        public int type;
        public String type_text;
        public int operate_id;
        // 描述
        public String name;
        // 起始时间
        public String startline;
        // 截止时间
        public String deadline;
        //操作
        // -1 未处理 0 已处理 1 待卖家处理 2拒绝合作 3 拒绝报告
        public int status;
        public String create_time;
        public String status_text;
        /**
         * amount is a String, so any total over pay_info prices needs BigDecimal parsing.
         */
        public String amount;
        public List<PayInfo> pay_info;
        // 方式 1余额 2微信 3支付宝 4华夏 99 *线下
        public int pay_type;
        public String pay_type_text;
        public String reason;
        public int address_id;
        // 验收标准
        public String accept_criteria;
    }
    public static class PurchasePlanDetailsParam {
        /**
         * attrs is a String array, and the class carries both plan_sn and task_sn.
         */
        public String attrs[];
        public String plan_sn;
        public String task_sn;
    }

    /**
     * The shared price and agree_time holder used by PurchaseOrderDetails and PurchasePlanDetails;
     * the PayInfoBean classes elsewhere have the same fields but are different types.
     */
    public static class PayInfo {
        public String price;
        public String agree_time;
    }

    //财务账单数据
    public static class FinanceBillData {
        public String order_sn;
        public String status_text;
        public String real_status;
        public String sell_type;
        public String pay_type_text;
        public String delivery_type_text;
        /**
         * finance_count and the four paid, unpaid, confirm and unconfirm counts are Strings;
         * nothing here checks that the parts add up to the total.
         */
        public String finance_count;
        public String finance_paid_count;
        public String finance_unpaid_count;
        public String finance_confirm_count;
        public String finance_unconfirm_count;
        /**
         * All four lists use FinancePaidBean and each is null until set.
         */
        public List<FinancePaidBean> finance_paid;
        public List<FinancePaidBean> finance_unpay;
        public List<FinancePaidBean> finance_confirm;
        public List<FinancePaidBean> finance_unconfirm;
        public List<PayInfoBean> pay_info;

        public static class FinancePaidBean {
            public String bill_id;
            public String batch_code;
            public String sort;
            public String price;
            public String agree_time;
            public String last_pay_time;
            /**
             * finance_date is an Integer and may be null; unboxing it into an int then throws
             * NullPointerException.
             */
            public Integer finance_date;
        }

        /**
         * Same fields as PayInfo but a separate class.
         */
        public static class PayInfoBean {
            public String price;
            public String agree_time;
        }
    }

    //财务账单搜索
    public static class FinanceBillSearch extends BaseSearch {
        /**
         * Adds order_sn to whatever BaseSearch declares.
         */
        public String order_sn;
    }

    //批量订单提交
    public static class BatchOrder {
        /**
         * order_sns is null until assigned.
         */
        public String[] order_sns;
    }

    //拟定物流单提交
    public static class PlanOrder {
        public String plan_sn;
    }

    //物流单确认提交
    public static class CalOrder extends SureOrder {
        /**
         * Extends SureOrder with a reason, so it inherits the skus and pay_info lists that already
         * start empty.
         */
        public String reason;
    }

    public static class SureOrder {
        /**
         * skus starts as an empty ArrayList, so callers can add SkusBean items without creating
         * the list.
         */
        public List<SkusBean> skus = new ArrayList<SkusBean>();
        //物流单号
        public String delivery_sn;
        public String send_id;
        /**
         * donation_amount and delivery_amount are Strings and need parsing before arithmetic.
         */
        public String donation_amount;
        public String delivery_amount;
        //地址信息
        public String house_id;
        public String delivery_code;
        //是否捐赠
        public Integer is_donation;
        //审批原因
        public String remark;
        //支付方式（1余额 2微信 3 支付宝 4华夏 99 *线下）
        public Integer pay_type;
        //支付方式的详情
        public List<PayInfoBean> pay_info = new ArrayList<PayInfoBean>();

        /**
         * order_sn and sub_sn are both held here; nothing checks that sub_sn belongs to order_sn.
         */
        public String order_sn;
        public String sub_sn;

        public static class PayInfoBean {
            public String price;
            public String agree_time;
        }

        public static class SkusBean {
            public String skusn;
            /**
             * number is a String, so quantities need parsing before any sum.
             */
            public String number;
        }
    }

    //物流单追踪原类
    public static class OrderTrack  extends SureOrder {
        /**
         * Adds is_buyer, an int that reads 0 on a new instance, on top of every SureOrder field.
         */
        public int is_buyer;
    }
}
