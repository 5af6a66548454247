package com.torroren.android.main.widget.cropcamera.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helper of the crop camera.
 */
public class AllHelper {

    /**
     * Writes the bitmap as a JPEG into the folder dir (under the external storage, or under the
     * app's temporary directory when that cannot be written) and returns the file's path, or an
     * empty string when it could not be written.
     */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        // && binds before ||. The fallback is used when the folder neither exists nor can be made,
        // or when it is not writable.
        if (!folder.isDirectory() && !folder.mkdirs() || !folder.canWrite()) {
            folder = new File(System.getProperty("java.io.tmpdir"), dir);
            folder.mkdirs();
        }
        // The name is the time in milliseconds, so two saves in the same millisecond write the
        // same file.
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // The caller must treat the empty string as a failure to write.
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
