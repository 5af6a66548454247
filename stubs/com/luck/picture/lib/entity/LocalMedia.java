// Stand-in for the PictureSelector library (com.luck.picture.lib): written from this project's callers.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * One chosen file: its local path and, when compression was asked for and done, the path of the
 * compressed copy. Nothing is cropped by this stand-in, so isCut() is false.
 */
public class LocalMedia implements Serializable {

    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCut() {
        return false;
    }
}
