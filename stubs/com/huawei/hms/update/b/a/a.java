// Stand-in for the Huawei Mobile Services SDK's update interfaces (com.huawei.hms.update.b.a):
// written from this project's callers (com.huawei.hms.update.d). The vendor's obfuscated names are
// kept. The listener of an update check: it hears the outcome code and the update found (or null).
package com.huawei.hms.update.b.a;

public interface a {
    void a(int code, d update);
}
