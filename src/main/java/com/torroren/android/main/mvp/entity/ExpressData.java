/*
 * One logistics company entry with its code, name, id, logo and template. Every field is a String,
 * even enabled and sort, so ordering by sort or testing enabled means parsing the text first.
 */
package com.torroren.android.main.mvp.entity;

/**
 * 物流公司列表条目
 */
public class ExpressData {
    public String code; //代码;
    public String name;
    public String id;
    public String logo;
    public String tpl;
    public String insure;
    public String enabled;
    public String sort;
    public String identif;


}
