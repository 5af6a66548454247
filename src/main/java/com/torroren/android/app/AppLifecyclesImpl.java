/*
 * Application lifecycle hooks for the network library's delegate. On create, it plants Timber's
 * debug tree and turns on ButterKnife debug logging. It also stores LeakCanary's no-op
 * RefWatcher.DISABLED in the app component's extras, keyed by the RefWatcher class name, and sets
 * a handle listener on the app manager. Attach and terminate do nothing.
 */
package com.torroren.android.app;

import android.app.Application;
import android.content.Context;

import butterknife.ButterKnife;

import com.torroren.networklib.base.delegate.AppLifecycles;
import com.torroren.networklib.utils.ArtUtils;
import com.squareup.leakcanary.RefWatcher;

import timber.log.Timber;

public class AppLifecyclesImpl implements AppLifecycles {
    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application application) {
        Timber.plant(new Timber.DebugTree());
        ButterKnife.setDebug(true);

        ArtUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher.class.getName(), RefWatcher.DISABLED);
        ArtUtils.obtainAppComponentFromContext(application).appManager()
                .setHandleListener((appManager, message) -> {
                    switch (message.what) {

                    }
                });

    }

    @Override
    public void onTerminate(Application application) {

    }
}
