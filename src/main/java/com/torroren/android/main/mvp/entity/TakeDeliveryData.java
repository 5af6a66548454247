/*
 * Carries an order_sn, a house_id and SKU lines whose number and price are BigDecimal, keeping
 * decimals such as 0.1 exact.
 */
package com.torroren.android.main.mvp.entity;

import java.math.BigDecimal;
import java.util.List;

public class TakeDeliveryData {

    public static class TakeDeliveryParam{
        public String order_sn;
        public String house_id;
        public List<SkuInfo> skuinfo;
        public static class SkuInfo {
            public String skuid;
            public BigDecimal number;
            public BigDecimal price;
            public String sn;
        }
    }

}
