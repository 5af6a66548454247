/*
 * Groups request and result shapes as static nested classes of one holder that has no fields or
 * methods of its own. Every type is public fields only, with no behaviour: the ones extending
 * BaseSearch are filled in field by field by callers, and the others receive keyed data. Two
 * fields carry Gson's SerializedName, so these types are mapped by Gson, whose default naming
 * matches each JSON key to the field of the same name. Sub-objects appear as further nested
 * classes, and many repeat one field set as separate types, so each copy can be changed alone. No
 * instance shares state with another, and no call order is needed beyond assigning any nested
 * object that a field does not create itself.
 */
package com.torroren.android.main.mvp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts only as a namespace, because every member is a static nested class. Any type here can
 * therefore be built as new AddInfoReportData.X() without an outer instance. Code elsewhere names
 * the types through this class, so moving or renaming one means updating every such reference.
 */
public class AddInfoReportData {

    //报价数据
    public static class QuoteListeData {
        /**
         * One quote record. Values that look numeric, such as price, number and total_amount, are
         * all Strings, so arithmetic on them needs explicit parsing, and a null or non-numeric
         * text has to be handled before parsing. Under Gson's default naming each field name is
         * also its JSON key, so renaming a field silently stops it from being filled.
         */
        public String area_id;
        public String category_id;
        public String create_time;
        public String custom_id;
        /**
         * The type here resolves to the CustomInfoBean nested in this class, which shadows the
         * outer AddInfoReportData.CustomInfoBean of the same name. The two have the same fields
         * but are distinct types, so an instance of one cannot be assigned to a field typed as the
         * other without copying field by field.
         */
        public CustomInfoBean custom_info;
        public String delete_time;
        public String demand_id;
        public String id;
        public String metering;
        public String number;
        public String price;
        /**
         * Holds the nested SkuInfoBean below. It is null until assigned, or when the data has no
         * such object, so reads through it need a null check first.
         */
        public SkuInfoBean sku_info;
        public String skusn;
        public String status;
        public String supply_custom_id;
        public String supply_user_id;
        public String total_amount;
        public String update_time;
        public String user_id;

        /**
         * Mixes int and String for similar kinds of value: status, unit and metering_unit are ints
         * while quote, cost, rate and stock_num are Strings. Moving a value between this and other
         * product shapes therefore needs type conversion. An int field reads 0 when nothing set
         * it, so 0 cannot be told apart from an absent value.
         */
        public static class SkuInfoBean {
            public String area_text;
            public String brand_id;
            public String catid;
            public String cost;
            public String create_time;
            public String custom_id;
            public String custom_name;
            public String delete_time;
            public String desc;
            public String district_id;
            public String goods_id;
            /**
             * A list with no initializer, so it stays null until assigned. Iterating it without a
             * null check throws NullPointerException on an object that never received images.
             */
            public List<String> imgs;
            public int is_change;
            public int is_public;
            public String localsn;
            public String metering_text;
            public int metering_unit;
            public String min_number;
            public String pid;
            public String pinyin;
            /**
             * Resolves to the outer AddInfoReportData.QualityConfig, whose five sub-objects are
             * created by its own field initializers. A QualityConfig made with new therefore never
             * has null children, although quality_config itself is null until assigned.
             */
            public QualityConfig quality_config;
            public String quote;
            public String rate;
            public String scale;
            public int scale_unit;
            public String scale_unit_text;
            public int seller_id;
            public String seller_site_code;
            public int shield;
            public int show;
            public String show_text;
            public String site_code;
            public String skuid;
            public String skuname;
            public String sn;
            public int sort;
            public String spec;
            public String spelling;
            public int status;
            public String status_text;
            public String stock_num;
            public int stock_num_unit;
            public int sync_time;
            public String type;
            public String type_text;
            public int unit;
            public String unit_text;
            public String update_time;
        }

        /**
         * Same field set as the outer CustomInfoBean, but a separate type, so adding a field to
         * one does not add it to the other. The type field is a list of Strings, while name, logo
         * and the text fields are single Strings.
         */
        public static class CustomInfoBean {
            public int by_custom_id;
            public String check_status_text;
            public String create_time;
            public String cust_addr;
            public String cust_admin_id;
            public String cust_license;
            public String cust_scope;
            public String cust_tel;
            public String delete_time;
            public int district_id;
            public String end_time;
            public int esign;
            public String fullname;
            public int grade_id;
            public int id;
            public String id_card;
            public int join_type;
            public String lat;
            public String lng;
            public String logo;
            public String name;
            public String number;
            public String open_time;
            public String promotion;
            public int role_id;
            public String scale;
            public String site_id;
            public int status;
            public String status_text;
            public int stock_status;
            public List<String> type;
            public String type_name;
            public String update_time;
            public int user_id;
        }
    }

    //主体信息
    public static class CustomInfoBean {
        /**
         * The outer customer shape, used as the field type wherever a class has no nested
         * CustomInfoBean of its own, for example in RequireDetailResult and SuperMarketListResult.
         * Its lat and lng are Strings, so using them as coordinates needs parsing to a number
         * first.
         */
        public int by_custom_id;
        public String check_status_text;
        public String create_time;
        public String cust_addr;
        public String cust_admin_id;
        public String cust_license;
        public String cust_scope;
        public String cust_tel;
        public String delete_time;
        public int district_id;
        public String end_time;
        public int esign;
        public String fullname;
        public int grade_id;
        public int id;
        public String id_card;
        public int join_type;
        public String lat;
        public String lng;
        public String logo;
        public String name;
        public String number;
        public String open_time;
        public String promotion;
        public int role_id;
        public String scale;
        public String site_id;
        public int status;
        public String status_text;
        public int stock_status;
        public List<String> type;
        public String type_name;
        public String update_time;
        public int user_id;
    }

    //用户信息
    public static class UserInfoBean {
        /**
         * The outer user shape referenced by RequireDetailResult.user_info and
         * SuperMarketListResult.user_info. jointime, logintime and prevtime are ints, unlike
         * create_time and update_time, which are Strings, so the two groups of time values cannot
         * be compared without conversion. An int holds at most 2147483647.
         */
        public String avatar;
        public String create_time;
        public String delete_time;
        public String email;
        public int id;
        public String imtoken;
        public String joinip;
        public int jointime;
        public int loginfailure;
        public String loginip;
        public int logintime;
        public String mobile;
        public String nickname;
        public String password;
        public int prevtime;
        public String realname;
        public int role;
        public String salt;
        public int status;
        public int sub_id;
        public String token;
        public int type;
        public String update_time;
        public String username;
    }

    //品质认证配置
    public static class QualityConfig {
        /**
         * Each sub-object is created as a QualityConfig is constructed. Code can therefore read
         * green_food.status or other.name on a new instance without null checks: every status
         * reads 0 and every img or name reads null until set. Assigning null to one of these
         * fields later brings the null case back.
         */
        public GreenFoodBean green_food = new GreenFoodBean();
        public OrganicFoodBean organic_food = new OrganicFoodBean();
        public GeographicalBean geographical = new GeographicalBean();
        /**
         * The field name, with its capitals and underscore, is also its JSON key under Gson's
         * default naming. Changing it to Java style would stop the value from mapping unless a
         * SerializedName annotation keeps the old key.
         */
        public EUStandardsBean EU_Standards = new EUStandardsBean();
        public OtherBean other = new OtherBean();

        public static class OtherBean {
            /**
             * img is an array here, while the other four beans hold a single String.
             * ProductDetailResult and ProductListResult declare the same slot as a List<String>,
             * so a value cannot be moved between these shapes without converting it.
             */
            public String[] img;
            public String name;
            public int status;
        }

        /**
         * The four single-image beans share one shape, an img String and an int status, but are
         * distinct types. A helper that handles all four must take each type separately or read
         * the two fields one by one.
         */
        public static class EUStandardsBean {
            public String img;
            public int status;
        }

        public static class GeographicalBean {
            public String img;
            public int status;
        }

        public static class OrganicFoodBean {
            public String img;
            public int status;
        }

        public static class GreenFoodBean {
            public String img;
            public int status;
        }
    }

    //求购需求
    public static class PublishRequirementParma extends BaseSearch {
        /**
         * area_id is an int here while category_id, number and price are Strings. A new request
         * therefore always carries an area value, 0 if the caller set none, whereas an unset
         * String stays null.
         */
        public String category_id;
        public String skuname;
        public String number;
        public int area_id;
        public String unit_id;
        public String quality;
        public String content;
        public String price;
        /**
         * An array with no initializer, so it is null until the caller assigns one. A request
         * built without images carries null rather than an empty array.
         */
        public String[] images;
        public String id;

        //指定用户
        public String[] user_ids;
        //地址id
        public String address_id;
    }

    //求购需求详情
    public static class RequireDetailParma extends BaseSearch {
        /**
         * A request keyed by id. Both arrays below start null, so a request where they were never
         * assigned carries no values for them at all.
         */
        public String id;

        public String[] relations;

        public String[] attrs;
    }

    /**
     * The detail result. custom_info and user_info have no nested type of the same name in this
     * class, so they resolve to the outer CustomInfoBean and UserInfoBean. category_info and
     * area_info use the classes nested below, which no other type in this class refers to.
     */
    public static class RequireDetailResult{
        public String address_detail;
        public String address_district_ids;
        public String address_id;
        public String address_mobile;
        public String address_name;
        public String area_id;
        public String category_id;
        public String content;
        public String count;
        public String create_time;
        public String delete_time;
        public String id;
        public String number;
        public String price;
        public String quality;
        public String skuname;
        public String status;
        public String unit;
        public String update_time;
        public CategoryInfoBean category_info;
        /**
         * user_id and custom_id are ints, while id, area_id and category_id are Strings. Joining
         * this record with others by id therefore needs conversion on one side.
         */
        public int user_id;
        public int custom_id;
        public UserInfoBean user_info;
        public CustomInfoBean custom_info;
        /**
         * A boxed Integer, so it can be null as well as 0 or 1. Unboxing a null value, as in
         * is_follow == 1, throws NullPointerException, so check it against null before comparing.
         */
        public Integer is_follow;
        /**
         * Starts as an empty ArrayList, so a new instance can be iterated or appended to without a
         * null check. Assigning null, or receiving an explicit null for the key, replaces the list
         * with null.
         */
        public List<String> images=new ArrayList<>();
        public AreaInfo  area_info;

        /**
         * Area details with int id and parent_id. AreaListResult.AreaList carries the same keys as
         * Strings, so ids from the two cannot be compared without conversion.
         */
        public static class AreaInfo{
            public String city_code;
            public String createtime;
            public String delete_time;
            public String first_char;
            public int id;
            public String jianpin;
            public String lat;
            public String level_type;
            public String lng;
            public String merger_name;
            public String merger_short_name;
            public String name;
            public int parent_id;
            public String pinyin;
            public String remarks;
            public String short_name;
            public String updatetime;
            public String zip_code;

        }
        //分类
        public static class CategoryInfoBean {
            /**
             * Both values are Strings, including id, so a numeric category id from elsewhere must
             * be turned to text before it is compared with this one.
             */
            public String id;
            public String name;
        }
    }

    //供应报价
    public static class PostSupplyPriceParma extends BaseSearch {
        /**
         * Every value, including price and number, is sent as a String. Callers must format
         * numbers themselves, and a field left unset stays null rather than 0.
         */
        public String skusn;
        public String metering;
        public String number;
        public String price;
        public String demand_id;
    }
    //供应报价返回
    public static class PostSupplyPriceResult{
        /**
         * number, price and the ids are ints and id is a long, while total_amount stays a String.
         * Each int must be a whole number within int range, and total_amount needs parsing before
         * any arithmetic.
         */
        public int area_id;
        public String category_id;
        public String create_time;
        public String demand_id;
        public String total_amount;
        public String update_time;
        public int custom_id;
        public int number;
        public int price;
        public int user_id;
        public int supply_custom_id;
        public int supply_user_id;
        public int status;
        /**
         * A long, so it holds ids above the int limit of 2147483647 that would not fit in the int
         * ids elsewhere in this type.
         */
        public long id;
        public String skusn;
    }

    //求购供应列表
    public static class QuoteListParma extends BaseSearch {

        /**
         * Declares both paging ints in one statement. Each reads 0 until set, so a request built
         * without paging always carries 0 for both.
         */
        public int limit,page;
        //状态：1-供应报价成功，2-供应报价失败，3-收货，4-成交
        public String status;

        //分类ID
        public String category_id;

        //区域ID
        public String area_id;
    }

    public static class QuoteListResult{
        /**
         * Starts as an empty list, so an adapter can be given data before any result has arrived
         * without meeting null.
         */
        public List<QuoteList> data = new ArrayList<>();

        /**
         * One row of the quote list. The three nested objects are each null until assigned, while
         * the flat fields repeat ids such as demand_id and category_id, so those can be read
         * without reaching into demand_info.
         */
        public static class QuoteList{
            public DemandInfoBean demand_info;
            public SupplyUserInfoBean supply_user_info;
            public SupplyCustomInfoBean supply_custom_info;
            public String id;
            public String skusn;
            public String price;
            public String number;
            public String total_amount;
            public String status;
            public String demand_id;
            public String category_id;
            public int area_id;
            public String create_time;
            public String update_time;
            public String delete_time;
            public int user_id;
            public int custom_id;
            public int supply_user_id;
            public int supply_custom_id;
            //关注状态：1-已关注，0-未关注
            public int is_follow;

            /**
             * area_id and address_id are ints while id and category_id are Strings. An int field
             * reads 0 when unset, which a reader cannot tell apart from a real 0.
             */
            public static class DemandInfoBean {
                public String id;
                //分类id
                public String category_id;
                //区域id
                public int area_id;
                //地址id
                public int address_id;
                //地址所在县级id
                public String address_district_ids;
                //地址详细地址
                public String address_detail;
                //联系人姓名
                public String address_name;
                //联系人电话
                public String address_mobile;
                //数量
                public String number;

                //单位
                public String unit;
                //品质要求
                public String quality;
                //供应报价
                public String price;
                //商品名称
                public String skuname;
                //求购描述
                public String content;
                //求购图片
                public List<String> images;
                //用户id
                public int user_id;
                //主体id
                public int custom_id;
                //供应求购数量：包含取消的供应报价
                public int count;
                //状态：2-取消,9-停用
                public int status;

                /**
                 * The three time fields are Strings and are taken as they are. Comparing or
                 * sorting them in time order needs parsing first.
                 */
                public String create_time;
                public String update_time;
                public String delete_time;
            }

            //供应商个人信息
            public static class SupplyUserInfoBean {
                /**
                 * Same field set as the outer UserInfoBean, but a separate type, so a value of one
                 * cannot be passed where the other is expected.
                 */
                public String avatar;
                public String create_time;
                public String delete_time;
                public String email;
                public int id;
                public String imtoken;
                public String joinip;
                public int jointime;
                public int loginfailure;
                public String loginip;
                public int logintime;
                public String mobile;
                public String nickname;
                public String password;
                public int prevtime;
                public String realname;
                public int role;
                public String salt;
                public int status;
                public int sub_id;
                public String token;
                public int type;
                public String update_time;
                public String username;
            }

            //供应商主体信息
            public static class SupplyCustomInfoBean {
                /**
                 * Same fields as the outer CustomInfoBean in a different order. Order does not
                 * matter for name-based mapping, but this type is distinct and cannot be assigned
                 * to a CustomInfoBean field.
                 */
                public String cust_addr;
                public String cust_license;
                public String cust_scope;
                public String cust_tel;
                public String logo;
                public String name;
                public String open_time;
                public String scale;
                public String type_name;
                public String create_time;
                public String update_time;
                public String delete_time;
                public String site_id;
                public int user_id;
                public int esign;
                public String id_card;
                public String fullname;
                public int grade_id;
                public int role_id;
                public int by_custom_id;
                public String end_time;
                public String cust_admin_id;
                public int id;
                public int join_type;
                public int district_id;
                public String number;
                public String lat;
                public String lng;
                public int status;
                public String status_text;
                public String check_status_text;
                public int stock_status;
                public List<String> type;
                public String promotion;
            }
        }
    }

    //超市详情
    public static class SuperMarketListParma extends BaseSearch {
        /**
         * page and limit are ints and read 0 until set, while the filter fields are Strings that
         * stay null when unused.
         */
        public String name;
        public int page, limit;
        public String category_id;
        public String order;
        public String custom_id;
        public String attrs;
        public String area_id;
    }
    public static class SuperMarketListResultResult{
        /**
         * Has no initializer, unlike the data fields of QuoteListResult and AreaListResult, so it
         * is null until assigned. Callers should check it before iterating.
         */
        public List<SuperMarketListResult> data;
    }
    public static class SuperMarketListResult{
        //状态。10-待审核、20-已批准、-1-已撤回、-10-已拒绝
        public Integer status;
        /**
         * Times are Strings. status above is a boxed Integer, so besides the listed values,
         * including the negative ones, it can be null, and unboxing a null throws
         * NullPointerException.
         */
        public String create_time;
        public String delete_time;
        public String update_time;
        public String content;
        public String address_detail;
        public String address_district_ids;
        public String address_mobile;
        public String address_name;
        public String category_id;
        public String id;
        public String number;
        /**
         * area_id is a boxed Integer and can be null, while address_id is an int that reads 0 when
         * unset. The two need different checks.
         */
        public Integer area_id;
        public int address_id;
        public List<String> images;
        public String price;
        public String quality;
        public String skuname;
        public String unit;
        public int user_id;
        public int custom_id;
        public int count;
        /**
         * Resolves to the outer CustomInfoBean, as does user_info below to the outer UserInfoBean.
         * Changing those outer types therefore changes this shape too.
         */
        public CustomInfoBean custom_info;
        /**
         * Plain ints that read 0 when unset, unlike RequireDetailResult.is_follow, which is an
         * Integer and can be null.
         */
        public int is_supply;
        public int is_follow;
        public UserInfoBean user_info;
        //区域显示
        public String area_text;
    }

    //删除求购需求【用户审核】
    public static class CancelDemandResult {
        /**
         * Demand record with numeric values mixed: area_id, count and status are ints while number
         * and price are Strings. supply_info holds nested supply entries.
         */
        public String address_detail;
        public String address_district_ids;
        public int address_id;
        public String address_mobile;
        public String address_name;
        public int area_id;
        public String category_id;
        public String content;
        public int count;
        public String create_time;
        public int custom_id;
        public String delete_time;
        public String id;
        public String number;
        public String price;
        public String quality;
        public String skuname;
        public int status;
        public String unit;
        public String update_time;
        public int user_id;
        /**
         * Null until assigned. A demand with no supply entries may carry either an empty list or
         * null, so readers should handle both.
         */
        public List<SupplyInfoBean> supply_info;

        /**
         * number and price are ints here, while the supply request types send them as Strings.
         * Values must therefore be whole numbers within int range to fit.
         */
        public static class SupplyInfoBean {
            public int area_id;
            public String category_id;
            public String create_time;
            public int custom_id;
            public String delete_time;
            public String demand_id;
            public String id;
            public int number;
            public int price;
            public String skusn;
            public int status;
            public int supply_custom_id;
            public int supply_user_id;
            public String total_amount;
            public String update_time;
            public int user_id;
        }
    }

    //交易行情/行情展示
    public static class MarketSituationParma extends BaseSearch{
        //是否是官方行情 0非官方 1官方 2 租赁市场
        public int type;
        /**
         * limit and page read 0 until set. type above is an int, so it too always carries a value,
         * 0 if unset.
         */
        public String name;
        public int limit;
        public int page;
    }

    public static class MarketSituationListResult{
        /**
         * Null until assigned, with no initializer.
         */
        public List<MarketSituationResult> data;
        public static class MarketSituationResult{
            /**
             * quote, rate and wave are Strings, so they are shown as given and need parsing for
             * any calculation. unit and type are ints, read 0 when unset.
             */
            public String id;
            public String name;
            public String quote;
            public String rate;
            public String wave;
            public int unit;
            public int type;
            public String unit_text;
            public String area_text;
            public String desc;
            public int status;
            public int user_id;
            //地区
            public int district_id;

            public String update_time;

            public String create_time;
            public String delete_time;
            public String type_text;
        }
    }

    //市场报价查询
    public static class MarketQuotationParma extends BaseSearch{
        /**
         * type is a String here, while MarketSituationParma.type is an int, so the same kind of
         * selection is set as text in this request.
         */
        public String area_id;
        public String category_id;
        public int limit;
        public String name;
        public int page;
        public String type;
    }

    //农业政策
    public static class PublishPolicyParma extends BaseSearch{
        /**
         * Created eagerly, so a caller can set params.title or params.content straight after
         * constructing the request, without assigning params first.
         */
        public PublishPolicy params =new PublishPolicy();

        public static class PublishPolicy{
            public String title;
            public String content;
            public String type;
            /**
             * Both arrays start null. A policy sent without images or files carries null, not an
             * empty array.
             */
            public String[] images;
            public String[] file;
        }
    }

    public static class AgriculturalPolicyListResult{
        /**
         * Null until assigned.
         */
        public List<AgriculturalPolicyList> data;
        public static class AgriculturalPolicyList{
            public String create_time;
            public String update_time;
            public int id;
            public String title;
            public String content;
            public String type;
            /**
             * file and images are lists here, while PublishPolicy declares the same names as
             * String arrays, so moving values between request and result needs conversion.
             */
            public List<String> file;
            public List<String> images;
            public String delete_time;
        }
    }


    //交易行情自己填价格的展示 行情展示
    public static class MarketSituationType1Result{
        /**
         * The list sits under the key lists rather than data as in the other list results, so code
         * that reads data generically does not apply here.
         */
        public List<MarketSituationType> lists;
        public static class MarketSituationType{
            /**
             * quot and old are both Strings. Comparing them, for example to show a rise or fall,
             * needs both parsed as numbers first.
             */
            public String id;
            public String name;
            public String quot;
            public String old;
            public String district;
            //是否关注 1关注
            public int is_follow;
        }
    }


    public static class FollowProductParma extends BaseSearch{
        /**
         * A single id. FollowRequirParma below has the same shape but is a separate type, so the
         * two cannot be used for each other.
         */
        public String id;
    }
    //取消关注
    public static class CancelFollowResult{
        /**
         * A String, not a boolean, so a check must compare text rather than test truth.
         */
        public String isSuccess;
    }

    public static class FollowRequirParma extends BaseSearch{
        public String id;
    }

    public static class CreateOrderParma extends BaseSearch{
        /**
         * The same four String fields as PostSupplyPriceParma, without demand_id. Numbers are sent
         * as text.
         */
        public String skusn;
        public String metering;
        public String number;
        public String price;
    }

    public static class CreateOrderResult{
        /**
         * Order record. Amounts such as goods_amount and real_amount are Strings, while status,
         * type and pay_type are ints that read 0 when unset.
         */
        public String address_detail;
        public String address_district_ids;
        public int address_id;
        public String address_mobile;
        public String address_name;
        /**
         * Uses the BuyerInfoBean nested in this class, which has the same fields as the outer
         * CustomInfoBean but is a separate type.
         */
        public BuyerInfoBean buyer_info;
        public String buyer_site_id;
        public int confirm_status;
        public String create_time;
        public int custom_id;
        public int delivery_type;
        public String delivery_type_text;
        public String demand_id;
        public String goods_amount;
        public String ip;
        public String lat;
        public String lng;
        public String order_sn;
        /**
         * pay_info is a plain String here, unlike ConfirmOrderParma.pay_info, which is a list of
         * objects.
         */
        public String pay_info;
        public int pay_type;
        public String pay_type_text;
        public String plan_sn;
        public String real_amount;
        public int real_status;
        public String remark;
        public int seller_id;
        public String seller_site_id;
        public int status;
        public String supply_id;
        public String task_sn;
        public int type;
        public String update_time;
        public int user_id;
        public String weight;

        public static class BuyerInfoBean {
            public int by_custom_id;
            public String check_status_text;
            public String create_time;
            public String cust_addr;
            public String cust_admin_id;
            public String cust_license;
            public String cust_scope;
            public String cust_tel;
            public String delete_time;
            public int district_id;
            public String end_time;
            public int esign;
            public String fullname;
            public int grade_id;
            public int id;
            public String id_card;
            public int join_type;
            public String lat;
            public String lng;
            public String logo;
            public String name;
            public String number;
            public String open_time;
            public String promotion;
            public int role_id;
            public String scale;
            public String site_id;
            public int status;
            public String status_text;
            public int stock_status;
            public List<String> type;
            public String type_name;
            public String update_time;
            public int user_id;
        }
    }

    public static class FollowProductListResult{
        /**
         * Starts as an empty list, so a new result can be iterated safely.
         */
        public List<FollowProductResult> data=new ArrayList<>();

        public static class FollowProductResult{
            public ContentBean content;
            /**
             * to_user_id is a String while to_custom_id, user_id and custom_id are ints, so the
             * user and customer ids are compared in different ways.
             */
            public String id;
            public int user_id;
            public int custom_id;
            public String to_user_id;
            public int to_custom_id;
            public String follow_id;
            public String create_time;
            public String update_time;
            public String delete_time;
            public GoodsInfoBean goods_info;

            public static class ContentBean{
                //分类
                public int catid;
                public String spec;
                //品牌
                public String brand;
                //价格单位
                public String unit;
                //商品名称
                public String skuname;
                //报价
                public String quote;
                public int district_id;
                //产品描述
                public String desc;
                //商品SKU编号
                public String sn;
                public int min_number;
                public String stock_num;
                /**
                 * category, custom and district hold plain text, not the nested objects used for
                 * such values in other product types.
                 */
                public String category;
                public String custom;
                public String district;
                public List<String> imgs;
            }

            public static class GoodsInfoBean{
                /**
                 * Product details. min_number and min_metering are ints while stock_num and
                 * stock_metering are Strings, so minimum and stock cannot be compared without
                 * converting one side.
                 */
                public String cost;
                public String localsn;
                public int catid;
                public String spelling;
                public String site_code;
                public String pinyin;
                public int shield;
                public int type;
                public int status;
                public String status_text;
                public int seller_id;
                public String seller_site_code;
                public int sync_time;
                public String update_time;
                public int brand_id;
                public int sort;
                public int unit;
                public String unit_text;
                public int district_id;
                public String spec;
                public String create_time;
                public String quote;
                public String delete_time;
                public int is_public;
                public String desc;
                public int min_number;
                public String sn;
                public int pid;
                public int goods_id;
                public int is_change;
                public String stock_num;
                public int skuid;
                public String rate;
                public int scale_unit;
                public String scale_unit_text;
                public String scale;
                public String type_text;
                public String metering_text;
                //自定义单位ID
                public int metering_unit;
                public String skuname;
                public String area_text;
                public int show;
                public String show_text;
                public List<String> imgs;
                public String custom_name;
                public int custom_id;
                public String stock_metering;
                public int min_metering;
            }

        }
    }


    public static class FollowRequirListResult{
        /**
         * Starts as an empty list, so a new result can be iterated safely.
         */
        public List<FollowRequirResult> data=new ArrayList<>();

        public static class FollowRequirResult{
            //商品内容：内容跟城市立采场接口同步
            public ContentBean content;
            /**
             * Has follow_type and no delete_time, unlike FollowProductResult, so these two shapes
             * are not interchangeable.
             */
            public String id;
            public int user_id;
            public int custom_id;
            public String to_user_id;
            public int to_custom_id;
            public String follow_id;
            public String follow_type;
            public String create_time;
            public String update_time;
            public static class ContentBean{
                //产品分类ID
                public String category;
                /**
                 * catid is a String here, while FollowProductResult.ContentBean.catid is an int.
                 * Code moving between the two must convert.
                 */
                public String catid;
                //供货区域
                public String area;
                public String skuname;
                //文本类型
                public String number;
                //期望价格
                public String price;
                //产品描述
                public String content;
                public String unit;
                //专用，品质要求
                public String quality;
                public String custom;
                public String address_district_ids;
                public String address_name;
                public String address_detail;
                public String address_mobile;
                /**
                 * Null until assigned, with no initializer.
                 */
                public List<String> imgs;
            }

        }

    }


    //关注顾客（招商）
    public static class GetFollowSellerParma extends BaseSearch{
        //关注方式：100-招商,200-微信交易员
        public String status;
        /**
         * page and limit are boxed Integers, so they can be left null to mean unset, which an int
         * cannot express. If the request is written by Gson with its default settings, null fields
         * are left out of the JSON.
         */
        public Integer page,limit;
    }

    public static class GetFollowSellerResult{
        /**
         * Paging totals arrive in the same object as the data list.
         */
        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        /**
         * Null until assigned, with no initializer.
         */
        public List<DataBean> data;
        public static class DataBean {
            public String check_content;
            public String create_time;
            public String delete_time;
            public String update_time;
            public String category_ids;
            public int id;
            public int user_id;
            public int custom_id;
            public int to_custom_id;
            public String remark;
            public String leave_message;
            /**
             * The JSON key default is a reserved word in Java and cannot be a field name.
             * SerializedName maps that key to the field Defult below, which is a String and so
             * accepts either a JSON string or a number.
             */
            @SerializedName("default")
            public String Defult;
            public int type;
            /**
             * A separate int from Defult, mapped by its own name. It does not receive the default
             * key.
             */
            public int defaultX;
            public int mutual;
            public int method;
            public int order_num;
            public int account_time;
            public int group_id;
            public int status;
            public int weight;
            public int is_detail;
            public int is_push;
            /**
             * Uses the TocustomInfoBean nested in this DataBean, which is distinct from the one of
             * the same name in GetFollowBuyer.
             */
            public TocustomInfoBean tocustom_info;
            public static class TocustomInfoBean {
                public int by_custom_id;
                public String cust_addr;
                public String cust_license;
                public String cust_scope;
                public String cust_tel;
                public String logo;
                public String name;
                public String open_time;
                public String scale;
                public String type_name;
                public String create_time;
                public String update_time;
                public String delete_time;
                public String site_id;
                public int user_id;
                public int esign;
                public String id_card;
                public String fullname;
                public int grade_id;
                public int role_id;
                public String end_time;
                public String cust_admin_id;
                public int id;
                public int join_type;
                public int district_id;
                public String number;
                public String lat;
                public String lng;
                public int status;
                public int stock_status;
                public String status_text;
                public String check_status_text;
                public String promotion;
                public List<String> type;
            }

        }
    }

    /**
     * status here is an int, while GetFollowSellerParma.status is a String, so the same codes are
     * set as a number in this request.
     */
    public static class GetFollowBuyerParma extends BaseSearch{
        //关注方式：100-招商,200-微信交易员
        public int status;
        /**
         * int paging values read 0 until set, unlike the nullable Integer paging in
         * GetFollowSellerParma.
         */
        public int page,limit;
    }

    public static class GetFollowBuyerListResult{
    /**
     * Null until assigned, with no initializer.
     */
    public List<GetFollowBuyer> data;

    public static class GetFollowBuyer {
    public String check_content;
    public String create_time;
    public String delete_time;
    public String update_time;
    public String category_ids;
    public int id;
    public int user_id;
    public int custom_id;
    public int to_custom_id;
    public String remark;
    public String leave_message;
    /**
     * Maps the reserved key default to the int field Default. Unlike the String Defult in
     * GetFollowSellerResult, this field needs a numeric value; a non-numeric text fails to read
     * into an int.
     */
    @SerializedName("default")
    public int Default;
    public int type;
    public int defaultX;
    public int mutual;
    public int method;
    public int order_num;
    public int account_time;
    public int group_id;
    public int status;
    public int weight;
    public int is_detail;
    public int is_push;
    public TocustomInfoBean tocustom_info;
    /**
     * Same fields as GetFollowSellerResult.DataBean.TocustomInfoBean, kept as a separate type.
     */
    public static class TocustomInfoBean {
        public int by_custom_id;
        public String cust_addr;
        public String cust_license;
        public String cust_scope;
        public String cust_tel;
        public String logo;
        public String name;
        public String open_time;
        public String scale;
        public String type_name;
        public String create_time;
        public String update_time;
        public String delete_time;
        public String site_id;
        public int user_id;
        public int esign;
        public String id_card;
        public String fullname;
        public int grade_id;
        public int role_id;
        public String end_time;
        public String cust_admin_id;
        public int id;
        public int join_type;
        public int district_id;
        public String number;
        public String lat;
        public String lng;
        public int status;
        public int stock_status;
        public String status_text;
        public String check_status_text;
        public String promotion;
        public List<String> type;
    }

    }
    }


    //区域列表
    public static class AreaListResult{
        /**
         * Starts as an empty list, so a new result can be iterated without a null check.
         */
        public List<AreaList> data=new ArrayList<>();

        public static class AreaList{

            /**
             * Every field is a String, including id and parent_id, while
             * RequireDetailResult.AreaInfo uses ints for the same keys.
             */
            public String id;
            public String name;
            public String level_type;
            public String first_char;
            public String jianpin;
            public String lng;
            public String lat;
            public String parent_id;
            public String createtime;
            public String updatetime;
            public String merger_short_name;
            public String merger_name;
            public String short_name;
            public String zip_code;
            public String delete_time;
            public String city_code;
            public String remarks;
            public String pinyin;
        }
    }

    public static class AreaListSearch extends BaseSearch{
        /**
         * goods_id, page, limit and parent_id are ints that read 0 when unset, so a request always
         * carries them. The String fields and the field array stay null when unused.
         */
        public String keywords;
        public String zip_code;
        public String tree;
        public int goods_id;
        public int page;
        public int limit;
        public String[] field;
        public int parent_id;
    }

    public static class AddressListResult{
        /**
         * district_id is a String here but an int in SetDefaultResult, so values from the two need
         * conversion before they are compared.
         */
        public int id;
        public String name;
        public int custom_id;
        public int user_id;
        public String province;
        public String mobile;
        public String address;
        public String district_id;
        public String update_time;
        public String create_time;
        public String delete_time;
        public int status;
        public String zipcode;
        public int isdefault;
        /**
         * Holds only name, id and merger_name of the area, and is null until assigned.
         */
        public AreaInfoBean area_info;
        public static class AreaInfoBean {
            public String name;
            public int id;
            public String merger_name;
        }
    }
    public static class AddressListParma extends BaseSearch{
        //默认地址：1-默认地址
        public String isdefault;
        /**
         * Nullable paging values, so page and limit can be left unset. isdefault above is a
         * String, so its value is set as text.
         */
        public Integer page,limit;
    }

    //设置默认地址
    public static class SetDefaultResult{
        /**
         * Address record where district_id is an int and isdefault an int, unlike
         * AddressListParma, where isdefault is a String.
         */
        public String name;
        public int custom_id;
        public int user_id;
        public String province;
        public String mobile;
        public String create_time;
        public String update_time;
        public String address;
        public String delete_time;
        public String zipcode;
        public int id;
        public int status;
        public int district_id;
        public int isdefault;
    }

    //替代货详情
    public static class ProductDetailParma extends BaseSearch{
        /**
         * relations and attrs are arrays that start null, and sn and sku_id are plain Strings.
         */
        public String id;
        public String[] relations;
        public String[] attrs;
        public String sn;
        public String sku_id;
    }

    public static class ProductDetailResult{
        /**
         * Product detail in which most ids, including custom_id, catid, seller_id and goods_id,
         * are Strings, while ProductListResult.ProductList holds several of them as ints.
         */
        public String cost;
        public String custom_id;
        public String localsn;
        public String catid;
        /**
         * Uses the CategoryBean nested in this class, distinct from
         * InfoReportDetailResult.CategoryBean.
         */
        public CategoryBean category;
        public String metering_price;
        public String spelling;
        public String site_code;
        public String pinyin;
        public int shield;
        public String type;
        public String status;
        public String status_text;
        public String seller_id;
        public String seller_site_code;
        public int sync_time;
        public String update_time;
        public String brand_id;
        public int sort;
        public int unit;
        public String unit_text;
        public String district_id;
        public String spec;
        public String create_time;
        public String quote;
        public String delete_time;
        public int is_public;
        public String desc;
        public String min_number;
        public String sn;
        public String pid;
        public String goods_id;
        public int is_change;
        public CustomBean custom;
        public String stock_num;
        public String stock_metering;
        public String skuid;
        public String rate;
        public int scale_unit;
        public String scale_unit_text;
        public String scale;
        public String type_text;
        public String metering_text;
        public String metering_unit;
        public String skuname;
        public String area_text;
        public int show;
        public String show_text;
        public List<String> imgs;
        public String custom_name;
        /**
         * An int, so a missing value reads 0.
         */
        public int is_follow;
        public String food_license;
        /**
         * Uses this class's own QualityConfigBean, whose children have no initializers, unlike the
         * outer QualityConfig.
         */
        public QualityConfigBean quality_config;
        public  String  is_help_poor;
        public  String min_metering;
        /**
         * Null until assigned, with no initializer.
         */
        public  List<String> scope_category;

        /**
         * All five children start null, so reading green_food.status on a new instance throws
         * NullPointerException unless green_food was assigned first.
         */
        public static class QualityConfigBean {
            public GreenFoodBean green_food;
            public OrganicFoodBean organic_food;
            public GeographicalBean geographical;
            public EUStandardsBean EU_Standards;
            public OtherBean other;
            public static class OtherBean {
                public String name;
                public int status;
                /**
                 * img is a list here, while the outer QualityConfig.OtherBean holds an array.
                 */
                public List<String> img;
            }
            public static class EUStandardsBean {
                public String img;
                public int status;
            }
            public static class GeographicalBean {
                public String img;
                public int status;
            }
            public static class OrganicFoodBean {
                public String img;
                public int status;
            }
            public static class GreenFoodBean {
                public String img;
                public int status;
            }

        }

        //分类详情
        public static class CategoryBean {
            /**
             * is_leaf, level and pid are ints, read 0 when unset, so a root category and an unset
             * pid look the same.
             */
            public String code;
            public String create_time;
            public int custom_id;
            public String delete_time;
            public String description;
            public int id;
            public int is_leaf;
            public int level;
            public String name;
            public int pid;
            public String remark;
            public String site_code;
            public int sort;
            public int status;
            public String status_text;
            public String update_time;
        }

        public static class CustomBean {
            /**
             * Customer shape nested in ProductDetailResult, with the same fields as the outer
             * CustomInfoBean in a different order, but a separate type.
             */
            public String cust_addr;
            public String cust_license;
            public String cust_scope;
            public String cust_tel;
            public String logo;
            public String name;
            public String open_time;
            public String type_name;
            public String create_time;
            public String update_time;
            public String delete_time;
            public String site_id;
            public int user_id;
            public int esign;
            public String id_card;
            public String fullname;
            public int grade_id;
            public int role_id;
            public int by_custom_id;
            public String end_time;
            public String cust_admin_id;
            public int id;
            public int join_type;
            public int district_id;
            public String number;
            public String lat;
            public String lng;
            public int status;
            public int stock_status;
            public String status_text;
            public String scale;
            public String check_status_text;
            public List<String> type;
            public String promotion;

        }
    }

    //审批货单
    public static class ShelvesParma extends BaseSearch{
        //状态：20-通过、-10-拒绝
        public String status;
        /**
         * skuid and goods_id are Strings in this request, and status above is a String too, so a
         * status code is sent as text such as "20" rather than 20.
         */
        public String skuid;
        public String goods_id;
    }
    public static class ShelvesResult{
        /**
         * imgs is a single String here, not a list as in most product types, and status is a
         * String while shield, type and unit are ints.
         */
        public String cost;
        public int custom_id;
        public String localsn;
        public String spelling;
        public String site_code;
        public String pinyin;
        public int shield;
        public String status_text;
        public int seller_id;
        public String seller_site_code;
        public String update_time;
        public int brand_id;
        public int sort;
        public String unit_text;
        public String spec;
        public String create_time;
        public String quote;
        public String delete_time;
        public String desc;
        public int min_number;
        public String sn;
        public int pid;
        public int goods_id;
        public String stock_num;
        public int skuid;
        public String rate;
        public String scale;
        public String type_text;
        public String skuname;
        public String area_text;
        public int show;
        public String show_text;
        /**
         * One String rather than a list, so code expecting a list of images cannot read it
         * directly.
         */
        public String imgs;
        public int catid;
        public int sync_time;
        public int type;
        public int district_id;
        public String status;
        public int unit;
    }


    //灾害预防分类列表
    public static class DisasterPreventionListParma extends BaseSearch{
        //状态：1-粮食，2-蔬菜
        public String type;
        /**
         * page and limit read 0 until set.
         */
        public int page,limit;
    }
    public static class DisasterPreventionListResult{
        /**
         * Starts as an empty list, so a new result can be iterated safely.
         */
        public List<DataBean> data=new ArrayList<>();

        public static class DataBean {
            public int id;
            public String time;
            public String area;
            public List<String> images;
            public String content;
            public String type;
            public String create_time;
            public String update_time;
            public String delete_time;
            public int user_id;
            public int custom_id;
            /**
             * Resolves to the CustomInfoBean nested in this DataBean, not the outer one.
             */
            public CustomInfoBean custom_info;

            public static class CustomInfoBean {
                public int by_custom_id;
                public String check_status_text;
                public String create_time;
                public String cust_addr;
                public String cust_admin_id;
                public String cust_license;
                public String cust_scope;
                public String cust_tel;
                public String delete_time;
                public int district_id;
                public String end_time;
                public int esign;
                public String fullname;
                public int grade_id;
                public int id;
                public String id_card;
                public int join_type;
                public String lat;
                public String lng;
                public String logo;
                public String name;
                public String number;
                public String open_time;
                public String promotion;
                public int role_id;
                public String scale;
                public String site_id;
                public int status;
                public String status_text;
                public int stock_status;
                public List<String> type;
                public String type_name;
                public String update_time;
                public int user_id;
            }
        }
    }


    //监管处理
    public static class RegulatorReviewParma extends BaseSearch{
        /**
         * status below is a boxed Integer, so it can be null, and unboxing a null value throws
         * NullPointerException.
         */
        public String id;
        public String remark;
        //状态：1-通过、0-拒绝
        public Integer status;
    }

    //监管处理查询
    public static class RegulatorParma extends BaseSearch{
        /**
         * Wraps a full InfoReportParma, created eagerly, so callers can set data.id and the other
         * fields right away. Both this wrapper and the inner object extend BaseSearch.
         */
        public InfoReportParma data=new InfoReportParma();
    }

    //信息上报  供求上传
    public static class InfoReportParma extends BaseSearch{
        public String id;
        public String type;
        //上报表ID（类型），1010-供应信息，1020-求购信息，1120-供应报价，1110-求购报价，1420-供应物流，1410-求购物流，1520-供应仓储，1510-求购仓储，1220-供应采购，1210-求购销售
        public String report_id;
        public String content;
        /**
         * catid and district_id are ints that read 0 until set, while the remaining fields are
         * Strings or a null array.
         */
        public int catid;
        //品名
        public String goods_name;
        //skuName
        public String sku_name;
        public String scale_unit;
        public String scale;
        //期货及现货
        public String market_time;
        //库存量
        public String stock_num;
        public String stock_unit;
        public String[] imgs;
        public int district_id;
    }

    //供求上传处理分类列表
    public static class CategoryParma extends BaseSearch{
        public String id;
        //父ID
        public String pid;
        public String keywords;
        /**
         * Nullable paging. The tree flag below is a plain boolean and reads false unless set to
         * true.
         */
        public Integer page,limit;
        //是否组装分类树结构
        public boolean tree;
    }

    public static class CategoryResult{
        /**
         * Holds one level of children of the nested ChildrenBean type, which has no _children
         * field of its own, so this shape reaches only two levels deep.
         */
        public List<ChildrenBean> _children;
        public String code;
        public String create_time;
        public String delete_time;
        public String update_time;
        public String description;
        public String remark;
        public String site_code;
        public String name;
        public int id;
        public int custom_id;
        public int pid;
        public int status;
        public String status_text;
        public int is_leaf;
        public int level;
        public int sort;


        /**
         * A plain boolean that reads false on a new instance, so a category counts as unselected
         * until this is set.
         */
        public boolean isSelect;
        public static class ChildrenBean {
            public String code;
            public int custom_id;
            public String delete_time;
            public String create_time;
            public String update_time;
            public String description;
            public String site_code;
            public int id;
            public int pid;
            public String name;
            public String status_text;
            public String remark;
            public int status;
            public int is_leaf;
            public int level;
            public int sort;
        }
    }

    //新增供求上传处理
    public static class AddInfoReportResult{

        /**
         * district_id is a String here, while InfoReportParma.district_id is an int.
         */
        public String create_time;
        public int custom_id;
        public String goods_name;
        public String id;
        public int is_report;
        public String is_report_text;
        public String market_time;
        public String sku_name;
        public String scale;
        public int status;
        public String status_text;
        public String stock_num;
        public String update_time;
        public String area_text;
        public String district_id;
    }

    //供求上报详情
    public static class InfoReportDetailParma extends BaseSearch{
        public String id;
        /**
         * relations is a single String here, while other detail requests hold String arrays under
         * the same name.
         */
        public String  relations;
    }

    public static class InfoReportDetailResult{
        /**
         * Detail record whose detail and category fields use the classes nested below.
         */
        public String content;
        public String create_time;
        public int custom_id;
        public String delete_time;
        public int id;
        public int is_report;
        public int scale_unit;
        public String scale_unit_text;
        public int sort;
        public int catid;
        public int status;
        public int district_id;
        public String lat;
        public String lng;
        public String goods_name;
        public String sku_name;
        public String market_time;
        public String scale;
        public String stock_num;
        public List<String> imgs;
        public DetailBean detail;
        public String status_text;
        public String is_report_text;
        public String stock_unit;
        public String unit_text;
        public String area_text;
        public String update_time;
        /**
         * Resolves to the CategoryBean nested in InfoReportDetailResult, not the one in
         * ProductDetailResult.
         */
        public CategoryBean category;

        //分类详情
        public static class CategoryBean {
            public String code;
            public String create_time;
            public int custom_id;
            public String delete_time;
            public String description;
            public int id;
            public String update_time;
            public String site_code;
            public String name;
            public String remark;
            public String status_text;
            public int status;
            public int pid;
            public int is_leaf;
            public int level;
            public int sort;
        }

        public static class DetailBean {
            /**
             * report_id is a String and review_time an int, read 0 when unset.
             */
            public String content;
            public String create_time;
            public int custom_id;
            public String delete_time;
            public int id;
            public int review_time;
            public int scale_unit;
            public String scale_unit_text;
            public String report_id;
            public int sort;
            public int catid;
            public int district_id;
            public String lat;
            public String lng;
            public String goods_name;
            public String sku_name;
            public int user_id;
            public String market_time;
            public String scale;
            public String stock_num;
            public String stock_unit;
            public List<String> imgs;
            public String update_time;
            public String stock_unit_text;
        }
    }

    //服务端拉取城市立采场商品
    public static class ProductListSearch extends BaseSearch{
        /**
         * Paging is nullable, and shelf_status below is a String, so its codes are sent as text.
         */
        public String keywords;
        public String from;
        public String is_retail;
        public Integer page,limit;
        public String district_id;
        public String supplier;
        public String catid;
        public String custom_id;
        public String goods_id;
        public String status;
        //商品是否上架/备注是否有名字：0-全部，1-未上架，2-仅上架
        public String shelf_status;
        /**
         * An array that starts null.
         */
        public String[] relations;
    }
    
    /**
     * Implements Serializable, as do the nested types below. Java serialization of this object
     * reaches all of them, and would throw NotSerializableException if any object in the graph,
     * including whatever List is assigned to a list field, were not Serializable. No
     * serialVersionUID is declared, so the JVM derives one from the class shape: adding or
     * removing a field changes it, and older serialized bytes then fail to read.
     */
    public static class ProductListResult implements Serializable{
        /**
         * Starts as an empty ArrayList, which is itself Serializable, so the default value
         * serializes.
         */
        public List<ProductList> data=new ArrayList<>();

        /**
         * Each product row. Its nested quality and customer beans also implement Serializable,
         * which the whole object graph needs.
         */
        public static class ProductList implements Serializable{

            public String cost;
            public int custom_id;
            public String localsn;
            public int catid;
            public String spelling;
            public String site_code;
            public String pinyin;
            public int shield;
            public int type;
            /**
             * status is a String here, while ProductDetailResult.status is also a String but
             * shield and type are ints.
             */
            public String status;
            public String status_text;
            public int seller_id;
            public String seller_site_code;
            public int sync_time;
            public String update_time;
            public int brand_id;
            public int sort;
            public int unit;
            public String unit_text;
            public int district_id;
            public String spec;
            public String create_time;
            public String quote;
            public String delete_time;
            public int is_public;
            public String desc;
            public String min_number;
            public String sn;
            public int pid;
            public String goods_id;
            public int is_change;
            public CustomBean custom;
            public String stock_num;
            public String skuid;
            public String rate;
            public int scale_unit;
            public String scale_unit_text;
            public String scale;
            public String type_text;
            public String metering_text;
            //自定义单位ID
            public int metering_unit;
            public String skuname;
            public String area_text;
            public int show;
            public String show_text;
            public List<String> imgs;
            public String custom_name;
            public int is_follow;
            //已上架：1，未上架：-1
            public String shelf_status;
            //选中
            public boolean isSelected;
            //选择框是否显示
            public boolean isShowCb;
            public QualityConfigBean quality_config;

            /**
             * Must stay Serializable, like its five child types, for ProductList to serialize. Its
             * children have no initializers and start null.
             */
            public static class QualityConfigBean implements Serializable{
                public GreenFoodBean green_food;
                public OrganicFoodBean organic_food;
                public GeographicalBean geographical;
                public EUStandardsBean EU_Standards;
                public OtherBean other;
                public static class OtherBean implements Serializable{
                    public String name;
                    public int status;
                    public List<String> img;
                }
                public static class EUStandardsBean implements Serializable{
                    public String img;
                    public int status;
                }
                public static class GeographicalBean implements Serializable{
                    public String img;
                    public int status;
                }
                public static class OrganicFoodBean implements Serializable{
                    public String img;
                    public int status;
                }
                public static class GreenFoodBean implements Serializable{
                    public String img;
                    public int status;
                }

            }

            /**
             * Must stay Serializable for ProductList to serialize. It carries one more field,
             * username, than the other customer shapes.
             */
            public static class CustomBean implements Serializable{
                public String cust_addr;
                public String cust_license;
                public String cust_scope;
                public String cust_tel;
                public String logo;
                public String name;
                public String open_time;
                public String type_name;
                public String create_time;
                public String update_time;
                public String delete_time;
                public String site_id;
                public int user_id;
                public int esign;
                public String id_card;
                public String fullname;
                public int grade_id;
                public int role_id;
                public int by_custom_id;
                public String end_time;
                public String cust_admin_id;
                public int id;
                public int join_type;
                public int district_id;
                public String number;
                public String lat;
                public String lng;
                public String status_text;
                public String scale;
                public String check_status_text;
                public int status;
                public int stock_status;

                public List<String> type;
                public String promotion;
                public String username;

            }
        }
    }

    //商品规格新增
    public static class AddProductParma extends BaseSearch{
        /**
         * An array that starts null, while goods and skus below are created eagerly.
         */
        public String[] user_ids;
        /**
         * Created eagerly, so callers can fill goods.name and the rest at once.
         */
        public GoodsBean goods=new GoodsBean();
        /**
         * Starts as an empty list, so callers add each SkusBean to it without assigning the list
         * first.
         */
        public List<SkusBean> skus=new ArrayList<>();

        public static class GoodsBean{
            public String catid;
            public String alias;
            public String brand_id;
            public String name;
            public String content;
            public String district_id;
            public String id;
            public int tags;
            public String[] imgs;
            public String prove;
            /**
             * Starts non-null, unlike the other String fields here, which start null.
             */
            public String poor_type = "";
            public String is_help_poor;
            public String poor_custom_id;
            public String food_license;
            public String production_type;

        }

        public static class SkusBean{
            /**
             * Every numeric-looking field is a String here except is_change and pid, which are
             * ints and read 0 until set.
             */
            public String metering_unit;
            public String rate;
            public String min_number;
            public String localsn;
            public String desc;
            public int is_change;
            public String unit;
            public String quote;
            public String shop_price;
            public String stock_num;
            public String spec;
            public String skuid;
            public String id;
            public int pid;
            public String type;
            public String[] imgs;
            public String skuname;
            public String show;
            //换算单位
            public String scale_unit;
            public String scale;
            /**
             * quality_config is a String in this request, while the result types hold it as a
             * nested object.
             */
            public String quality_config;
            //生产类型
            public String production_type;
        }
    }

    //出入库日志列表
    public static class StockLogListParma extends BaseSearch{
        /**
         * limit and page read 0 until set, while warehouse_id is a nullable Integer.
         */
        public int limit;
        public int page;
        public Integer warehouse_id;
        public String order;
        public String skusn;
        public String[] relations;
    }

    public static class StockLogListResult{
        /**
         * Null until assigned.
         */
        public List<StockLogList> data;

        public static class StockLogList{
            public int custom_id;
            public String skusn;
            public String method;
            public int stock_type;
            public String stock_type_text;
            public String type;
            public int warehouse_id;
            public String number;
            public String total_number;
            public String create_time;
            public String update_time;
            public String delete_time;
            public int id;
        }
    }

    //获取库存可用量
    public static class AvailableNumberResult{
        /**
         * Every quantity is a String, so the stock figures must be parsed before they are compared
         * or added.
         */
        public String stock_num;
        public String loss_number;
        public String sell_number;
        public String new_number;
        public String unit_text;
        public String available_stock;
    }

    //获取单位列表
    public static class UnitResult{
        /**
         * All fields, including id and rate, are Strings.
         */
        public String status;
        public String type;
        public String key;
        public String value;
        public String rate;
        public String id;

    }

    /**
     * Does not extend BaseSearch, unlike the other request types here. Both fields are nullable
     * Integers.
     */
    public static class UnitParma{
        public Integer type;
        public Integer is_standard;
    }

    //采购付款
    public static class PaymentParma extends BaseSearch{
        //审批状态 1-支付失败，10-待审核；20-待支付；30-已支付；40-已出库；50-已提货；60-已收货；70-交易成功
        public String type;

        /**
         * bill_id and amount are Strings, and method and type above are Strings too, so their
         * codes are sent as text.
         */
        public String bill_id;
        //交易方式：1-微信，2-支付宝，3-对公支付
        public String method;
        public String amount;
    }

    //批次支付
    public static class ConfirmOrderParma extends BaseSearch{
        //金额
        public String amount;
        //交易方式
        public String method;
        /**
         * address_id, bill_id and order_sn are Strings.
         */
        public String address_id;
        //审批状态 10-待审核；20-待付款；30-待出库；40-已出库；50-已提货；60-已收货；70-交易成功
        public String type;
        public String bill_id;
        public String batch_code;
        public String order_sn;
        //用于批量支付，例如：预付款（定金）、尾款，分期付款，代销预付款等
        public String pay_type;
        /**
         * Starts as an empty list, so each PayInfo part is added directly.
         */
        public List<PayInfo> pay_info= new ArrayList<>();
        /**
         * One payment part whose price and agree_time are both Strings.
         */
        public static class PayInfo{
            public String price;
            public String agree_time;
        }
    }

    public static class ConfirmOrderResult{
        /**
         * pay_info is a String here, unlike ConfirmOrderParma, and buyerInfo, sellerInfo and
         * skuInfo use camelCase names, which under default naming are also their keys.
         */
        public String address_detail;
        public String address_district_ids;
        public String address_id;
        public String address_mobile;
        public String address_name;
        public int batch_delivery;
        public BuyerInfoBean buyerInfo;
        public String buyer_site_id;
        public String cancel_reason;
        public int confirm_status;
        public String create_time;
        public int custom_id;
        public String delete_time;
        public String delivery_amount;
        public String delivery_sn;
        public int delivery_status;
        public int delivery_type;
        public String delivery_type_text;
        public String demand_id;
        public String finish_reason;
        public int finish_status;
        public String goods_amount;
        public String ip;
        public int is_merge;
        public int is_out;
        public String lat;
        public String lng;
        public int operate_id;
        public String order_sn;
        public String paid_amount;
        public String pay_info;
        public String pay_sn;
        public int pay_status;
        public int pay_time;
        public String pay_type;
        public String pay_type_text;
        public String plan_sn;
        public String real_amount;
        public int real_status;
        public String receipt_sn;
        public String remark;
        public SellerInfoBean sellerInfo;
        public int seller_id;
        public String seller_site_id;
        public int seller_user_id;
        public int send_id;
        /**
         * Null until assigned.
         */
        public List<SkuInfoBean> skuInfo;
        public int status;
        public String stock_sn;
        public int submit_time;
        public String supply_id;
        public String task_sn;
        public int type;
        public String update_time;
        public int user_id;
        public String weight;

        public static class SkuInfoBean {
            /**
             * number is an int while price and total_fee are Strings.
             */
            public int brand_id;
            public String buyer_site_id;
            public int catid;
            public String create_time;
            public int custom_id;
            public String delete_time;
            public String delivery_number;
            public String district;
            public int goods_id;
            public int id;
            public int is_buyer;
            public int number;
            public String order_sn;
            public int pid;
            public String price;
            public String rate;
            public String receipt_number;
            public int seller_id;
            public String seller_site_id;
            public String sku_split;
            public int skuid;
            public String skuname;
            public String skusn;
            public String spec;
            public int status;
            public String total_fee;
            public String unit;
            public String update_time;
            public int user_id;
        }

        public static class SellerInfoBean {
            public int by_custom_id;
            public String check_status_text;
            public String create_time;
            public String cust_addr;
            public String cust_admin_id;
            public String cust_license;
            public String cust_scope;
            public String cust_tel;
            public String delete_time;
            public int district_id;
            public String end_time;
            public int esign;
            public String fullname;
            public int grade_id;
            public int id;
            public String id_card;
            public int join_type;
            public String lat;
            public String lng;
            public String logo;
            public String name;
            public String number;
            public String open_time;
            public String promotion;
            public int role_id;
            public String scale;
            public String site_id;
            public int status;
            public String status_text;
            public int stock_status;
            public List<String> type;
            public String type_name;
            public String update_time;
            public int user_id;
        }

        public static class BuyerInfoBean {
            public int by_custom_id;
            public String check_status_text;
            public String create_time;
            public String cust_addr;
            public String cust_admin_id;
            public String cust_license;
            public String cust_scope;
            public String cust_tel;
            public String delete_time;
            public int district_id;
            public String end_time;
            public int esign;
            public String fullname;
            public int grade_id;
            public int id;
            public String id_card;
            public int join_type;
            public String lat;
            public String lng;
            public String logo;
            public String name;
            public String number;
            public String open_time;
            public String promotion;
            public int role_id;
            public String scale;
            public String site_id;
            public int status;
            public String status_text;
            public int stock_status;
            public List<String> type;
            public String type_name;
            public String update_time;
            public int user_id;
        }
    }

    public static class PayOrderResult{
        /**
         * Same fields as ConfirmOrderResult, with nested types of its own, so a value of one
         * cannot be assigned to the other.
         */
        public String address_detail;
        public String address_district_ids;
        public String address_id;
        public String address_mobile;
        public String address_name;
        public int batch_delivery;
        public BuyerInfoBean buyerInfo;
        public String buyer_site_id;
        public String cancel_reason;
        public int confirm_status;
        public String create_time;
        public int custom_id;
        public String delete_time;
        public String delivery_amount;
        public String delivery_sn;
        public int delivery_status;
        public int delivery_type;
        public String delivery_type_text;
        public String demand_id;
        public String finish_reason;
        public int finish_status;
        public String goods_amount;
        public String ip;
        public int is_merge;
        public int is_out;
        public String lat;
        public String lng;
        public int operate_id;
        public String order_sn;
        public String paid_amount;
        public String pay_info;
        public String pay_sn;
        public int pay_status;
        public int pay_time;
        public String pay_type;
        public String pay_type_text;
        public String plan_sn;
        public String real_amount;
        public int real_status;
        public String receipt_sn;
        public String remark;
        public SellerInfoBean sellerInfo;
        public int seller_id;
        public String seller_site_id;
        public int seller_user_id;
        public int send_id;
        /**
         * Null until assigned.
         */
        public List<SkuInfoBean> skuInfo;
        public int status;
        public String stock_sn;
        public int submit_time;
        public String supply_id;
        public String task_sn;
        public int type;
        public String update_time;
        public int user_id;
        public String weight;

        public static class SkuInfoBean {
            public int brand_id;
            public String buyer_site_id;
            public int catid;
            public String create_time;
            public int custom_id;
            public String delete_time;
            public String delivery_number;
            public String district;
            public int goods_id;
            public int id;
            public int is_buyer;
            public int number;
            public String order_sn;
            public int pid;
            public String price;
            public String rate;
            public String receipt_number;
            public int seller_id;
            public String seller_site_id;
            public String sku_split;
            public int skuid;
            public String skuname;
            public String skusn;
            public String spec;
            public int status;
            public String total_fee;
            public String unit;
            public String update_time;
            public int user_id;
        }

        public static class SellerInfoBean {
            public int by_custom_id;
            public String check_status_text;
            public String create_time;
            public String cust_addr;
            public String cust_admin_id;
            public String cust_license;
            public String cust_scope;
            public String cust_tel;
            public String delete_time;
            public int district_id;
            public String end_time;
            public int esign;
            public String fullname;
            public int grade_id;
            public int id;
            public String id_card;
            public int join_type;
            public String lat;
            public String lng;
            public String logo;
            public String name;
            public String number;
            public String open_time;
            public String promotion;
            public int role_id;
            public String scale;
            public String site_id;
            public int status;
            public String status_text;
            public int stock_status;
            public List<String> type;
            public String type_name;
            public String update_time;
            public int user_id;
        }

        public static class BuyerInfoBean {
            public int by_custom_id;
            public String check_status_text;
            public String create_time;
            public String cust_addr;
            public String cust_admin_id;
            public String cust_license;
            public String cust_scope;
            public String cust_tel;
            public String delete_time;
            public int district_id;
            public String end_time;
            public int esign;
            public String fullname;
            public int grade_id;
            public int id;
            public String id_card;
            public int join_type;
            public String lat;
            public String lng;
            public String logo;
            public String name;
            public String number;
            public String open_time;
            public String promotion;
            public int role_id;
            public String scale;
            public String site_id;
            public int status;
            public String status_text;
            public int stock_status;
            public List<String> type;
            public String type_name;
            public String update_time;
            public int user_id;
        }
    }

    public static class OrderPayAResult{
        //批次id
        public String id;
        public String batch_code;
        public int custom_id;
        public String create_time;
        public String update_time;
        public int seller_id;
        public int bill_id;
        public String seller_site_id;
        /**
         * An int, so it must be a whole number within int range.
         */
        public int money;
        public String type;
        public String method;
        public int status;
        public String trade_no;
        public String out_trade_no;
        public String custom_site_id;
        public int pay_time;
        /**
         * Starts a nesting chain of batch, then bill, then order, each null until assigned, so
         * reading a nested value needs a null check at every level.
         */
        public BatchBean batch;
        public static class BatchBean {
            public int custom_id;
            public String type;
            public String create_time;
            public String update_time;
            public String delete_time;
            public int seller_id;
            public int bill_id;
            public String seller_site_id;
            public String money;
            public String method;
            public int status;
            public int id;
            public String trade_no;
            public String out_trade_no;
            public String custom_site_id;
            public int pay_time;
            public int confirm_time;
            public String batch_code;
            public BillBean bill;
            /**
             * price, surplus_price and already_price are Strings, while last_pay_time and
             * agree_time are ints.
             */
            public static class BillBean {
                public int custom_id;
                public int type;
                public String create_time;
                public String update_time;
                public String delete_time;
                public int finish_time;
                public int agree_time;
                public int seller_id;
                public String price;
                public String custom_name;
                public String seller_name;
                public String surplus_price;
                public String order_sn;
                public String seller_site_id;
                public int last_pay_time;
                public int status;
                public int id;
                public int method;
                public int custom_status;
                public int seller_status;
                public String custom_site_id;
                public String already_price;
                public OrderBean order;

                /**
                 * pay_type is an int here but a String in ConfirmOrderResult.
                 */
                public static class OrderBean {
                    public String address_detail;
                    public String address_district_ids;
                    public int address_id;
                    public String address_mobile;
                    public String address_name;
                    public int batch_delivery;
                    public String buyer_site_id;
                    public String cancel_reason;
                    public int confirm_status;
                    public String create_time;
                    public int custom_id;
                    public String delete_time;
                    public String delivery_amount;
                    public String delivery_sn;
                    public int delivery_status;
                    public int delivery_type;
                    public String delivery_type_text;
                    public String demand_id;
                    public String finish_reason;
                    public int finish_status;
                    public String goods_amount;
                    public String ip;
                    public int is_merge;
                    public int is_out;
                    public String lat;
                    public String lng;
                    public String order_sn;
                    public String paid_amount;
                    public String pay_info;
                    public String pay_sn;
                    public int pay_status;
                    public int pay_time;
                    public int pay_type;
                    public String pay_type_text;
                    public String plan_sn;
                    public String real_amount;
                    public int real_status;
                    public String receipt_sn;
                    public String remark;
                    public int seller_id;
                    public String seller_site_id;
                    public int seller_user_id;
                    public int send_id;
                    public int status;
                    public String stock_sn;
                    public int submit_time;
                    public String supply_id;
                    public String task_sn;
                    public int type;
                    public String update_time;
                    public int user_id;
                    public String weight;
                }
            }
        }
    }


    public static class AddProductResult{
        public int tags;
        public String alias;
        public String area_text;
        public int brand_id;
        public int catid;
        public String create_time;
        public int custom_id;
        /**
         * A long, unlike the int district_id in most other types.
         */
        public long district_id;
        public String id;
        public String name;
        public String shield_text;
        public String site_code;
        public int status;
        public String status_text;
        public String tags_text;
        public String update_time;
    }

    public static class PublishRequirementResult{
        /**
         * area_id and unit_id are Strings here, while address_id is an int.
         */
        public String address_detail;
        public String address_district_ids;
        public int address_id;
        public String address_mobile;
        public String address_name;
        public String create_time;
        public int custom_id;
        public String update_time;
        public String category_id;
        public String content;
        public String number;
        public String price;
        public String quality;
        public String skuname;
        public String id;
        public int user_id;
        public String area_id;
        public String unit_id;
        public int status;
    }

    /**
     * id and is_relation are nullable Integers, and both arrays start null.
     */
    public static class CustomDetailParams extends BaseSearch{
        public String[] attrs;
        public Integer id;
        public Integer is_relation;
        public String[] relations;
    }

    public static class CustomDetailResult{
        /**
         * user_id is a String here, and the relation fields below use four distinct types that
         * share one shape.
         */
        public int id;
        public String name;
        public String logo;
        public String cust_phone;
        public String cust_addr;
        public String cust_scope;
        public int grade_id;
        public String user_id;
        public String check_status_text;
        public String type_name;
        public int month_activity;
        public int month_pay_counts;
        public String create_time;
        public String end_time;
        public String open_time;
        public String status_text;
        public List<String>  type;
        /**
         * Null until assigned.
         */
        public List<ScopeCategoryInfoBean>   scope_category_info;
        public IsLogisticsMeRelationBean  is_logistics_me_relation;
        public IsBuyerRelationBean  is_buyer_relation;
        public IsSellerRelationBean  is_seller_relation;
        public IsLogisticsRelationBean  is_logistics_relation;

        public static class ScopeCategoryInfoBean {
            public String name;
            public String status_text;
            public String enable_text;
            public int catid;
        }
        /**
         * The four relation beans each hold remark, status, type and id, but are separate types.
         */
        public static class IsLogisticsMeRelationBean {
            public String remark;
            public int status;
            public int  type;
            public int id;
        }
        public static class IsBuyerRelationBean {
            public String remark;
            public int status;
            public int id;
            public int type;
        }
        public static class IsSellerRelationBean {
            public String remark;
            public int status;
            public int id;
            public int type;
        }
        public static class IsLogisticsRelationBean {
            public String remark;
            public int status;
            public int  type;
            public int id;
        }
    }

    public static class FollowDemandListParma extends BaseSearch{
        public String custom_id;
        public Integer page;
        public Integer limit;
    }


    public static class FollowDemandListResult{
        /**
         * Null until assigned.
         */
        public List<FollowDemandList> data;
        public static class FollowDemandList{
            public String quality;
            public String unit;
            public String category_id;
            /**
             * category_info is a String here, while RequireDetailResult holds it as a nested
             * object.
             */
            public String category_info;
            public String address_detail;
            public String address_district_ids;
            public String address_mobile;
            public String address_name;
            public String content;
            public String create_time;
            public String delete_time;
            public String update_time;
            public String skuname;
            public String id;
            public int user_id;
            public int address_id;
            public int custom_id;
            public int area_id;
            public int number;
            /**
             * number and price are ints, so they must be whole numbers within int range.
             */
            public int price;
            public int count;
            public int status;
            public int unit_id;
            /**
             * A single String, unlike the int custom_id above.
             */
            public String custom_ids;
            public int    is_follow;
            public List<String> images;
            public  CustomInfoBean custom_info;


            /**
             * Resolves to the CustomInfoBean nested in FollowDemandList.
             */
            public static class CustomInfoBean {
                public String check_status_text;
                public int by_custom_id;
                public String cust_scope;
                public String logo;
                public String cust_addr;
                public String cust_tel;
                public String name;
                public String open_time;
                public String scale;
                public String type_name;
                public String create_time;
                public String update_time;
                public String delete_time;
                public String site_id;
                public int user_id;
                public int esign;
                public String id_card;
                public String fullname;
                public int grade_id;
                public int role_id;
                public String end_time;
                public String cust_admin_id;
                public int id;
                public int join_type;
                public int district_id;
                public String number;
                public String lat;
                public String lng;
                public int status;
                public String status_text;
                public int stock_status;
                public List<String>  type;
                public String promotion;
                public String cust_license;
            }
        }
    }

    //灾害预防详情
    public static class PublishInfoListResult{
        /**
         * Starts as an empty list.
         */
        public List<PublishInfoList> data=new ArrayList<>();

        public static class PublishInfoList
        {
            public int id;
            public String title;
            public String content;
            public String type;
            public String create_time;
            public String update_time;
            public String delete_time;
            public String type_text;
        }

    }

    //新增灾害预防
    public static class PublishInfoParma extends BaseSearch{
        /**
         * Has no initializer, unlike the params fields of the other request types, so params must
         * be assigned before any of its fields are set, or a NullPointerException follows.
         */
        public ParamsBean params;

        public static class ParamsBean {
            public String type;
            public String title;
            public String content;
        }
    }

    /**
     * id is a String while custom_id and user_id are ints.
     */
    public static class PublishInfoResult{
        public String id;
        public String title;
        public String content;
        public String type;
        public String create_time;
        public String update_time;
        public int custom_id;
        public int user_id;
        public String type_text;

    }

    //灾害上报历史记录
    public static class DisasterReportHistoryResult{
        /**
         * Starts as an empty list.
         */
        public List<DisasterReportHistory> data=new ArrayList<>();

        public static class DisasterReportHistory{

            public String time;
            public String area;
            public String content;
            public String create_time;
            public String update_time;
            public String delete_time;
            public String type;
            public int id;
            public int custom_id;
            public int user_id;
            public List<String> images;

        }
    }

    //灾害上报历史详情
    public static class DisasterReportHistoryDetailParma extends BaseSearch{
        /**
         * Request carrying only id.
         */
        public String id;
    }

    public static class  DisasterReportHistoryDetailResult{
        /**
         * id is an int here, while DisasterReportResult.id is a String.
         */
        public int id;
        public String time;
        public String area;
        public List<String> images;
        public String content;
        public String type;
        public String create_time;
        public String update_time;
        public String delete_time;
        public int user_id;
        public int custom_id;

        /**
         * Resolves to the CustomInfoBean nested in this class.
         */
        public  CustomInfoBean custom_info;

        public static class CustomInfoBean {
            public int by_custom_id;
            public String check_status_text;
            public String create_time;
            public String cust_addr;
            public String cust_admin_id;
            public String cust_license;
            public String cust_scope;
            public String cust_tel;
            public String delete_time;
            public int district_id;
            public String end_time;
            public int esign;
            public String fullname;
            public int grade_id;
            public int id;
            public String id_card;
            public int join_type;
            public String lat;
            public String lng;
            public String logo;
            public String name;
            public String number;
            public String open_time;
            public String promotion;
            public int role_id;
            public String scale;
            public String site_id;
            public int status;
            public String status_text;
            public int stock_status;
            public List<String> type;
            public String type_name;
            public String update_time;
            public int user_id;
        }

    }

    //新增灾害预防
    public static class DisasterReportParma extends BaseSearch{
        /**
         * Created eagerly, so callers can fill params.area and the rest right away.
         */
        public  ParamsBean params =new ParamsBean();

        public static class ParamsBean{
            public String area;
            public String[] images;
            public String content;
            /**
             * level exists only in this request, not in the result types.
             */
            public String level;
            public String time;
            public String type;
        }

    }

    //灾害上报
    public static class DisasterReportResult{
        /**
         * id is a String here, while the history types hold it as an int.
         */
        public String id;
        public String time;
        public String area;
        public List<String> images;
        public String content;
        public String type;
        public String create_time;
        public String update_time;
        public int user_id;
        public int custom_id;

    }

    //补贴信息
    public static class SubsidyInfoResult{
        public int id;
        public int type;
        /**
         * content is a list of Strings here, not one text.
         */
        public List<String> content;
        public String create_time;
        public String update_time;
        public String delete_time;

    }

    /**
     * Must stay Serializable, as must SubsidyHistoryList, for the list to serialize.
     */
    public static class SubsidyHistoryListResult  implements Serializable {
        /**
         * Null until assigned.
         */
        public List<SubsidyHistoryList> data;

        public static class SubsidyHistoryList implements Serializable {
            public int id;
            public String title;
            public String type;
            public String basis;
            public String amount;
            public String confirm_amount;
            public String content;
            public List<String> images;
            public String license;
            public String reason;
            public String create_time;
            public String update_time;
            public String delete_time;
            public int user_id;
            public int custom_id;
            public int review_custom_id;
            public int review_id;
            public int status;

        }

    }


    /**
     * Serializable. Its nested CustomInfoBean must also stay Serializable, or serializing an
     * instance with custom_info set throws NotSerializableException.
     */
    public static class SubsidyApplicationHistoryDetailResult  implements Serializable {
            public int id;
            public String title;
            public String license;
            public String type;
            public String basis;
            public String amount;
            public String content;
            /**
             * Starts as an empty ArrayList, which is itself Serializable.
             */
            public List<String> images=new ArrayList<>();
            //判定意见
            public String reason;
            //批复金额
            public String confirm_amount;
            public int status;
            public String create_time;
            public String update_time;
            public String delete_time;
            public int user_id;
            public int custom_id;
            public CustomInfoBean custom_info;
            public int review_custom_id;
            public int review_id;

            /**
             * Serializable, which the detail result needs.
             */
            public static class CustomInfoBean implements Serializable {
                public int by_custom_id;
                public String check_status_text;
                public String create_time;
                public String cust_addr;
                public String cust_admin_id;
                public String cust_license;
                public String cust_scope;
                public String cust_tel;
                public String delete_time;
                public int district_id;
                public String end_time;
                public int esign;
                public String fullname;
                public int grade_id;
                public int id;
                public String id_card;
                public int join_type;
                public String lat;
                public String lng;
                public String logo;
                public String name;
                public String number;
                public String open_time;
                public String promotion;
                public int role_id;
                public String scale;
                public String site_id;
                public int status;
                public String status_text;
                public int stock_status;
                public List<String> type;
                public String type_name;
                public String update_time;
                public int user_id;
            }
    }

    //补贴申请
    public static class SubsidyApplicationParma extends BaseSearch{

        /**
         * Created eagerly, so callers can fill params.title and the rest right away.
         */
        public ParamsBean params=new ParamsBean();

        public static class ParamsBean {
            public String type;
            public String title;
            public String basis;
            public String content;
            public String amount;
            /**
             * An array that starts null.
             */
            public String[] images;
        }
    }

    /**
     * Serializable. images is declared as a List, so the object assigned to it must also be
     * Serializable.
     */
    public static class SubsidyApplicationResult  implements Serializable{
        public String id;
        public String title;
        public String type;
        public String basis;
        public String amount;
        public String content;
        public List<String> images;
        public int status;
        public String create_time;
        public String update_time;
        public int user_id;
        public int custom_id;
    }

    public static class SubsidyApprovalListResult  implements Serializable{
        /**
         * Starts as an empty ArrayList.
         */
        public List<SubsidyApprovalList> data = new ArrayList<>();


        /**
         * Serializable, as is its nested CustomInfoBean.
         */
        public static class SubsidyApprovalList  implements Serializable{
            public int id;
            public String title;
            public String type;
            public String basis;
            public String amount;
            public String confirm_amount;
            public String content;
            public List<String> images;
            public String license;
            //判定意见
            public String reason;
            public String create_time;
            public String update_time;
            public String delete_time;
            public int user_id;
            public int custom_id;
            public CustomInfoBean custom_info;
            public int review_custom_id;
            public int review_id;
            public int status;

            public static class CustomInfoBean implements Serializable {
                public int by_custom_id;
                public String check_status_text;
                public String create_time;
                public String cust_addr;
                public String cust_admin_id;
                public String cust_license;
                public String cust_scope;
                public String cust_tel;
                public String delete_time;
                public int district_id;
                public String end_time;
                public int esign;
                public String fullname;
                public int grade_id;
                public int id;
                public String id_card;
                public int join_type;
                public String lat;
                public String lng;
                public String logo;
                public String name;
                public String number;
                public String open_time;
                public String promotion;
                public int role_id;
                public String scale;
                public String site_id;
                public int status;
                public String status_text;
                public int stock_status;
                public List<String> type;
                public String type_name;
                public String update_time;
                public int user_id;
            }
        }

    }

    public static class PostSubsidyReviewParma extends BaseSearch{

        /**
         * status and reason below are Strings, so status codes are sent as text.
         */
        public String id;
        //状态 0待提交审批 1审核中 -10不予通过 10 待调查 -1不予受理 -2 缺少必要文件 10补贴批复
        public String status;
        //判定意见
        public String reason;
    }
    /**
     * status is a String here, while SubsidyApprovalList.status is an int. This type is not
     * Serializable.
     */
    public static class PostSubsidyReviewResult {
        public int id;
        public String title;
        public String type;
        public String basis;
        public String amount;
        public String confirm_amount;
        public String content;
        public List<String> images;
        public String license;
        //判定意见
        public String reason;
        public String create_time;
        public String update_time;
        public String delete_time;
        public int user_id;
        public int custom_id;
        public CustomInfoBean custom_info;
        public int review_custom_id;
        public int review_id;
        public String status;

        public static class CustomInfoBean {
            public int by_custom_id;
            public String check_status_text;
            public String create_time;
            public String cust_addr;
            public String cust_admin_id;
            public String cust_license;
            public String cust_scope;
            public String cust_tel;
            public String delete_time;
            public int district_id;
            public String end_time;
            public int esign;
            public String fullname;
            public int grade_id;
            public int id;
            public String id_card;
            public int join_type;
            public String lat;
            public String lng;
            public String logo;
            public String name;
            public String number;
            public String open_time;
            public String promotion;
            public int role_id;
            public String scale;
            public String site_id;
            public int status;
            public String status_text;
            public int stock_status;
            public List<String> type;
            public String type_name;
            public String update_time;
            public int user_id;
        }
    }

    public static class PublishPolicyResult {
        /**
         * id is a String while user_id and custom_id are ints.
         */
        public String id;
        public int user_id;
        public int custom_id;
        public String title;
        public String type;
        public String content;
        public String update_time;
        public String create_time;
    }

    public static class PolicyTypeResult{
        /**
         * One parent level holding _children of ChildrenBean, which has no _children field of its
         * own.
         */
        public String name;
        public int id;
        public List<ChildrenBean> _children;
        public int pid;

        public static class ChildrenBean {
            public String content;
            public String name;
            public int id;
            public int pid;
        }
    }


}
