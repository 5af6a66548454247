package com.torroren.networklib.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * A started (not bound) Service whose setup goes in {@link #init()}.
 */
public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, once per service instance.
        init();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means bindService cannot connect, so only startService is supported.
        return null;
    }

    /**
     * Runs once when the service is created.
     */
    public abstract void init();
}
