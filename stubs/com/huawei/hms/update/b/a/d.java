// Stand-in for the Huawei Mobile Services SDK's update interfaces (com.huawei.hms.update.b.a):
// written from this project's callers (com.huawei.hms.update.d). The vendor's obfuscated names are
// kept. An update that was found; the callers only pass it on.
package com.huawei.hms.update.b.a;

public class d {
}
