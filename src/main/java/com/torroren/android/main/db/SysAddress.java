package com.torroren.android.main.db;

import com.bigkoo.pickerview.model.IPickerViewData;

import org.litepal.crud.DataSupport;

/**
 * 系统字典区域表：areaid 本级编码，pid 上级编码（省为0），level 1省 2市 3区县 4乡镇街道。
 * 数据由 DBAssetsSql 从 assets/sys_district_new.sql 导入。
 */
public class SysAddress extends DataSupport implements IPickerViewData {

    /**
     * Rows link to their parent by pid == the parent's areaid, so both codes must stay consistent
     * with the imported SQL.
     */
    private int areaid;
    private int pid;
    private String name;
    private int level;
    private int sort;

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * The picker shows only the name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
