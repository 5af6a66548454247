package com.mirolio.sxsdk.utils;

import java.io.File;
import java.io.IOException;

/**
 * Files kept by the SDK on the device.
 */
public class CacheData {

    /**
     * The file name (e.g. "/temp2.jpg") in the folder dirPath, creating the folder and an empty file
     * when they do not exist yet; the file is returned even if it could not be created.
     */
    public static File CreateText(String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // fileName is joined without a separator, so it must start with "/": "/a" and "/temp2.jpg"
        // give "/a/temp2.jpg".
        File file = new File(dirPath + fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // Failure is only logged; the caller finds out when it writes to the file.
                Logs.e("CacheData", "cannot create " + file.getPath(), e);
            }
        }
        return file;
    }
}
