// Stand-in for the SimpleCropView library (com.isseiaoki.simplecropview): written from this project's callers.
// An ImageView that shows its bitmap whole, marks a crop frame over it (dimming the rest) and
// returns the part of the bitmap inside the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /** Shape of the crop frame. */
    public enum CropMode {
        /** The largest 4:3 frame that fits in the image, centred. */
        RATIO_4_3,
        /** The whole image. */
        FIT_IMAGE
    }

    private CropMode cropMode = CropMode.FIT_IMAGE;
    private final RectF frame = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode == null ? CropMode.FIT_IMAGE : mode;
        invalidate();
    }

    /** The image's rectangle in view coordinates, or null when there is no image. */
    private RectF imageRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        return r;
    }

    private boolean updateFrame() {
        RectF image = imageRect();
        if (image == null) {
            return false;
        }
        if (cropMode == CropMode.RATIO_4_3) {
            float w = image.width();
            float h = w * 3f / 4f;
            if (h > image.height()) {
                h = image.height();
                w = h * 4f / 3f;
            }
            frame.set(image.centerX() - w / 2, image.centerY() - h / 2, image.centerX() + w / 2, image.centerY() + h / 2);
        } else {
            frame.set(image);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateFrame()) {
            return;
        }
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimPath.addRect(frame, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);
        canvas.drawRect(frame, framePaint);
    }

    /** The part of the bitmap inside the crop frame, or null when no bitmap is shown. */
    public Bitmap getCroppedBitmap() {
        Drawable d = getDrawable();
        if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) d).getBitmap();
        if (getWidth() == 0 || getHeight() == 0 || !updateFrame()) {
            // Not laid out yet: the frame is worked out on the bitmap itself.
            return cropOnBitmap(source);
        }
        RectF inBitmap = new RectF(frame);
        inBitmap.offset(-getPaddingLeft(), -getPaddingTop());
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapRect(inBitmap);
        // The drawable may be scaled for density; map drawable units to bitmap pixels.
        float sx = source.getWidth() / (float) d.getIntrinsicWidth();
        float sy = source.getHeight() / (float) d.getIntrinsicHeight();
        return cut(source, inBitmap.left * sx, inBitmap.top * sy, inBitmap.right * sx, inBitmap.bottom * sy);
    }

    private Bitmap cropOnBitmap(Bitmap source) {
        float w = source.getWidth();
        float h = source.getHeight();
        if (cropMode == CropMode.RATIO_4_3) {
            float fw = w;
            float fh = w * 3f / 4f;
            if (fh > h) {
                fh = h;
                fw = h * 4f / 3f;
            }
            return cut(source, (w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        }
        return cut(source, 0, 0, w, h);
    }

    private static Bitmap cut(Bitmap source, float left, float top, float right, float bottom) {
        int l = Math.max(0, Math.round(left));
        int t = Math.max(0, Math.round(top));
        int r = Math.min(source.getWidth(), Math.round(right));
        int b = Math.min(source.getHeight(), Math.round(bottom));
        if (r <= l || b <= t) {
            return null;
        }
        return Bitmap.createBitmap(source, l, t, r - l, b - t);
    }
}
