/*
 * Clips an image view's drawing to a circle when the view is square and to a rounded rectangle
 * otherwise; the clip path is rebuilt on each size change and applied around the normal image
 * drawing.
 */
package com.torroren.android.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView drawn round: a square view (the avatars) shows its image in a circle, any other
 * shape gets rounded corners.
 */
public class RoundImageView extends AppCompatImageView {

    private static final float CORNER_DP = 8f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        bounds.set(0, 0, w, h);
        // A 100x100 view gets a circle centred at (50, 50) with radius 50; a 200x100 view at
        // density 3 gets corners of 8 × 3 = 24 px.
        if (w == h) {
            clipPath.addCircle(w / 2f, h / 2f, w / 2f, Path.Direction.CW);
        } else {
            float r = CORNER_DP * getResources().getDisplayMetrics().density;
            clipPath.addRoundRect(bounds, r, r, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change the path is empty, so the image is drawn unclipped.
        if (clipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // Saving and restoring keeps the clip from reaching anything drawn on the canvas
        // afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
