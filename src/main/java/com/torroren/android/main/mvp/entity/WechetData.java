/*
 * Holds six prepay values as plain strings with no logic; the timestamp is also text rather than a
 * number.
 */
package com.torroren.android.main.mvp.entity;

public class WechetData {

    public static class  Wechet {


        public String appid;        //应用ID
        public String noncestr;     //随机字符串
        public String partnerid;    //商户号
        public String prepayid;     //预支付交易会话ID
        public String sign;            //签名
        public String timestamp;     //时间戳

    }

}
