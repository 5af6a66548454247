// Stand-in for the PictureSelector library (com.luck.picture.lib): written from this project's callers.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick files with the system picker (ACTION_GET_CONTENT), copies each into the
 * app's cache so it has a file path, makes a compressed JPEG copy when asked, and returns them as
 * LocalMedia to the screen that called forResult. Has no layout of its own.
 */
public class PictureSelectorActivity extends Activity {

    private static final String TAG = "PictureSelector";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the system picker is already open
        }
        Intent in = getIntent();
        int mimeType = in.getIntExtra(PictureSelectionModel.EXTRA_MIME_TYPE, PictureMimeType.TYPE_IMAGE);
        boolean multiple = in.getIntExtra(PictureSelectionModel.EXTRA_MODE, PictureConfig.MULTIPLE) == PictureConfig.MULTIPLE
                && in.getIntExtra(PictureSelectionModel.EXTRA_MAX, 1) > 1;
        // Unlike the PictureSelector library, whose activity shows its own in-app grid of the
        // device's media, this stub passes the choice to the system picker through
        // ACTION_GET_CONTENT, and the picker app decides how the files are offered.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(mimeType == PictureMimeType.TYPE_IMAGE ? "image/*" : "*/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Intent in = getIntent();
        final int max = Math.max(1, in.getIntExtra(PictureSelectionModel.EXTRA_MAX, 1));
        final boolean compress = in.getBooleanExtra(PictureSelectionModel.EXTRA_COMPRESS, false);
        final int maxKB = in.getIntExtra(PictureSelectionModel.EXTRA_COMPRESS_KB, 100);
        new Thread(() -> {
            final ArrayList<LocalMedia> result = new ArrayList<>();
            File dir = new File(getCacheDir(), "picture_selector");
            dir.mkdirs();
            for (int i = 0; i < uris.size() && result.size() < max; i++) {
                try {
                    File copy = copyToFile(uris.get(i), dir, i);
                    String compressPath = compress ? compressImage(copy, dir, i, maxKB) : null;
                    result.add(new LocalMedia(copy.getAbsolutePath(), compressPath));
                } catch (IOException e) {
                    Log.e(TAG, "cannot read " + uris.get(i), e);
                }
            }
            runOnUiThread(() -> {
                Intent out = new Intent();
                out.putExtra(PictureSelector.EXTRA_RESULT, result);
                setResult(RESULT_OK, out);
                finish();
            });
        }).start();
    }

    private File copyToFile(Uri uri, File dir, int index) throws IOException {
        ContentResolver resolver = getContentResolver();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + (ext != null ? ext : "jpg"));
        try (InputStream is = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(file)) {
            if (is == null) {
                throw new IOException("no stream");
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        }
        return file;
    }

    /**
     * JPEG copy of an image, scaled and re-encoded until it is at most maxKB (or as small as the
     * lowest quality gives); null when the file is not a decodable image.
     */
    private static String compressImage(File source, File dir, int index, int maxKB) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= 1280) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > maxKB * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        File out = new File(dir, System.currentTimeMillis() + "_" + index + "_c.jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        }
        return out.getAbsolutePath();
    }
}
