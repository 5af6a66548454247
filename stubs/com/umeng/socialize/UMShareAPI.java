// Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize): written from this project's
// callers. No share or sign-in is ever in progress here, so there is no result to take back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.DeviceConfig;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    /** Keeps the application context in DeviceConfig.context, as the SDK does. */
    public static UMShareAPI get(Context context) {
        if (context != null) {
            DeviceConfig.context = context.getApplicationContext();
        }
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
