/*
 * LitePal entity for a product a user has in the cart, under negotiation or in favorites, marked
 * by curryType 1, 2 or 3. jsonProduct keeps the product as JSON text and isSelect is 1 or 0.
 * MyProductHelper identifies rows by userId plus productId without curryType. Through addProduct,
 * one user and product pair therefore gets at most one row across all three kinds.
 */
package com.torroren.android.main.db;

import org.litepal.crud.DataSupport;

/*
 * 自定义Java bean对象
 */
public class MyProduct extends DataSupport {

    // 用户id
    private String userId;

    // 购物车标识1购物车，2商品洽谈，3商品收藏
    private int curryType;

    // 商品id
    private String productId;

    // 是否选中 1选中 0未选中
    private int isSelect;

    // 收藏json
    private String jsonProduct;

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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getJsonProduct() {
        return jsonProduct;
    }

    public void setJsonProduct(String jsonProduct) {
        this.jsonProduct = jsonProduct;
    }
}
