// Stand-in for the Huawei Mobile Services SDK's update file provider (com.huawei.hms.update.provider):
// written from this project's callers (com.huawei.hms.update.d).
package com.huawei.hms.update.provider;

import android.content.Context;

import java.io.File;

public class UpdateProvider {

    /**
     * The file named name in the app's external cache folder, its folder created; null when there
     * is no external cache folder or it cannot be made.
     */
    public static File getLocalFile(Context context, String name) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            return null;
        }
        File file = new File(root, name);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return null;
        }
        return file;
    }
}
