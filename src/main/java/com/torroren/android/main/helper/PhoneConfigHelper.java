/*
 * Reads this app's version name and compares dotted version strings part by part as numbers.
 */
package com.torroren.android.main.helper;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 手机与应用配置信息
 */
public class PhoneConfigHelper {

    /**
     * 当前应用的版本名，取不到时返回 ""。
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName and a failed lookup both give "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 按数字逐段比较版本号（可带前导 v）："v1.10.0" 新于 "v1.9.0"。a 较旧时返回负数，相同返回 0。
     */
    public static int compareVersion(String a, String b) {
        // Both arguments must be non-null; a leading v or V is dropped before splitting on dots.
        String[] pa = a.replaceFirst("^[vV]", "").split("\\.");
        String[] pb = b.replaceFirst("^[vV]", "").split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // Only a part's leading digits count, and a missing part is 0. So 1.2 equals 1.2.0,
            // 1.2beta reads as 1.2, and 1.10 beats 1.9 since 10 > 9.
            String sa = i < pa.length ? pa[i].replaceFirst("^(\\d*).*$", "$1") : "";
            String sb = i < pb.length ? pb[i].replaceFirst("^(\\d*).*$", "$1") : "";
            long x = sa.isEmpty() ? 0 : Long.parseLong(sa);
            long y = sb.isEmpty() ? 0 : Long.parseLong(sb);
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
