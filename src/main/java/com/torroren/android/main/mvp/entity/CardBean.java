/*
 * Wraps an id, a display name and an optional rate string as one picker entry; the picker shows
 * the name from getPickerViewText, and rateNo stays null when the two-argument constructor is
 * used.
 */
package com.torroren.android.main.mvp.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 选择器的一项：id + 显示名称；单位项还带换算率。
 */
public class CardBean implements IPickerViewData {

    private int id;
    private String name;
    private String rateNo;

    public CardBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public CardBean(int id, String name, String rateNo) {
        this.id = id;
        this.name = name;
        this.rateNo = rateNo;
    }

    public int getId() {
        return id;
    }

    public String getRateNo() {
        return rateNo;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
