/*
 * LitePal entity linking a user, a supplier and a product, with curryType marking cart 1,
 * negotiation 2 or favorites 3. MySupplierProductHelper identifies rows by userId, supplierUserId
 * and productId, and lists them per user and supplier.
 */
package com.torroren.android.main.db;

import org.litepal.crud.DataSupport;

/*
 * 自定义Java bean对象
 */
public class MySupplierProduct extends DataSupport {

    // 用户id
    private String userId;

    // 购物车标识1购物车，2商品洽谈，3商品收藏
    private int curryType;

    // 供应商id
    private String supplierUserId;

    // 商品id
    private String productId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCurryType() {
        return curryType;
    }

    public void setCurryType(int curryType) {
        this.curryType = curryType;
    }

    public String getSupplierUserId() {
        return supplierUserId;
    }

    public void setSupplierUserId(String supplierUserId) {
        this.supplierUserId = supplierUserId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
