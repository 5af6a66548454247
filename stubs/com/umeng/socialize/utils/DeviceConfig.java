// Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize.utils): written from this
// project's callers. The application context the SDK keeps; UMShareAPI.get() sets it.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
