/*
 * Holds a single on_off text switch inside ImageControl, with no logic to read it.
 */
package com.torroren.android.main.mvp.entity;

public class ImageCenterData {

    public static class ImageControl {
        public String on_off;
    }
}
