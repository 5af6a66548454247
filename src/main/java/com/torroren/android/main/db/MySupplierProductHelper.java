/*
 * Static LitePal queries over MySupplierProduct rows, identified by the triple userId,
 * supplierUserId and productId. addProduct saves only after IsProduct finds no row with that
 * triple. getProductList returns one user's rows for one supplier, and getProductMap indexes those
 * rows by productId. deleteProduct removes rows matching the triple, and deleteAll clears the
 * table.
 */
package com.torroren.android.main.db;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class MySupplierProductHelper {

    /**
     * True only when the row was new and the save succeeded; null input returns false. curryType
     * is not compared, so the same triple under another curryType counts as existing.
     */
    public static boolean addProduct(MySupplierProduct mTabDest) {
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
     * 根据userId,supplierUserId 查找
     *
     * @param mTabDest
     * @return
     */
    public static List<MySupplierProduct> getProductList(MySupplierProduct mTabDest) {
        List<MySupplierProduct> mDestList = DataSupport.where("userId = ? and supplierUserId = ? ", mTabDest.getUserId(), mTabDest.getSupplierUserId()).find(MySupplierProduct.class);

        return mDestList;
    }

    public static Map<String, MySupplierProduct> getProductMap(MySupplierProduct mTabDest) {
        List<MySupplierProduct> mDestList = getProductList(mTabDest);
        Map<String, MySupplierProduct> map = new HashMap<>();
        if (mDestList != null && mDestList.size() > 0) {
            for (MySupplierProduct item : mDestList) {
                // Within one user and supplier, rows sharing a productId collapse to the last one
                // listed.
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
    public static boolean IsProduct(MySupplierProduct mTab) {
        List<MySupplierProduct> mDestList = DataSupport.where("userId = ? and supplierUserId = ? and productId = ? ", mTab.getUserId(), mTab.getSupplierUserId(), mTab.getProductId()).limit(1).find(MySupplierProduct.class);
        if (mDestList != null && mDestList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean deleteProduct(MySupplierProduct mTabDest) {
        int ret = DataSupport.deleteAll(MySupplierProduct.class, "userId = ? and supplierUserId = ? and productId = ? ", mTabDest.getUserId(), mTabDest.getSupplierUserId(), mTabDest.getProductId());
        // Returns true when at least one row was removed; a triple with no rows deletes 0 and
        // returns false.
        return ret > 0;
    }

    public static boolean deleteAll() {
        int ret = DataSupport.deleteAll(MySupplierProduct.class);
        return ret > 0;
    }
}
