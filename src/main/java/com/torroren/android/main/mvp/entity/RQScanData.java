package com.torroren.android.main.mvp.entity;

/**
 *
 * 扫码获取信息原始类
 */
public class RQScanData {
    // 欲绑定用户名
    public String id;
    // 字段:type 1 用户账号 2 库房公众号 3解压柜设备
    public int type;
    //类型：0自然人 1企业
    public String user_type;
}
