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
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
