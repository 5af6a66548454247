// Stand-in for the PictureSelector library (com.luck.picture.lib): written from this project's callers.
package com.luck.picture.lib.config;

/** Selection mode value for choosing several files. */
public final class PictureConfig {
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
