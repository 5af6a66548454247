// Stand-in for the Huawei Mobile Services SDK's argument check (com.huawei.hms.a): written from
// this project's callers (com.huawei.hms.update.d). The vendor's obfuscated name is kept.
package com.huawei.hms.a;

public class a_2 {

    /** Throws NullPointerException(message) when object is null. */
    public static void a(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
