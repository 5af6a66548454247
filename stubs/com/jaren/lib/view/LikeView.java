// Stand-in for the LikeView library (com.jaren.lib.view): written from this project's callers.
// Draws a heart: filled red when checked, a grey outline when not. setChecked plays a short
// bounce when the state changes; the app sets the state itself (a tap only calls the click
// listener).
package com.jaren.lib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeView extends View {
    private static final int CHECKED_COLOR = 0xFFFF4444;
    private static final int UNCHECKED_COLOR = 0xFF999999;

    private boolean checked;
    private float scale = 1f;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** A heart in a unit box centred on (0, 0). */
    private final Path heart = new Path();
    private final Path drawn = new Path();
    private final Matrix matrix = new Matrix();

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
        paint.setStrokeJoin(Paint.Join.ROUND);
        heart.moveTo(0f, 0.35f);
        heart.cubicTo(-0.55f, -0.05f, -0.5f, -0.5f, -0.25f, -0.45f);
        heart.cubicTo(-0.1f, -0.42f, 0f, -0.3f, 0f, -0.22f);
        heart.cubicTo(0f, -0.3f, 0.1f, -0.42f, 0.25f, -0.45f);
        heart.cubicTo(0.5f, -0.5f, 0.55f, -0.05f, 0f, 0.35f);
        heart.close();
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0.6f, 1.15f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setCheckedWithoutAnimator(boolean checked) {
        if (animator != null) {
            animator.cancel();
        }
        this.checked = checked;
        scale = 1f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float s = Math.min(w, h) * 0.9f * scale;
        if (s <= 0) {
            return;
        }
        matrix.setScale(s, s);
        matrix.postTranslate(getPaddingLeft() + w / 2, getPaddingTop() + h / 2);
        heart.transform(matrix, drawn);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(CHECKED_COLOR);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(UNCHECKED_COLOR);
        }
        canvas.drawPath(drawn, paint);
    }
}
