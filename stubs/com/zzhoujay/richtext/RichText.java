// Stand-in for the RichText library (com.zzhoujay.richtext): written from this project's callers.
// Renders an HTML string into a TextView with android.text.Html; <img> pictures are loaded with
// Glide and sized by size(width, height).
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RichText {
    /** Image loads still running, by the Context of the TextView they are for. */
    private static final Map<Object, List<SimpleTarget<Bitmap>>> LOADS = new WeakHashMap<>();

    private final String html;
    private boolean showBorder = true;
    private int width = Integer.MAX_VALUE;
    private int height = Integer.MIN_VALUE;

    private RichText(String html) {
        this.html = html == null ? "" : html;
    }

    /** Images go through Glide, which keeps its own disk cache, so there is no folder to set up. */
    public static void initCacheDir(Context context) {
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    /** Whether a thin frame is drawn round each picture. */
    public RichText showBorder(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    /**
     * Picture size in pixels: width Integer.MAX_VALUE fills the TextView's width, height
     * Integer.MIN_VALUE keeps the picture's proportions.
     */
    public RichText size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void into(final TextView textView) {
        final Context key = textView.getContext();
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return load(textView, key, source);
            }
        };
        Spanned text = Build.VERSION.SDK_INT >= 24
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, getter, null)
                : Html.fromHtml(html, getter, null);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Stops the picture loads started for text views of this context (an Activity, say). */
    public static void clear(Object tag) {
        List<SimpleTarget<Bitmap>> targets;
        synchronized (LOADS) {
            targets = LOADS.remove(tag);
        }
        if (targets != null && tag instanceof Context) {
            for (SimpleTarget<Bitmap> t : targets) {
                Glide.with(((Context) tag).getApplicationContext()).clear(t);
            }
        }
    }

    private Drawable load(final TextView textView, final Context key, String source) {
        final Picture picture = new Picture(showBorder);
        if (source == null || source.isEmpty()) {
            return picture;
        }
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                int w = width == Integer.MAX_VALUE
                        ? textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight()
                        : width;
                if (w <= 0) {
                    w = resource.getWidth();
                }
                int h = height == Integer.MIN_VALUE
                        ? Math.round(w * resource.getHeight() / (float) resource.getWidth())
                        : height;
                picture.set(new BitmapDrawable(textView.getResources(), resource), w, h);
                // Lay the text out again so the line gets the picture's height.
                textView.setText(textView.getText());
            }
        };
        synchronized (LOADS) {
            List<SimpleTarget<Bitmap>> list = LOADS.get(key);
            if (list == null) {
                list = new ArrayList<>();
                LOADS.put(key, list);
            }
            list.add(target);
        }
        Glide.with(key.getApplicationContext()).asBitmap().load(source).into(target);
        return picture;
    }

    /** Stands in the text for one picture; empty until the picture arrives. */
    private static final class Picture extends Drawable {
        private final boolean border;
        private final Paint borderPaint = new Paint();
        private Drawable image;

        Picture(boolean border) {
            this.border = border;
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.LTGRAY);
            setBounds(0, 0, 0, 0);
        }

        void set(Drawable image, int width, int height) {
            this.image = image;
            image.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
                if (border) {
                    canvas.drawRect(getBounds(), borderPaint);
                }
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
