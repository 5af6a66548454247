// Stand-in for the Huawei Mobile Services SDK's update interfaces (com.huawei.hms.update.b.a):
// written from this project's callers (com.huawei.hms.update.d). The vendor's obfuscated names are
// kept. The callback of a download: a status code (202: no local file to download to) with the
// bytes received so far and the total.
package com.huawei.hms.update.b.a;

public interface b {
    void a(int code, int received, int total);
}
