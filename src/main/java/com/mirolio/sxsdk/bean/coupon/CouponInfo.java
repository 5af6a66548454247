/*
 * Holds one coupon record read from a JSON object and turns its fields into display text.
 * json2Bean copies each key that is present and not JSON null, and rewrites face and threshold
 * values that RegexHelper.isNumber accepts through str2Integer. The getters then build the
 * deduction label, the spending threshold, the validity range and the usable flag from those
 * fields. Being Serializable, an instance can travel in a Bundle or Intent.
 */
package com.mirolio.sxsdk.bean.coupon;

import android.text.TextUtils;

import com.mirolio.sxsdk.utils.helper.RegexHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class CouponInfo implements Serializable {
    private static final long serialVersionUID = -26235177877874098L;
    public String couponType; // 券类型
    public String exchangeTime; // 兑换时间
    public String couponID; // 券号
    public String couponStatus; // 券状态
    public String memberNo; // 会员号
    public String faceValue; // 面值
    public String couponName; // 券名称
    public String generateType; // 产生方式
    public String generateTime; // 产生时间
    private String takeEffectTime; // 生效时间
    private String loseEffectTime; // 失效时间
    public String plattransno; // 消券流水号
    private String validFlag; //可用标识
    public boolean isCheck;
    public String cashlimitValue;

    public boolean isUsable() {
        // Only a validFlag of Y, in either case, counts as usable; a missing flag gives false.
        return validFlag != null && "Y".equalsIgnoreCase(validFlag);
    }

    public String getFeeAmount() {
        // For faceValue "10" this gives 抵扣10元.
        return String.format("抵扣%s元", faceValue);
    }

    public String getCashLimit() {
        // A threshold at or below zero shows 无门槛; otherwise the stored string is shown, so "100"
        // gives 满100可用. The comparison unboxes the Double, so str2Double must return a non-null
        // value.
        Double limit = RegexHelper.str2Double(cashlimitValue);
        return limit <= 0 ? "无门槛" : String.format("满%s可用", cashlimitValue);
    }

    public String getTime() {
        // A missing or empty end time is replaced by 长期有效, so start S with no end gives S~长期有效.
        return String.format("%s~%s", takeEffectTime, TextUtils.isEmpty(loseEffectTime) ? "长期有效" : loseEffectTime);
    }

    /**
     * 将JSON串转换成Bean实例 对象
     *
     * @param jsonObject
     * @return Info对象，jsonObject为null时返回null
     * @throws Exception
     */
    public static CouponInfo json2Bean(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return null;
        }
        CouponInfo bean = new CouponInfo();
        // isNull is true both for an absent key and for JSON null, so either case leaves the field
        // unset.
        if (!jsonObject.isNull("cashlimitValue")) {
            bean.cashlimitValue = jsonObject.getString("cashlimitValue");
            if (RegexHelper.isNumber(bean.cashlimitValue)) {
                // The stored text becomes whatever string form of str2Integer's result
                // String.valueOf gives.
                bean.cashlimitValue = String.valueOf(RegexHelper.str2Integer(bean.cashlimitValue));
            }

        }
        if (!jsonObject.isNull("couponID")) {
            bean.couponID = jsonObject.getString("couponID");
        }
        // couponId is read after couponID, so when both keys are present the couponId value wins.
        if (!jsonObject.isNull("couponId")) {
            bean.couponID = jsonObject.getString("couponId");
        }
        if (!jsonObject.isNull("couponName")) {
            bean.couponName = jsonObject.getString("couponName");
        }
        if (!jsonObject.isNull("couponStatus")) {
            bean.couponStatus = jsonObject.getString("couponStatus");
        }
        if (!jsonObject.isNull("couponType")) {
            bean.couponType = jsonObject.getString("couponType");
        }
        if (!jsonObject.isNull("exchangeTime")) {
            bean.exchangeTime = jsonObject.getString("exchangeTime");
        }
        if (!jsonObject.isNull("memberNo")) {
            bean.memberNo = jsonObject.getString("memberNo");
        }
        if (!jsonObject.isNull("faceValue")) {
            bean.faceValue = jsonObject.getString("faceValue");
            if (RegexHelper.isNumber(bean.faceValue)) {
                // Same numeric rewrite as cashlimitValue, so the label from getFeeAmount uses the
                // integer form.
                bean.faceValue = String.valueOf(RegexHelper.str2Integer(bean.faceValue));
            }
        }
        if (!jsonObject.isNull("generateType")) {
            bean.generateType = jsonObject.getString("generateType");
        }
        if (!jsonObject.isNull("generateTime")) {
            bean.generateTime = jsonObject.getString("generateTime");
        }
        if (!jsonObject.isNull("takeEffectTime")) {
            bean.takeEffectTime = jsonObject.getString("takeEffectTime");
        }
        if (!jsonObject.isNull("loseEffectTime")) {
            bean.loseEffectTime = jsonObject.getString("loseEffectTime");
        }
        if (!jsonObject.isNull("plattransno")) {
            bean.plattransno = jsonObject.getString("plattransno");
        }
        if (!jsonObject.isNull("validFlag")) {
            bean.validFlag = jsonObject.getString("validFlag");
        }
        return bean;
    }
}
