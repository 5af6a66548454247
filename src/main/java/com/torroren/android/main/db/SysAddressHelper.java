/*
 * Reads and clears the SysAddress district table that DBAssetsSql fills. The lookups filter by
 * areaid, level or parent pid and order by sort. deleteAll also resets the SGY_ADDRESS_ISSAVE
 * flag, so the stored state reads as not saved.
 */
package com.torroren.android.main.db;

import android.content.Context;

import com.torroren.android.app.Constant;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.networklib.utils.SharedPreHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 系统字典区域表 helper类
 *
 */

public class SysAddressHelper {

    /**
     * 根据areaid,level 查找
     *
     * @return
     */
    public static List<SysAddress> getAddressList(String areaid,String level) {
        List<SysAddress> mDestList = DataSupport.where("areaid = ? and level = ?", areaid,level).order("sort asc").find(SysAddress.class);
        return mDestList;
    }

    /**
     * 根据level 查找
     *
     * @return
     */
    public static List<SysAddress> getAddressList(String level) {
        List<SysAddress> mDestList = DataSupport.where(" level = ?", level).order("sort asc").find(SysAddress.class);
        return mDestList;
    }

    /**
     * 根据pid,level 查找
     *
     * @return
     */
    public static List<SysAddress> getChildAddressList(String pid,String level) {
        // Lists the children of one area. For example, pid "110000" with level "2" returns level-2
        // rows whose parent is 110000.
        List<SysAddress> mDestList = DataSupport.where("pid = ? and level = ?", pid,level).order("sort asc").find(SysAddress.class);
        return mDestList;
    }

    /**
     * key:areaid  value:SysAddress
     * @param pid
     * @param level
     * @return
     */
    public static Map<String,SysAddress> getAddressMap(String pid,String level) {
        // This calls the parent-based lookup, so pid is matched against the parent.
        List<SysAddress> mDestList = getChildAddressList(pid, level);
        Map map = new HashMap<>();
        if(mDestList != null && mDestList.size()>0){
            for (SysAddress item : mDestList) {
                // Rows sharing an areaid collapse to the last one listed.
                map.put(item.getAreaid(),item);
            }
        }
        return map;
    }

    /**
     * 删除所有的数据
     * @return
     */
    public static boolean deleteAll(Context mContext){
        int delete = DataSupport.deleteAll(SysAddress.class);
        // When the table is already empty, nothing is deleted, the flag keeps its current value,
        // and false is returned.
        if (delete > 0){
            LogHelper.e("curry==","地址数库数据参数成功！");
            SharedPreHelper.setBooleanSF(mContext,Constant.SGY_ADDRESS_ISSAVE,false);
            return  true;
        }else{
            return false;
        }
    }
}
