/*
 * Plain holder for one coupon's title, code, date, amount and status, all kept as strings. The
 * getters and setters only store and return values, with no parsing or checks, so the amount and
 * date stay in whatever text form they are set with.
 */
package com.mirolio.sxsdk.mycoupon;

/**
 * A coupon of "my coupons" as the gateway lists it.
 */
public class MyCouponEntity {
    private String title;
    private String couponCode;
    private String date;
    private String money;
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
