// Stand-in for the Huawei Mobile Services SDK's update constants (com.huawei.hms.update): written
// from this project's callers (com.huawei.hms.update.d). The vendor's obfuscated name is kept.
package com.huawei.hms.update;

public class c_2 {
    /** The name of the downloaded update's local file. */
    public static final String c = "update/update.apk";
}
