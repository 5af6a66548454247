// Stand-in for the LitePal library (org.litepal): written from this project's callers.
package org.litepal;

import android.content.Context;

/** Holds the application context the database is opened with; call initialize from Application.onCreate. */
public class LitePal {

    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        return context;
    }
}
