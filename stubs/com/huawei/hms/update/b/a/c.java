// Stand-in for the Huawei Mobile Services SDK's update interfaces (com.huawei.hms.update.b.a):
// written from this project's callers (com.huawei.hms.update.d). The vendor's obfuscated names are
// kept. An update service: cancel, check for an update, download one to a file.
package com.huawei.hms.update.b.a;

import java.io.File;

public interface c {
    /** Cancels what is running. */
    void a();

    /** Checks for an update; the result goes to listener. */
    void a(a listener);

    /** Downloads update into file, reporting progress to callback. */
    void a(d update, File file, b callback);
}
