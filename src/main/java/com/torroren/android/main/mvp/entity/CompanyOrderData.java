/*
 * Holds one group of order lines for a logistics choice: the logistics id and name, a selection
 * flag, the buyer in buyer_info and the sku lines in sku_info.
 */
package com.torroren.android.main.mvp.entity;

import java.util.ArrayList;
import java.util.List;

public class CompanyOrderData {

    public String logisticsId;
    public String logisticsName;
    /**
     * Starts false. It is a flag for the whole group, while isCheck below marks single lines.
     */
    public boolean isSelect = false;
    /**
     * Starts empty rather than null, so a new group can be looped over at once.
     */
    public List<ProductListBean> sku_info = new ArrayList<>();
    public getProductList buyer_info;

    public static class getProductList {
        public String  id;
        public String  fullname;
        public String  role_id;

    }

    public static class ProductListBean
    {
        public String custom_id;
        /**
         * The quantity is held as text, so any sum over lines needs parsing first.
         */
        public String number;// 数量
        public String skuname;
        public String spec;
        public String status;
        public String is_buyer;
        public String delivery_number;
        public String order_sn;
        public String user_id;
        public String id;
        /**辅助属性*/
        public boolean isCheck;
    }
}
