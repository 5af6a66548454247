package com.torroren.android.main.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide target for the full-screen guide pages: the loaded bitmap fills the page, cropped around
 * its centre so that it keeps its proportions.
 */
public class MyBitmapImageViewTarget extends BitmapImageViewTarget {

    public MyBitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        // Set before the bitmap is handed on, so the very first frame is already drawn
        // centre-cropped.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        super.setResource(resource);
    }
}
