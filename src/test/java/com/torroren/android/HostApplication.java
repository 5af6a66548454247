package com.torroren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.squareup.picasso.PicassoProvider;
import com.torroren.android.app.SgyApplication;

import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The manifest's SgyApplication as Robolectric runs it, with what a device and its process give it:
 * the backend stand-in on loopback before the app reads its base URL; ARouter's route tables (on a
 * device ARouter finds them by scanning the APK's dex files; a JVM has no dex, so this fills
 * ARouter's own route-table cache, the SharedPreferences it keeps between starts, with the tables
 * that arouter-compiler generated into the class path); ARouter's context, which a new process
 * and the event bus's subscribers, which a new process starts without (Robolectric keeps the
 * statics of the previous test's application and never destroys its screens); and the
 * manifest's content provider, which Android creates before Application.onCreate.
 */
public class HostApplication extends SgyApplication {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Override
    protected void attachBaseContext(Context base) {
        try {
            // Started before super.attachBaseContext, since the app may read its base URL while
            // attaching.
            Backend.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(base);
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            // A static field, so it is set on null. Without this it keeps the previous test's
            // application.
            context.set(null, this);
            Field subscriptions = EventBus.class.getDeclaredField("subscriptions");
            subscriptions.setAccessible(true);
            ((List<?>) subscriptions.get(EventBus.getDefault())).clear();
            Set<String> tables = new HashSet<>();
            URL dir = getClass().getClassLoader().getResource(ROUTES);
            // A missing routes directory yields an empty table set. A routes directory inside a
            // jar cannot become a File, so toURI or listFiles fails and ends in the "route tables
            // not found" error.
            File[] files = dir == null ? new File[0] : new File(dir.toURI()).listFiles();
            for (File f : files) {
                if (f.getName().endsWith(".class")) {
                    // Each generated class becomes its fully qualified name, e.g.
                    // "com.alibaba.android.arouter.routes.X".
                    tables.add(ROUTES.replace('/', '.') + "." + f.getName().replace(".class", ""));
                }
            }
            PackageInfo info = base.getPackageManager().getPackageInfo(base.getPackageName(), 0);
            SharedPreferences sp = base.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
            // Stored with this install's version name and code so the cache counts as current.
            // commit() writes synchronously, before onCreate initialises ARouter.
            sp.edit().putStringSet("ROUTER_MAP", tables)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode).commit();
        } catch (Exception e) {
            throw new IllegalStateException("route tables not found", e);
        }
    }

    @Override
    public void onCreate() {
        // The provider is created before super.onCreate, the order Android uses.
        Robolectric.setupContentProvider(PicassoProvider.class);
        super.onCreate();
    }
}
