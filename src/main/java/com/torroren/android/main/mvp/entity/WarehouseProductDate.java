/*
 * Defines warehouse stock data shapes: list and detail queries for stock per SKU, stock edits,
 * in/out records with their SKU lines, batch records, warehouse lists, and stock increase or
 * decrease requests. All are public-field nested classes with no behaviour beyond one picker label
 * and two constructors that pre-create their contents. Several shapes pre-build nested objects, so
 * chained reads on a freshly made object do not hit null. Gson's @SerializedName maps the JSON key
 * "default" onto a field named Defult. The same quantity appears as String, Integer or BigDecimal
 * in different shapes, so copying between them needs conversion.
 */
package com.torroren.android.main.mvp.entity;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WarehouseProductDate {
    public static class WarehouseProductListParam {
        /*
        int                     page        当前页数
        int                     limit       每页条数
        String                  warehouse_id  仓库id
        String                  skusn       sku编码
        String[]                relations   关联模型
         */

        public int page;
        public int limit;
        public String keywords;
        public String warehouse_id;
        public String skusn;
        /**
         * Starts as three null slots, so indexes 0 to 2 can be assigned directly; a fourth
         * relation needs a new array, and unfilled slots stay null.
         */
        public String[] relations = new String[3];
    }


    public static class WarehouseProductList {
        public List<ProductInfo> data;

        public static class ProductInfo {
            public int id;
            public String skusn;
            public int warehouse_id;
            /**
             * Every stock quantity in a row is text, whereas WarehouseProductInfo keeps sale,
             * virtual, lock, safe and presell stock as BigDecimal. Moving a value across needs new
             * BigDecimal(text), which throws NumberFormatException on non-numeric text.
             */
            public String total_stock;
            public String sale_stock;
            public String virtual_stock;
            public String lock_stock;
            public String order_stock;
            public String transport_stock;
            public String available_stock;
            public String presell_stock;
            public String safe_stock;

            /**
             * Built eagerly, so on an object made with new, sku.goods.name can be read without a
             * null check and gives null rather than throwing.
             */
            public SkuBean sku = new SkuBean();

            public static class SkuBean {
                public int skuid;
                public int pid;
                public int method;
                public int status;
                public int type;
                public String skuname;
                public String img;
                public String weight;
                public String localsn;
                public String sn;
                public String sale_price;
                public String quote;
                public String stock_num;
                public String spec;
                public int unit;
                public int min_number;
                public int supply_scale;
                public String method_text;
                public String unit_text;
                public String status_text;
                public Object desc;
                public int district_id;

                /**
                 * Same eager build one level down; brand and category below are not pre-built and
                 * stay null.
                 */
                public GoodsBean goods = new GoodsBean();

                public static class GoodsBean {
                    public int id;
                    public int tags;
                    public int type;
                    public String name;
                    public String alias;
                    public String content;
                    public int sort;
                    public int district_id;
                    public int catid;
                    public int brand_id;
                    public String thumb;
                    public String tags_text;
                    public String type_text;
                    public String examine_remark;
                    public BrandBean brand;
                    public CategoryBean category;
                    /**
                     * The element type is unknown (List<?>), so entries can only be read as
                     * Object.
                     */
                    public List<?> imgs;

                    public static class BrandBean {
                        public int id;
                        public int custom_id;
                        public String name;
                        public String logo;
                        public String descript;
                        public String licence;
                        public int sort;
                        public int catid;
                        public int status;
                        public String status_text;
                    }

                    public static class CategoryBean {
                        public int id;
                        public int pid;
                        public String name;
                        public String keywords;
                        public String description;
                        public int level;
                        public int sort;
                        public int status;
                        public String status_text;
                    }
                }
            }
        }
    }

    public static class WarehouseProductInfo {
        /*
        String	总库存
        String  可销售库存
        String  预售库存
        String  虚拟库存
        String  锁定库存
        String  在途库存
        String  订单库存
        String  可用库存
        String  安全库存总量
         */
        public String id;
        public String skusn;
        public String warehouse_id;
        public String custom_id;
        /**
         * total_stock, order_stock, transport_stock and available_stock are Strings that default
         * to null, while the five BigDecimal fields default to zero.
         */
        public String total_stock;
        /**
         * new BigDecimal("0.00") has scale 2, so toPlainString() gives "0.00" and
         * compareTo(BigDecimal.ZERO) is 0. However, equals(BigDecimal.ZERO) is false because
         * equals also compares scale, so zero tests on these fields need compareTo.
         */
        public BigDecimal sale_stock = new BigDecimal("0.00");
        public BigDecimal virtual_stock = new BigDecimal("0.00");
        public BigDecimal lock_stock = new BigDecimal("0.00");
        public BigDecimal safe_stock = new BigDecimal("0.00");
        public BigDecimal presell_stock = new BigDecimal("0.00");
        public String order_stock;
        public String transport_stock;
        public String available_stock;
        /**
         * Pre-built, so on a new object warehouse.name reads as null instead of throwing.
         */
        public Warehouse warehouse = new Warehouse();

        public static class Warehouse {
            public String name;
        }
    }
    /**
     * Edit shape for four stock levels of one SKU in one warehouse; product is pre-built, so its
     * fields can be set straight away.
     */
    public static class WarehouseProductUpdate {
        public Product product = new Product();
        public String skusn;
        public String warehouse_id;

        /**
         * Text counterparts of the BigDecimal sale, virtual, lock and safe stock in
         * WarehouseProductInfo, with no presell field; a value built as new BigDecimal("0.00")
         * converts with toPlainString() to "0.00".
         */
        public static class Product {
            public String sale_stock;
            public String virtual_stock;
            public String lock_stock;
            public String safe_stock;
        }
    }
    public static class WarehouseInOutListParam {
        /*
        int                         page             当前页
        int                         limit            每页条数
        String                      store_type       出入库类型
        String[]                    relations        关联模型
         */

        public int page;
        public int limit;
        public String store_type;
        /**
         * Unlike WarehouseProductListParam, relations here starts null and must be given an array
         * before any element is set.
         */
        public String[] relations;
    }
    public static class WarehouseInOutList {
        public List<OutInInfo> data;

        /**
         * One in/out record where store_type is text and type is an int, each with its own *_text
         * field beside it.
         */
        public static class OutInInfo {
            public int id;
            public String store_code;
            public int custom_id;
            public int status;
            public String store_type;
            public int type;
            public String store_type_text;
            public String type_text;
            public String status_text;
            public CustomBean custom;

            public static class CustomBean {
                public String check_status_text;
                public int id;
                public int user_id;
                public int sub_id;
                public String cust_represent;
                public String cust_scope;
                /**
                 * cust_audittime is an int here but an Object in UserInfoData.CustomInfo.
                 */
                public int cust_audittime;
                public Object cust_tel;
                public String name;
                public String fullname;
                public String logo;
                public String cust_linkname;
                public int grade_id;
                public int status;
                public String status_text;
                public String cust_phone;
                public String cust_license;
                public String cust_addr;
                public int cust_deadline;
                public String check_content;
                public String type_name;
                public int role_id;
                public int type;
            }
        }
    }

    public static class WarehouseInOutDetailsParam {
        /*
        String[] relations  关联模型
        String   store_code
         */

        public String[] relations;
        public String store_code;
    }

    /**
     * Header of one in/out record plus its SKU lines in skus, each line with its own nested sku
     * bean; skus is null until filled.
     */
    public static class WarehouseInOutDetails {
        public int id;
        public String store_code;
        public int custom_id;
        public String order_sn;
        public int status;
        public String store_type;
        public int type;
        public String remark;
        public String store_type_text;
        public String type_text;
        public String status_text;

        public List<SkusBean> skus;

        public static class SkusBean {
            public int id;
            public String store_code;
            public String skusn;
            public String warehouse_id;
            /**
             * should_number, real_number and surplus_number are text, so they must be parsed
             * before comparing: as strings "10".compareTo("9") is negative, while the numbers
             * compare the other way.
             */
            public String should_number;
            public String real_number;
            public String surplus_number;
            public String type;
            public String batch_code;
            public String count;
            public String type_text;

            public SkuBean sku;

            public static class SkuBean {
                public int skuid;
                public int custom_id;
                public int pid;
                public int method;
                public int status;
                public int type;
                public String skuname;
                public String img;
                public int goods_id;
                public String weight;
                public String localsn;
                public String sn;
                public String sale_price;
                public String quote;
                public String stock_num;
                public String spec;
                public int unit;
                public int brand_id;
                public int catid;
                public int min_number;
                public int supply_scale;
                public String method_text;
                public String unit_text;
                public String status_text;
                public Object desc;
                public int district_id;
                public int seller_id;
            }
        }
    }

    public static class SaveWarehouseInOutParam {
        /*
        String store_code
        batch_data	array	批次数据
         */

        public String store_code;
        /**
         * Null until assigned; with no constructor here, a list must be set before batches are
         * added.
         */
        public List<BatchData> batch_data;
        public static class BatchData {
            public String warehouse_id;
            public String skusn;
            public String batch_code;
            public String number;
        }
    }

    public static class WarehouseBatchListParam {
        /*
        int                         page             当前页
        int                         limit            每页条数
        String                      order            排序
        String[]                    relations        关联模型
         */

        public int page;
        public int limit;
        public String skusn;
        public String order;
        public String[] relations;
    }

    /**
     * Each batch row carries a warehouse bean holding only the name; warehouse is null until
     * filled.
     */
    public static class WarehouseBatchList {
        public List<BatchInfo> data;

        public static class BatchInfo {
            public int id;
            public int custom_id;
            public String custom_site_id;
            public String skusn;
            public int warehouse_id;
            public String batch_code;
            public String number;
            public String type;
            public String price;
            public String store_code;
            public String create_time;
            public String update_time;
            /**
             * Object-typed, so its runtime type must be checked before use.
             */
            public Object delete_time;

            public WarehouseBean warehouse;

            public static class WarehouseBean {
                public String name;
            }
        }
    }

    /**
     * Paging fields here are Integer, not int, so each can be left null instead of defaulting to
     * 0.
     */
    public static class WarehouseListParma extends BaseSearch {
//        请求参数
//        page -- 当前页
//        limit -- 每页条数
//        field -- 排序字段
//        order -- 排序
//        relations -- 关联模型
//        default -- 是否默认仓库
//        area_id --> 地区id
//        attrs --> sku数组
        public Integer page;
        public Integer limit;
        public String field;
        public String order;
        public String[] relations;
        @SerializedName("default")
        public Integer Defult;

        public String attrs;
        public String area_id;
    }

    public static class WarehouseList {
        public List<HouseInfo> data;

        /**
         * Warehouse row usable as a pickerview entry whose label is its name; Defult maps the
         * "default" key as in WarehouseListParma.
         */
        public static class HouseInfo implements IPickerViewData {
            public int id;
            public int custom_id;
            public String name;
            public String address;
            public String telephone;
            public String contact;
            @SerializedName("default")
            public Integer Defult;
            public int area_id;

            @Override
            public String getPickerViewText() {
                return this.name;
            }
        }
    }

    /**
     * Like WarehouseListParma but with int paging that defaults to 0, and without order, Defult,
     * attrs or the BaseSearch parent.
     */
    public static class WarehouseListParam {
//        请求参数
//        page -- 当前页
//        limit -- 每页条数
//        field -- 排序字段
//        relations -- 关联模型
//        area_id --> 地区id
        public int page;
        public int limit;
        public String field;
        public String[] relations;
        public String area_id;
    }

    public static class StockIncreaseParma extends BaseSearch {
        public List<ProductBean> product;
        public StockBean stock;

        /**
         * Creates an empty product list and a stock holder up front, so ProductBean rows can be
         * added and stock.remark set without null checks.
         */
        public StockIncreaseParma() {
            product = new ArrayList<>();
            stock = new StockBean();
        }

        public static class ProductBean {
            public String skusn;
            /**
             * warehouse_id is an Integer here but a String in both ProductData classes below.
             */
            public Integer warehouse_id;
            public String number;
        }

        public static class StockBean {
            public String remark;
        }
    }
    /**
     * Same shape as CreateWarehouseInOutParam except that number is an Integer and the constructor
     * pre-builds product and stock.
     */
    public static class StockDecreaseParam {
        public List<ProductData> product;
        public StockInfo stock;

        public StockDecreaseParam() {
            product = new ArrayList<>();
            stock = new StockInfo();
        }

        public static class StockInfo {
            // 1进货入库，2销售出库，3.调整入库，4调整出库
            public String type;
            public String remark;
        }

        public static class ProductData {
            public String skusn;
            public String warehouse_id;
            /**
             * Integer, so an unset number is null rather than 0.
             */
            public Integer number;
            public String batch_code;
        }
    }
    /**
     * No constructor, so product and stock are null on a new object and must be assigned before
     * rows are added or type is set.
     */
    public static class CreateWarehouseInOutParam {
        public List<ProductData> product;
        public StockInfo stock;

        public static class StockInfo {
            // 1进货入库，2销售出库，3.调整入库，4调整出库
            public String type;
            public String remark;
        }

        public static class ProductData {
            public String skusn;
            public String warehouse_id;
            /**
             * number is text here, unlike the Integer in StockDecreaseParam.ProductData.
             */
            public String number;
            public String batch_code;
        }
    }
}
