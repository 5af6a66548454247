package com.torroren.networklib.base;

import android.support.annotation.NonNull;

import com.torroren.networklib.di.component.AppComponent;

/**
 * Implemented by the app's Application: gives the framework's object graph.
 */
public interface App {

    /**
     * ArtUtils.obtainAppComponentFromContext casts the application context to App and calls this.
     */
    @NonNull
    AppComponent getAppComponent();
}
