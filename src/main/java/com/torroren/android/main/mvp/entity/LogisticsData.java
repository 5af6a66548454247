/*
 * Groups plain data holders as static nested classes whose public fields are read and written
 * directly, with no methods or checks anywhere in the file. Some hold only a few scalar fields,
 * while others own lists and sub-objects declared inside them, nested up to three levels. Lists
 * built with new ArrayList start empty and non-null, while lists and objects without an
 * initializer stay null until assigned. The same idea is often typed differently from class to
 * class, such as status as int in one and String in another, so values cannot be copied across
 * without conversion.
 */
package com.torroren.android.main.mvp.entity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LogisticsData {
    public static class getAddCarManage {
        /**
         * The paging counters are Strings, so arithmetic on them needs Integer.parseInt first,
         * which throws NumberFormatException on null or non-numeric text.
         */
        public String current_page;//当前页面
        public String last_page;//最后一页
        public String per_page;//初始显示
        public String total;//总记录
        /**
         * Starts as an empty, non-null list, so a loop over data runs zero times rather than
         * throwing, unless another list or null is assigned.
         */
        public List<Data> data = new ArrayList<>();


        /**
         * Each entry keeps type and status both as int codes and as separate text Strings, and
         * nothing here keeps each pair in step; isSelect has no initializer and starts false.
         */
        public static class Data {
            public String id;
            public String user_id;
            public int type;
            public String type_text;
            public int status;
            public String status_text;
            public String used_type;
            public String color;
            public String load;
            public String car_number;
            public String avatar;
            public String order;
            public boolean isSelect;

        }

    }

    /**
     * Every field is a String left null by default, so an instance carries only the values set on
     * it.
     */
    public static class getDriverList {
        public String status;
        public String keywords;
        public String delivery_code;
        public String type;
        public String username;
    }

    public static class DriverListMessage {
        public String id;
        public String username;
        public String nickname;
        public String avatar;
        public String used_type;
        public String mobile;
        public boolean isSelect;
    }

    /**
     * 物流监控
     */
    public static class getLogisticsTrack {
        public String id;
        public String logistics_sns;
        public String code;
        public String msg;
        public String create_time;
        public String update_time;
        public String delete_time;
    }
    /**
     * 获取物流修改详情
     */
    public static class getLogisticsUpdate {
        /**
         * Neither skus nor parmas has an initializer, so both are null until assigned and need a
         * null check before use.
         */
        public List<Skus> skus;//货品参数
        public Parmas parmas;//物流参数

        public static class Skus {
            public String skuid;//货品id
            public String skuname;//货品名称
            public String unit;//计量单位
            public String order_number;
        }

        public static class Parmas {
            public String deadline;//截止日期
            public String logistics_sn;//统一物流单号
            /**
             * money is a String, so new BigDecimal(money) throws NullPointerException when it is
             * null and NumberFormatException on text such as "12a".
             */
            public String money;//运费
            public String order_sn;//订单编号
            public String receive_address;//收货地址
            public String receive_phone;//收货人电话
            public String receive_user_id;//收货人员id
            public String receive_user_name;
        }
    }

    /**
     * 提货发运和直发派车
     */
    public static class getLogisticsAddDelivery {
        /**
         * car_id and user_id are separate lists that both start empty, and nothing in this class
         * keeps their lengths equal or links an index in one to the other.
         */
        public String delivery_code;
        public List<String> car_id = new ArrayList<>();
        public List<String> user_id = new ArrayList<>();
    }

    /**
     * 提货发运和直发物流
     */
    public static class getLogisticsData {
        /**
         * pageNo and pageSize are ints defaulting to 0, unlike the String paging fields elsewhere
         * in this file; every other field is a String left null unless set.
         */
        public int pageNo;
        public int pageSize;
        public String delivery_code;
        public String keywords;
        public String status;
        public String time;
        public String flag;
        public String logistics_sn;
        public String logistics_sns;
    }

    /**
     * 车辆管理
     */
    public static class getLogisticsCarManage {

        public String delivery_code;
    }

    /**
     * 物流详情的车辆管理
     */
    public static class LogisticsCarManage {
        /**
         * type and status are Strings here, while getAddCarManage.Data holds them as int, so
         * moving a value between the two needs Integer.parseInt or String.valueOf.
         */
        public String id;
        public String user_id;
        public String custom_id;
        public String type;
        public String type_text;
        public String status;
        public String status_text;
        public String color;
        public String load;
        public String create_time;
        public String update_time;
        public String delete_time;
    }

    /**
     * 提货发运和直发
     */
    public static class LogisticsOrderList{
        /**
         * data has no initializer, so unlike getAddCarManage.data it is null until assigned.
         */
        public String total;
        public List<Data> data;

        /**
         * The three lists start empty, while custom_info, send_info and receive_info stay null
         * until assigned; the explicit false on isSelect matches the Java default.
         */
        public static class Data {

            public String order_sn;
            public String custom_id;
            public String user_id;
            public String send_id;
            public String receive_id;
            public String money;
            public String deadline;
            public String car_id;
            public String logistics_sn;
            public String pay_type;
            public String pay_id;
            public String pay_status;
            public String delivery_code;
            public String status;
            public String confirm_status;
            public String delivery_status;
            public String create_time;
            public String update_time;
            public String delete_time;
            public String status_int;
            public String status_text;
            public String user_name;
            public String user_phone;
            public String type;
            public String pay_status_text;
            public String type_array;
            public String custom_name;
            public String receive_user_id;
            public String receive_user_name;
            public String receive_phone;
            public String receive_address;
            public String send_name;
            public String receive_name;
            public String pay_name;
            public String confirm_status_text;
            public String delivery_status_text;
            public String status_text_send;
            public String status_int_send;
            public String status_text_receive;
            public String status_int_receive;
            public boolean isSelect = false;
            public List<PayInfo> pay_info = new ArrayList<>();
            public List<SkuInfo> sku_info = new ArrayList<>();
            public List<RelationInfo> relation_info = new ArrayList<>();
            public CustomInfo custom_info;
            public SendInfo send_info;
            public ReceiveInfo receive_info;

            /**
             * These nested types are declared apart from the like-named ones in LogisticsDetail,
             * so, for example, LogisticsOrderList.Data.SkuInfo cannot be assigned to
             * LogisticsDetail.SkuInfo. ReceiveInfo, SendInfo and CustomInfo below share the same
             * five String fields but are distinct classes, copied field by field.
             */
            public static class RelationInfo {
                public String order_sn;
                public String logistics_sn;
                public String delivery_code;
            }

            public static class SkuInfo {

                public String skuname;
                public String spec;
                public String unit;
                public String order_number;
            }

            public static class ReceiveInfo {

                public String name;
                public String fullname;
                public String cust_phone;
                public String cust_addr;
                public String join_type;
            }

            public static class SendInfo {

                public String name;
                public String fullname;
                public String cust_phone;
                public String cust_addr;
                public String join_type;
            }

            public static class CustomInfo {

                public String name;
                public String fullname;
                public String cust_phone;
                public String cust_addr;
                public String join_type;
            }

            public static class PayInfo {

                public String agree_time;
                public String price;
            }

        }
    }

    /**
     * 查看物流
     */
    public static class LogisticsDetail {

        /**
         * Repeats most fields of LogisticsOrderList.Data and adds remark, car_num, user_num and
         * the user, car and CarInfo lists, but has no status_int, type, type_array or send-side
         * status fields.
         */
        public String order_sn;
        public String custom_id;
        public String user_id;
        public String send_id;
        public String receive_id;
        public String money;
        public String deadline;
        public String car_id;
        public String logistics_sn;
        public String pay_type;
        public String pay_id;
        public String pay_status;
        public String delivery_code;
        public String status;
        public String confirm_status;
        public String delivery_status;
        public String create_time;
        public String update_time;
        public String delete_time;
        public String status_int_receive;
        public String status_text;
        public String user_name;
        public String user_phone;
        public String pay_status_text;
        public String custom_name;
        public String receive_user_id;
        public String receive_user_name;
        public String receive_phone;
        public String receive_address;
        public String remark;
        public String car_num;
        public String send_name;
        public String receive_name;
        public String pay_name;
        public String confirm_status_text;
        public String delivery_status_text;
        public String user_num;
        /**
         * The six lists start empty and non-null; custom_info, send_info and receive_info have no
         * initializer and stay null.
         */
        public List<UserArr> user_arr = new ArrayList<>();
        public List<CarArr> car_arr = new ArrayList<>();
        public List<PayInfo> pay_info = new ArrayList<>();
        public List<SkuInfo> sku_info = new ArrayList<>();
        /**
         * This field shares its name with the nested class CarInfo; in an expression inside
         * LogisticsDetail, a bare CarInfo means this list, because Java prefers a variable over a
         * type of the same name, so the type is written LogisticsDetail.CarInfo where the two
         * could clash.
         */
        public List<CarInfo> CarInfo = new ArrayList<>();
        public List<RelationInfo> relation_info = new ArrayList<>();
        public CustomInfo custom_info;
        public SendInfo send_info;
        public ReceiveInfo receive_info;
        public String logistics_sns;

        public static class RelationInfo {
            public String order_sn;
            public String logistics_sn;
            public String delivery_code;
        }

        public static class CarInfo {
            public String user_name;
            public String car_number;
        }

        /**
         * Quantities mix types: receive_number is a BigDecimal, while order_number and send_number
         * are Strings. With order_number "5" and receive_number 3, new
         * BigDecimal("5").subtract(receive_number) gives 2. goods_info stays null until assigned.
         */
        public static class SkuInfo {


            public String logistics_sn;
            public String logistics_sns;
            public String skuid;
            public String skusn;
            public String skuname;
            public String unit;
            public BigDecimal receive_number;
            public String spec;
            public String send_id;
            public String order_number;
            public String send_number;
            public String id;
            public String create_time;
            public String update_time;
            public String delete_time;
            public String brand_id;
            public String catid;
            public GoodsInfo goods_info;

            public static class GoodsInfo {

                public String skuid;
                public String catid;
                public String brand_id;
                public String skuname;
                public String sn;
                public String localsn;
                public String imgs;
                public String desc;
                public String rate;
                public String quote;
                public String min_number;
                public String cost;
                public String stock_num;
                public String unit;
                public String unit_text;
                public String district;
                public String goods_id;
                public String seller_id;
                public String sync_time;
                public String show;
                public String show_text;
                public String status;
                public String status_text;
                public String type;
                public String type_text;
                public String pid;
                public String spec;
                public String custom_id;
                public String create_time;
                public String update_time;
                public String delete_time;
            }
        }

        public static class PayInfo {
            public String agree_time;
            public String price;
        }

        public static class ReceiveInfo {
            public String name;
            public String fullname;
            public String cust_phone;
            public String cust_addr;
            public String join_type;
        }

        public static class SendInfo {
            public String name;
            public String fullname;
            public String cust_phone;
            public String cust_addr;
            public String join_type;
        }

        public static class CustomInfo {
            public String name;
            public String fullname;
            public String cust_phone;
            public String cust_addr;
            public String join_type;
        }

        /**
         * CarArr and UserArr have identical fields but are separate types, so a list of one cannot
         * hold the other.
         */
        public static class CarArr {

            public String id;
            public String avatar;
            public String name;
        }

        public static class UserArr {

            public String id;
            public String avatar;
            public String name;
        }
    }

    /**
     * 保存收货
     */
    public static class SaveReceiveParam {
        public String house_id;
        public String delivery_code;
        public List<ReceiveInfo> skus;

        /**
         * A different class from LogisticsDetail.ReceiveInfo despite the shared name. Here
         * receive_number is a String, while LogisticsDetail.SkuInfo holds a BigDecimal. When
         * converting, toPlainString avoids the exponent form toString can give, e.g. "1E+3"
         * instead of "1000".
         */
        public static class ReceiveInfo {
            public String id;
            public String receive_number;
        }
    }

    /**
     * 保存提货单详情
     */
    public static class SaveDeliveryParam
    {
        /**
         * skus is null until assigned, as it is in SaveReceiveParam above; each DeliveryInfo
         * carries only custom_id and send_id.
         */
        public String house_id;
        public List<DeliveryInfo> skus;

        public static class DeliveryInfo
        {
            public String custom_id;
            public String send_id;
        }
    }

}
