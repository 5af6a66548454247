// Stand-in for the BadgeView library (q.rorbin.badgeview): written from this project's callers.
// A view laid over its target that draws a red rounded count in the top right corner.
// There is no drag-to-dismiss here, so the drag listener is kept but never called.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays itself over a target ViewGroup and draws a red rounded count, capped at 99+, near the
 * target's top right corner.
 */
public class QBadgeView extends View implements Badge {
    private int number;
    private boolean hidden;
    private float offsetX;
    private float offsetY;
    private OnDragStateChangedListener dragListener;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        hidden = false;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (!(targetView instanceof ViewGroup)) {
            throw new IllegalArgumentException("the badge target must be a ViewGroup");
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ((ViewGroup) targetView).addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        this.dragListener = listener;
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored here; the BadgeView library plays a dismiss animation when
        // it is true.
        hidden = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Negative numbers draw nothing in this stub, unlike the BadgeView library, where a
        // negative number shows a dot.
        if (hidden || number <= 0) {
            return;
        }
        String text = number > 99 ? "99+" : String.valueOf(number);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float pad = textHeight * 0.3f;
        float height = textHeight + pad;
        float width = Math.max(height, textPaint.measureText(text) + pad * 2);
        float right = getWidth() - offsetX;
        float top = offsetY;
        rect.set(right - width, top, right, top + height);
        canvas.drawRoundRect(rect, height / 2, height / 2, backgroundPaint);
        canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
