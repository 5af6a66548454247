/*
 * Groups product value holders as static nested classes of one outer class. There are request
 * parameter objects (ProductParam, AddProductParam, DeleteProductParam), product detail and
 * supplier list shapes whose nested beans describe brand, category, price rows, stock and seller,
 * and two list-row types that also carry local selection and purchase state. Every member is a
 * public mutable field with no behaviour, so any code holding a reference can read or change it
 * directly. Only SupplierProduct and ProductInfo give fields starting values. Every other field
 * keeps the Java default: null for references, zero for numbers, false for booleans.
 */
package com.torroren.android.main.mvp.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * Declares no members of its own besides nested types, so an instance of the outer class carries
 * no data.
 */
public class ProductData {
    /**
     * Names a product by sn. The attrs and relations arrays start null and price starts false, so
     * unset fields read as null and false.
     */
    public static class ProductParam {
        public String sn;
        public String[] attrs;
        public String[] relations;
        public boolean price;
    }

    //产品详情数据结构
    public static class ProductDetailsInfo {
        public BrandBean brand;
        public CategoryBean category;
        public String img;
        /**
         * Each price row links to a cluster through its own cluster_id and carries its own
         * quoted_price string, so one product can hold several rows side by side.
         */
        public List<PricesBean> prices;
        /**
         * Holds a single StocksBean rather than a list, unlike prices.
         */
        public StocksBean stocks;
        public int min_number;
        public String update_time;
        public int brand_id;
        /**
         * Typed Object, like every delete_time field in these beans, so any value shape fits;
         * readers must check the runtime type before casting.
         */
        public Object desc;
        public int custom_id;
        public int seller_id;
        public int status;
        public int pid;
        public String weight;
        public String quote;
        public String sn;
        public int catid;
        public int skuid;
        public String skuname;
        public String spec;
        /**
         * stock_num is a String while min_number is an int, so comparing the two needs parsing
         * first.
         */
        public String stock_num;
        public int unit;
        public String unit_text;
        public int type;
        public String status_text;
        public String localsn;
        public int method;
        public String method_text;
        public String create_time;
        public Object delete_time;
        public int sync_time;
        public String district_id;
        public String district;
        public int goods_id;
        public String sale_price;
        public int supply_scale;

        /**
         * All numeric ids are ints, while quoted_price and the timestamps are strings.
         */
        public static class PricesBean {
            public Object price_history;
            public ClusterBean cluster;
            public int id;
            public int skuid;
            public int cluster_id;
            public String quoted_price;
            public int method;
            public String method_text;
            public int min;
            public int sort;
            public int custom_id;
            public int seller_id;
            public int goods_id;
            public String create_time;
            public String update_time;
            public Object delete_time;

            public static class ClusterBean {
                public int id;
                public int custom_id;
                public int pid;
                public String name;
                public int type;
                public String create_time;
                public String update_time;
                public Object delete_time;
            }
        }

        /**
         * Every quantity is a String, so sums or comparisons need parsing first. For example,
         * total_stock "10" and lock_stock "3" must become numbers before 10 - 3 = 7 can be worked
         * out.
         */
        public static class StocksBean {
            public int custom_id;
            public String skusn;
            public String total_stock;
            public String transport_stock;
            public String sale_stock;
            public String lock_stock;
            public String available_stock;
            public String safe_stock;
            public String order_stock;
            public String virtual_stock;
            public String presell_stock;
        }

        public static class BrandBean {
            public int id;
            public int custom_id;
            public int catid;
            public String name;
            public Object licence;
            public String logo;
            public String descript;
            public int sort;
            public int status;
            public String status_text;
            public Object delete_time;
            public String create_time;
            public String update_time;
        }

        /**
         * level and pid are plain ints here; nothing in this type links a category to its parent
         * object.
         */
        public static class CategoryBean {
            public int id;
            public int pid;
            public String name;
            public String description;
            public String keywords;
            public int sort;
            public int status;
            public String status_text;
            public Object delete_time;
            public String create_time;
            public String update_time;
            public int level;
        }
    }

    //产品详情
    public static class ProductDetailBean {
        public int skuid;
        public int pid;
        public int goods_id;
        public String skuname;
        public String sn;
        public String localsn;
        public String spec;
        public String desc;
        /**
         * A list of image strings, unlike ProductDetailsInfo, which holds a single img string.
         */
        public List<String> imgs;
        public int brand_id;
        public int catid;
        public int custom_id;
        public String custom_name;
        public CustomBean custom;
        public CustomInfoBean custom_info;
        public int seller_id;
        public String seller_site_code;
        public String site_code;
        public int district_id;
        public String area_text;
        public GoodsBean goods;
        public QualityConfigBean quality_config;
        public List<String> scope_category;
        public String quote;
        public String cost;
        public String rate;
        public String scale;
        public int scale_unit;
        public String scale_unit_text;
        public int unit;
        public String unit_text;
        public int metering_price;
        public int metering_unit;
        public String metering_text;
        public String min_metering;
        public String min_number;
        public String stock_metering;
        public String stock_num;
        public int stock_num_unit;
        public int is_change;
        public int is_follow;
        public int is_public;
        public int shield;
        public int show;
        public String show_text;
        public int status;
        public String status_text;
        public int type;
        public String type_text;
        public int sort;
        public String pinyin;
        public String spelling;
        public int sync_time;
        public String create_time;
        public String update_time;
        public Object delete_time;

        public static class GoodsBean {
            public int id;
            public String name;
            public String alias;
            public String content;
            public String imgs;
            public String thumb;
            public int brand_id;
            public int catid;
            public int custom_id;
            public int district_id;
            public String area_text;
            public String site_code;
            public String examine_remark;
            public int shield;
            public String shield_text;
            public int status;
            public String status_text;
            public int tags;
            public String tags_text;
            public int sort;
            public String create_time;
            public String update_time;
            public Object delete_time;
        }

        public static class CustomBean {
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

        public static class CustomInfoBean {
            public String name;
            public String fullname;
            public String status_text;
            public String check_status_text;
            public String type_name;
        }

        //质量认证配置
        public static class QualityConfigBean {
            /**
             * Five certification slots, each its own class with the same status and img pair and
             * no shared supertype. Code handling them cannot loop over one type and must reach
             * each field by name.
             */
            public EUStandardsBean EU_Standards;
            public GeographicalBean geographical;
            public GreenFoodBean green_food;
            public OrganicFoodBean organic_food;
            public OtherBean other;

            public static class EUStandardsBean {
                public int status;
                public String img;
            }

            public static class GeographicalBean {
                public int status;
                public String img;
            }

            public static class GreenFoodBean {
                public int status;
                public String img;
            }

            public static class OrganicFoodBean {
                public int status;
                public String img;
            }

            public static class OtherBean {
                public int status;
                public String img;
            }
        }
    }

    //供应产品信息
    public static class SupplierProductList {
        /**
         * count is an independent int; nothing here ties it to the size of data or data1.
         */
        public int count;
        public List<SupplierProduct> data;
        /**
         * Rows of a different type from data, so the two lists cannot be merged without converting
         * fields.
         */
        public List<NewProductList> data1;

        public static class SupplierProduct {
            public String address_detail;
            public Company custom;
            public String content;
            public String district;
            public String[] imgs;
            public String name;
            public List<PriceInfo> prices;
            /**
             * quote and sale_price are doubles here, while NewProductList keeps the same names as
             * strings, so copying between the two needs conversion.
             */
            public double quote;
            public double sale_price;
            public int skuid;
            public String skuname;
            public String seller_fullname;
            public String seller_logo;
            public String seller_name;
            public String sn;
            public String spec;
            public String spec_array;
            public int status;
            public String stock_num;
            public String supply_scale;
            public String thumb;
            /**
             * Local selection flag that starts unchecked, unlike ProductInfo.isSelect, which
             * starts true.
             */
            public boolean isSelect = false;
            /**
             * Starts at one unit so a freshly shown row already has a usable quantity; BigDecimal
             * keeps fractional quantities exact.
             */
            public BigDecimal buyCount = new BigDecimal("1");
            /**
             * Has scale 2, so it prints as 0.00. BigDecimal.equals treats it as different from
             * BigDecimal.ZERO, so compare prices with compareTo.
             */
            public BigDecimal buyPrice = new BigDecimal("0.00");
            public int _is_clone;

            /**
             * Carries only quoted_price, as a string.
             */
            public static class PriceInfo {
                public String quoted_price;
            }

            public static class Company {
                public String check_status_text;
                public String cust_addr;
                public String cust_phone;
                public String cust_scope;
                public String fullname;
                public int id;
                public String logo;
                public String name;
                public int status;
                public String status_text;
                public int type;
                public String type_name;
            }
        }
        public static class NewProductList {
            public int custom_id;
            public String delete_time;
            public String desc;
            public String district;
            public int goods_id;
            public int brand_id;
            public int catid;
            public String create_time;
            public String localsn;
            public int method;
            public String method_text;
            public int min_number;
            public int pid;
            public String[] imgs;
            public String quote;
            public String sale_price;
            public int seller_id;
            public int skuid;
            public String skuname;
            public String sn;
            public String spec;
            public int status;
            public String status_text;
            public String stock_num;
            /**
             * supply_scale is an int here but a String in SupplierProduct.
             */
            public int supply_scale;
            public int sync_time;
            public int type;
            public int unit;
            public String unit_text;
            public String update_time;
            public String weight;
        }
    }

    /**
     * Product info.
     */
    public static class ProductInfo {
        /**
         * Every id and amount here is a String, including price and number, so arithmetic needs
         * parsing first.
         */
        public String brand_id;
        public String catid;
        public String content;
        public String createtime;
        public String district;
        public String goods_id;
        public String id;
        public String[] imgs;
        public String name;
        public String number;
        public String price;
        public String seller_fullname;
        public String seller_id;
        public String seller_logo;
        public String seller_name;
        public String skuid;
        public String skuname;
        public String skusn;
        public String sort;
        public String spec;
        public String spec_array;
        public String status;
        public String thumb;
        public String unit;
        /**
         * Starts selected, the opposite of SupplierProduct.isSelect.
         */
        public boolean isSelect = true;
        /**
         * An int, so only whole units are possible. Unlike SupplierProduct, multiplying by
         * buyPrice needs BigDecimal.valueOf(buyCount) first; for example, 3 times 2.50 gives 7.50.
         */
        public int buyCount = 1;
        public BigDecimal buyPrice = new BigDecimal("0.00");
    }

    /**
     * skuid is a String here, while type is an int.
     */
    public static class AddProductParam {
        public int type;
        public String skuid;
    }

    public static class DeleteProductParam {
        /**
         * Null until assigned; holds a batch of sn values as an array.
         */
        public String[] sns;
    }
}
