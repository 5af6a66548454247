package com.torroren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.torroren.android.app.SgyApplication;

import java.io.File;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * The manifest's SgyApplication as Robolectric runs it. On a device ARouter finds its generated
 * route tables by scanning the APK's dex files; a JVM has no dex, so before SgyApplication starts
 * ARouter this fills ARouter's own route-table cache (the SharedPreferences it keeps between
 * starts) with the tables that arouter-compiler generated into the class path. Nothing else is
 * changed.
 */
public class HostApplication extends SgyApplication {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            Set<String> tables = new HashSet<>();
            URL dir = getClass().getClassLoader().getResource(ROUTES);
            File[] files = dir == null ? new File[0] : new File(dir.toURI()).listFiles();
            for (File f : files) {
                if (f.getName().endsWith(".class")) {
                    tables.add(ROUTES.replace('/', '.') + "." + f.getName().replace(".class", ""));
                }
            }
            PackageInfo info = base.getPackageManager().getPackageInfo(base.getPackageName(), 0);
            SharedPreferences sp = base.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
            sp.edit().putStringSet("ROUTER_MAP", tables)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode).commit();
        } catch (Exception e) {
            throw new IllegalStateException("route tables not found", e);
        }
    }
}
