// Stand-in for the PictureSelector library (com.luck.picture.lib): written from this project's callers.
package com.luck.picture.lib.config;

/** Kinds of media openGallery can offer. */
public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    private PictureMimeType() {
    }
}
