/*
 * Collects request-parameter and result shapes for product categories, brands, supplier and
 * purchase products, SPU and SKU editing, info reports, demand listings, warehouse categories,
 * price changes, product search and banners. Each is a nested class of public mutable fields.
 * Several list-row types implement the picker library's IPickerViewData so they can be shown in a
 * picker as they are; each returns one of its own text fields. A few types create their lists,
 * nested objects or BigDecimal counters up front so callers can add to them without null checks,
 * while the rest leave references null.
 */
package com.torroren.android.main.mvp.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the outer class is Serializable, and it declares no fields. Nested classes do not inherit
 * the interface, so an instance of one of them is Serializable only if it declares the interface
 * itself.
 */
public class ProductInfoData implements Serializable {
    /*
     *  获取产品分类参数
     * */
    public static class getProductCategory {
        public String keywords;
        /**
         * page is a String here while limit is a boxed Integer.
         */
        public String page;
        public int custom_id; //1 - 获取系统提供的商品分类，2 - 获取客户录入的商品分类
        public Integer type; // 0 - 采购， 1 - 检测检验， 2 - 求购报价，默认 0
        public int pid = 0;  //上级目录id
        /**
         * Starts false, unlike getSysCategoryParam, where tree starts true.
         */
        public boolean tree = false;
        /**
         * Boxed, so leaving it unset gives null rather than 0.
         */
        public Integer limit; //默认分页
        public int status; //1 - 启用的数据， 2 - 禁用的数据
    }

    /**
     * 产品分类
     */
    public static class ProductCategoryList {
        /**
         * Null until assigned; no empty list is created here.
         */
        public List<ProductCategoryResult> data;
    }

    /**
     * _children holds results of the same type, so a category tree of any depth can hang from one
     * root. id and pid are strings here.
     */
    public static class ProductCategoryResult implements IPickerViewData {
        public List<ProductCategoryResult> _children;
        public String create_time;
        public String delete_time;
        public String description;
        public String id;
        /**
         * Both selection flags start false and are independent; setting isAllSelect does not
         * change isSelect.
         */
        public boolean isSelect = false;
        public boolean isAllSelect = false;
        public String img;
        public String keywords;
        public int level;
        public String name;
        public String pid;
        public String sort;
        public String status;
        public String status_text;
        public String update_time;

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    public static class getSysCategoryParam {
        public int custom_id = -1; //是否返回客户的商品分类, -1 = 不传递这个字段
        public int status = 1;  //分类状态，0，1 = 单个状态，多个用逗号分开 -1 不选状态这个字段
        public boolean tree = true;
        /**
         * Boxed, so unset leaves null, unlike the int fields above, which start at -1 and 1.
         */
        public Integer type;
    }

    /**
     * 获取客户定义的 品牌
     */
    public static class getProductBrand {
        public String keywords;
    }

    /**
     * Every field is a String, including id, catid and sort.
     */
    public static class ProductBrandResult {
        public String catid;
        public String create_time;
        public String custom_id;
        public String delete_time;
        public String descript;
        public String id;
        public String licence;
        public String logo;
        public String name;
        public String sort;
        public String status;
        public String status_text;
        public String update_time;
    }

    /**
     * 获取供应商产品信息列表
     */
    public static class getInputProduct {
        /**
         * page and limit are strings here, unlike the int paging fields in ProductSpuListParam and
         * InfoReportListParam.
         */
        public String keywords;
        public String page;
        public String limit;
        public String seller_id;
        public String catid;
    }

    public static class getInputProductResult {
        public List<Result> data;

        public static class Result implements IPickerViewData {
            public List<String> imgs;
            public String localsn;
            public String pid;
            public String show;
            public String skuid;
            public String skuname;
            public String spec;
            public String quote;
            public String status;
            public String status_text;
            public String stock_num;
            public String type;
            public String rate;
            public String type_text;
            public String unit_text;
            public String unit;
            public String show_text;
            public String custom_id;
            public String seller_id;
            public String district;
            /**
             * Created up front, so reading custom_info.fullname never meets a null custom_info;
             * its own fields still start null.
             */
            public CustomInfo custom_info = new CustomInfo();
            public boolean isSelect;
            /**
             * buyCount and buyPrice start null, unlike SupplierProduct, where they start at 1 and
             * 0.00. They must be assigned before any arithmetic.
             */
            public BigDecimal buyCount;
            public BigDecimal buyPrice;

            @Override
            public String getPickerViewText() {
                return skuname;
            }

            public static class CustomInfo {
                public String check_status_text;
                public String fullname;
                public String status_text;
                public String type_name;
            }
        }
    }

    /**
     * 搜索采购产品信息
     */
    public static class getPriceProductId {
        public String keywords;
        /**
         * goods_id is an int here but a String in SelectProduct.
         */
        public int goods_id;
        public String catid;
    }

    /**
     * 查看采购产品信息
     */
    public static class SelectProduct {
        public String keywords;
        public String goods_id;
        public String catid;
    }

    /**
     * 搜索采购产品信息 返回
     */
    public static class SelectProductList {
        /**
         * Created empty, so list.add works at once and an empty result reads as size 0, not null.
         */
        public List<PriceProductIdResult> list = new ArrayList<>();
    }

    public static class PriceProductIdResult implements IPickerViewData {
        public String localsn;
        public String quote;
        public String cost;
        public String method;
        public String method_text;
        public String status_text;
        public String skuname;
        public String type;
        public String unit;
        public String unit_text;
        public String type_text;
        public String stock_num;
        public String spec;
        public String goods_id;
        public List<String> imgs;
        public String catid;
        public String warehouse_id;
        public String skuid;
        public String sn;
        public String batch_code;
        /**
         * Starts at BigDecimal 0 with scale 0, so it prints as 0; compareTo, not equals, matches
         * it against 0.00.
         */
        public BigDecimal inOutCount = new BigDecimal("0");
        public String district;
        public boolean isSelect;

        @Override
        public String getPickerViewText() {
            return skuname;
        }

    }


    /*
    *求购报价
    * */
    public static class PriceProductInfoResult {
        public String id;
        public String goods_id;
        public String pid;
        public String custom_id;
        public String seller_id;
        public String skuid;
        public String skuname;
        public String quoted_price;
        /**
         * price_history is a String here but an Object in
         * ProductData.ProductDetailsInfo.PricesBean.
         */
        public String price_history;
        public String method_text;
        public String method;
        public String min;
        public String stock_num;
        public String cost;
        public String type;
        public String unit;
        public String unit_text;
        public String create_time;
        public String update_time;
        public String delete_time;

        /**
         * Created empty, so imgs is never null unless a caller assigns null.
         */
        public List<String> imgs = new ArrayList<>();
        public String name;
    }

    public static class getPriceProductInfo {
        /**
         * skuid is an int, while the results above carry skuid as a String.
         */
        public int skuid;
    }

    public static class SaveOrAddProductComeback {
        /**
         * goods and skus are created up front. Goods carries an id and each Skus row carries a
         * skuid, which addProductComeback does not.
         */
        public Goods goods = new Goods();
        public List<Skus> skus = new ArrayList<>();

        public static class Goods {
            public String id;
            public String name;
            public String tags;
            public String alias;
            public String brand_id;
            public String catid;
            public String district;
            /**
             * Created empty, so images can be added without creating the list.
             */
            public List<String> imgs = new ArrayList<>();
        }

        public static class Skus {
            public String skuid;
            public String pid;
            public String skuname;
            public String unit;
            public String localsn;
            public String quote;
            public String spec;
            public String show;
            public String rate;
            public String stock_num;
            public String type;
        }
    }

    /**
     * Every field is a String except imgs, which is a list.
     */
    public static class SaveProductComebackResult {
        public String create_time;
        public String update_time;
        public String delete_time;
        public String custom_id;
        public String type;
        public String tags;
        public String name;
        public String seller_id;
        public String brand_id;
        public String catid;
        public String thumb;
        public List<String> imgs;
        public String alias;
        public String district;
        public String tags_text;
        public String type_text;
        public String examine_remark;
        public String id;
        public String sort;
        public String content;
    }

    /**
     * Like SaveOrAddProductComeback but without id or skuid fields. Each Skus row carries
     * seller_id instead.
     */
    public static class addProductComeback {
        public Goods goods = new Goods();
        public List<Skus> skus = new ArrayList<>();

        public static class Goods {
            public String name;
            public String brand_id;
            public String catid;
            public String district;
            /**
             * Created empty, like the other imgs lists in these request shapes.
             */
            public List<String> imgs = new ArrayList<>();
        }

        public static class Skus {
            public String pid;
            public String skuname;
            public String unit;
            public String quote;
            public String spec;
            public String seller_id;
        }
    }

    public static class addProductComebackResult {
        public String id;
        public String update_time;
        public String custom_id;
        public String name;
        public String create_time;
        public String type;
        public String tags;
        public String type_text;
        public String tags_text;
        public String catid;
        public String district;
    }

    public static class ProductSpuListParam extends BaseSearch {

            public String keywords;
            public String type;
            public String status;
            /**
             * limit and page are ints starting at 0, so unset paging reads as 0 rather than null.
             */
            public int limit;
            public int page;
    }

    public static class ProductSpuListResult {
        public List<ResultData> data;

        public static class ResultData implements IPickerViewData {
            /**
             * Null by default, unlike ProductSpuInfoResult.skus_info, which starts as an empty
             * list.
             */
            public List<SkuInfo> skus_info;
            public String id;
            public String tags_text;
            public String alias;
            public String name;
            public String type_text;
            public String status_text;
            public String status;
            public String shield_text;
            public String shield;
            public String thumb;
            public String district;
            /**
             * The interval bounds are strings, so numeric comparison needs parsing.
             */
            public String interval_min;
            public String interval_max;

            @Override
            public String getPickerViewText() {
                return name;
            }

            public static class SkuInfo {
                public String skuid;
                public String spec;
                public String quote;
                public String unit_text;
                public String skuname;
                public String unit;
                public String method_text;
                public String status;
                public String status_text;
            }
        }
    }

    public static class ProductSpuInfoResult {
        public BrandInfo brand_info;
        public String district;
        public String catid;
        public String id;
        public String type_text;
        public String name;
        public String tags;
        public String tags_text;
        public String brand_id;
        public String alias;
        public String thumb;
        public CategoryInfo category_info;
        /**
         * Created empty, so skus_info.size() is 0 rather than a null dereference when no SKU rows
         * are set.
         */
        public List<SkuInfo> skus_info = new ArrayList<>();


        public static class SkuInfo {
            public String skuid;
            public String quote;
            public String skuname;
            public String unit;
            public String spec;
            public String method_text;
            public String status_text;
            public String status;
            /**
             * Created up front, so parent_info.skuname can be read without a null check on
             * parent_info.
             */
            public ParentInfo parent_info = new ParentInfo();
            public String localsn;
            public String unit_text;
            public String rate;
            public String show;
            public String pid;
            public String district;
            public String type;
            public String stock_num;
            public String seller_id;

            public static class ParentInfo {
                public String skuname;
            }
        }

        public static class BrandInfo {
            public String status_text;
            public String name;
        }

        public static class CategoryInfo {
            public String status_text;
            public String name;
        }
    }

    public static class ProductIdParam {
        public int id;
    }

    /**
     * Adds an id on top of BaseSearch.
     */
    public static class UploadInfoReportParam extends BaseSearch{
        public int id;
    }

    public static class InfoReportListParam extends BaseSearch{
        public String catid;
        public String district_id;
        public String keywords;
        public int page;
        public int limit;
        public String[] relations;
        /**
         * Boxed, so status and is_report stay null when unset, unlike the int page and limit,
         * which start at 0.
         */
        public Integer status;
        public Integer is_report;
    }

    public static class DemandListParam extends BaseSearch {
        public String category_id;
        public String skuname;
        public String area_id;
        public String status;
        /**
         * Both declared in one statement as ints starting at 0.
         */
        public int page, limit;
    }

    //求购列表
    public static class DemandListResult {
        /**
         * id is a String while user_id and custom_id are ints.
         */
        public String id;
        public int user_id;
        public int custom_id;
        public String skuname;
        public String category_id;
        /**
         * Typed Object, so its shape must be checked at run time before any cast.
         */
        public Object category_info;
        public String content;
        public String count;
        public String number;
        public String price;
        public String quality;
        public String unit;
        public List<String> images;
        public int area_id;
        public int address_id;
        public String address_name;
        public String address_mobile;
        public String address_detail;
        public String address_district_ids;
        public int status;
        public CustomInfoBean custom_info;
        public UserInfoBean user_info;
        public FollowInfoBean follow_info;
        public String create_time;
        public String update_time;
        public Object delete_time;

        public static class FollowInfoBean {
            public String id;
            public int user_id;
            public int custom_id;
            public String follow_id;
            public String follow_type;
            public ContentBean content;
            public String create_time;
            public String update_time;
            public Object delete_time;

            public static class ContentBean {
                public String skuname;
                public String spec;
                public String brand;
                public String category;
                public int catid;
                public String custom;
                /**
                 * desc and imgs are Objects here, while quote and stock_num are strings.
                 */
                public Object desc;
                public Object imgs;
                public int district_id;
                public int min_number;
                public String quote;
                public String stock_num;
            }
        }

        /**
         * Declares the same fields in the same order as ProductData.ProductDetailBean.CustomBean,
         * but as a separate type, so values must be copied field by field to move between them.
         */
        public static class CustomInfoBean {
            public int id;
            public int user_id;
            public int by_custom_id;
            public String name;
            public String fullname;
            public String number;
            public String logo;
            public String id_card;
            public String cust_license;
            public Object cust_addr;
            public Object cust_admin_id;
            public Object cust_scope;
            public Object cust_tel;
            public int district_id;
            public String lat;
            public String lng;
            public int esign;
            public int grade_id;
            public int join_type;
            public int role_id;
            public String promotion;
            public String scale;
            public String site_id;
            public int status;
            public String status_text;
            public String check_status_text;
            public int stock_status;
            public List<String> type;
            public String type_name;
            public Object open_time;
            public Object end_time;
            public String create_time;
            public String update_time;
            public Object delete_time;
        }

        public static class UserInfoBean {
            public int id;
            public int sub_id;
            public String username;
            public String nickname;
            public String realname;
            public String avatar;
            public String email;
            public String mobile;
            public String password;
            public String salt;
            public String token;
            public String imtoken;
            /**
             * role, type and status are ints, and jointime, logintime and prevtime are int
             * numbers, while create_time and update_time are strings.
             */
            public int role;
            public int type;
            public int status;
            public String joinip;
            public int jointime;
            public String loginip;
            public int logintime;
            public int prevtime;
            public int loginfailure;
            public String create_time;
            public String update_time;
            public Object delete_time;
        }
    }

    public static class InfoReportListData{
        public int current_page;
        public int last_page;
        /**
         * per_page is a String while current_page, last_page and total are ints, so paging
         * arithmetic needs per_page parsed first.
         */
        public String per_page;
        public int total;
        /**
         * Created empty, so iterating data is possible before anything is assigned.
         */
        public List<InfoReportListResult> data = new ArrayList<>();

        public static class InfoReportListResult implements IPickerViewData{
            public String area_text;
            public String content;
            public String create_time;
            public int custom_id;
            public String delete_time;
            public int district_id;
            public String goods_name;
            public int check_status;
            public String check_status_text;
            public int id;
            public List<String> imgs;
            public String is_report_text;
            public String market_time;
            public String scale;
            public String sku_name;
            public int sort;
            public int status;
            public String status_text;
            public String stock_num;
            public String update_time;
            public Custom custom;
            public String unit_text;
            public String report_id;
            public String scale_unit_text;
            public String stock_unit_text;
            /**
             * is_report is a String here but a boxed Integer in InfoReportListParam.
             */
            public String is_report;

            @Override
            public String getPickerViewText() {
                return sku_name;
            }

            /**
             * An inner, non-static class, so each instance holds a reference to an enclosing
             * InfoReportListResult. Outside that class it is created with result.new Custom().
             */
            public class Custom{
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
                public String fullname;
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
                public int esign;
                public int grade_id;

            }
        }
    }

    public static class UpLoadReportResult {
        public String content;
        public String is_report;
        public String update_time;
        public String is_report_text;
        public String stock_num;
        public String scale;
        public int custom_id;
        public int district_id;
        public String area_text;
        public int sort;
        public String delete_time;
        public int status;
        public String status_text;
        public String market_time;
        public int id;
        public String sku_name;
        /**
         * imgs is a String array here but a List in InfoReportListResult.
         */
        public String[] imgs;
        public String create_time;
        public String goods_name;
    }

    public static class getProductListSku {
        /**
         * All SKU ids travel in one String rather than an array.
         */
        public String skuids;
    }


    public static class getProductListSkuResult {
        public String quote;
        public String supply_scale;
        public String skuname;
        public String min_number;
        public String pid;
        public String seller_id;
        public String unit;
        public String spec;
        public String localsn;
        public String desc;
        /**
         * Created empty; the field is named img but holds a list.
         */
        public List<String> img = new ArrayList<>();
        public String method;
    }

    //产品列表
    public static class ProductData {
        public List<ResultBean> data;

        public static class ResultBean {
            public String skuid;
            public String pid;
            public String goods_id;
            public String skuname;
            public String sn;
            public String localsn;
            public String spec;
            public String desc;
            public String thumb;
            public List<String> imgs;
            public String brand_id;
            public String catid;
            public Object catids;
            public int custom_id;
            public String custom_name;
            public int seller_id;
            public String seller_site_code;
            public String site_code;
            public int district_id;
            public Object district_ids;
            public String area_text;
            public int delivery_template_id;
            public String quote;
            public String shop_price;
            public String cost;
            public String rate;
            public String scale;
            public int scale_unit;
            public String scale_unit_text;
            public int unit;
            public String unit_text;
            public int metering_unit;
            public String metering_text;
            public String min_number;
            public String stock_num;
            public int stock_num_unit;
            public int sales;
            public int is_change;
            public int is_public;
            public int is_retail;
            public int is_help_poor;
            public int poor_type;
            public int poor_custom_id;
            public int poor_apply_status;
            public Object poor_apply_content;
            public Object prove;
            public int shield;
            public int show;
            public String show_text;
            public int status;
            public String status_text;
            public String type;
            public String type_text;
            public int sort;
            public String pinyin;
            public String spelling;
            public int sync_time;
            public String create_time;
            public String update_time;
            public String delete_time;
        }
    }

    public static class WareHouseCategoryResult implements IPickerViewData {
        public int id;
        public int custom_id;
        public String code;
        public String site_code;
        public String name;
        public int pid;
        public String description;
        public String remark;
        public int level;
        public int sort;
        public int status;
        public String status_text;
        public String create_time;
        public String update_time;
        public String delete_time;
        public int is_leaf;
        public boolean isSelect;
        /**
         * Children are typed WareHouseCategory, which has no _children field, so this shape holds
         * exactly one level below each result.
         */
        public List<WareHouseCategory> _children;

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    /**
     * The same fields as WareHouseCategoryResult minus isSelect and _children, so it can only be a
     * leaf of that two-level shape.
     */
    public static class WareHouseCategory implements IPickerViewData {
        public int id;
        public int custom_id;
        public String code;
        public String site_code;
        public String name;
        public int pid;
        public String description;
        public String remark;
        public int level;
        public int sort;
        public int status;
        public String status_text;
        public String create_time;
        public String update_time;
        public String delete_time;
        public int is_leaf;

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    public static class ChangePriceProduct {
        public int skuid;
        /**
         * Created empty; each Params entry pairs a quoted_price, stock_num and method with one
         * cluster_id for the single skuid above.
         */
        public List<Params> params = new ArrayList<>();

        public static class Params {
            public String quoted_price;
            public String stock_num;
            public String cluster_id;
            public String method;
        }
    }

    /**
     * Every field is a String, including skuid, while the request carries skuid as an int.
     */
    public static class ChangePriceProductReslut {
        public String custom_id;
        public String quoted_price;
        public String seller_id;
        public String skuid;
        public String id;
        public String cluster_id;
        public String goods_id;
        public String update_time;
        public String method;
        public String method_text;
    }

    /**
     * Pairs one skuid with the status value to set, both ints.
     */
    public static class ChangeShelvesProduct {
        public int skuid;
        public int status;
    }

    //产品搜索
    public static class ProductSearch {
        public String type;
        public String keywords;
        public String[] relations;
        /**
         * Boxed, so limit and page stay null when unset rather than 0.
         */
        public Integer limit;
        public Integer page;
    }

    /**
     * Every field, including id, is a String.
     */
    public static class BannerData {
        public String id;
        public String url;
    }

    public static class BannerSearch {
        public String type;
    }
}
