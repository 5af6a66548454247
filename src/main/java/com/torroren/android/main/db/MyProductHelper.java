/*
 * Static LitePal queries over MyProduct rows, identified by userId and productId. addProduct
 * checks IsProduct and saves only when that pair is absent. getProductMap indexes getProductList's
 * per-user rows by productId. The delete methods report whether any row was removed.
 */
package com.torroren.android.main.db;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class MyProductHelper {

    /**
     * Returns false for null input, for a pair that already exists, and for a failed save.
     * curryType plays no part in the duplicate check.
     */
    public static boolean addProduct(MyProduct mTabDest) {
        boolean isSave = false;
        if (mTabDest != null) {
            // 看Dest数据在不在
            if (!IsProduct(mTabDest)) {
                isSave = mTabDest.save();
            }
        }
        return isSave;
    }

    /**
     * 根据userId 查找
     *
     * @param mTabDest
     * @return
     */
    public static List<MyProduct> getProductList(MyProduct mTabDest) {
        List<MyProduct> mDestList = DataSupport.where("userId = ? ", mTabDest.getUserId()).find(MyProduct.class);

        return mDestList;
    }

    public static Map<String, MyProduct> getProductMap(MyProduct mTabDest) {
        List<MyProduct> mDestList = getProductList(mTabDest);
        Map<String, MyProduct> map = new HashMap<>();
        if (mDestList != null && mDestList.size() > 0) {
            for (MyProduct item : mDestList) {
                // If two rows share a productId, the later one in the list replaces the earlier in
                // the map.
                map.put(item.getProductId(), item);
            }
        }
        return map;
    }

    /**
     * 看Dest表数据是不是存在
     *
     * @param mTab
     * @return
     */
    public static boolean IsProduct(MyProduct mTab) {
        List<MyProduct> mDestList = DataSupport.where("userId = ? and productId = ? ", mTab.getUserId(), mTab.getProductId()).limit(1).find(MyProduct.class);
        if (mDestList != null && mDestList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean deleteProduct(MyProduct mTabDest) {
        int ret = DataSupport.deleteAll(MyProduct.class, "userId = ? and productId = ? ", mTabDest.getUserId(), mTabDest.getProductId());
        // True only when at least one row matched; an absent pair deletes 0 rows and returns
        // false.
        return ret > 0;
    }

    public static boolean deleteAll() {
        int ret = DataSupport.deleteAll(MyProduct.class);
        return ret > 0;
    }
}
