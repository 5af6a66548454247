package com.torroren.networklib.base.delegate;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The app's code that runs with the Application's own lifecycle.
 */
public interface AppLifecycles {

    /**
     * As with the Application method of the same name, this runs before onCreate.
     */
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
