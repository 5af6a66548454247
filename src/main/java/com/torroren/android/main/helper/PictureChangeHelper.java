/*
 * Writes a bitmap as a JPEG named picName and asks the media scanner to index it. It tries the
 * shared Pictures folder first, then the app's external Pictures folder, then internal storage.
 */
package com.torroren.android.main.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class PictureChangeHelper {

    /**
     * 把图片存为 jpg 放进系统相册目录，并通知相册刷新。失败时抛出异常（bitmap 为空也一样）。
     */
    public static void saveBmp2Gallery(Context context, Bitmap bmp, String picName) throws IOException {
        if (bmp == null) {
            throw new IOException("bitmap is null");
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // No extension is added to picName, and an existing file with that name is overwritten.
        File file = new File(dir, picName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
        // Sent only after the file is closed, so the scanner sees complete data.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
