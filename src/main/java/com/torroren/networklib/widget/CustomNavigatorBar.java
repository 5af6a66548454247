package com.torroren.networklib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of a screen: a back arrow and an optional text on the left, the title in the
 * middle, a text and an image on the right. The children are made in code; from XML it reads
 * {@code android:text} (the title), {@code android:textColor} (title, texts and arrow) and, in the
 * app's namespace, {@code leftText}, {@code rightText} (text or string reference),
 * {@code rightImage} (drawable reference), {@code leftImageVisible} and {@code rightTextVisible}
 * (both true unless set). The app attributes are read by name, so this module needs no R.
 */
public class CustomNavigatorBar extends RelativeLayout {

    private static final int DEFAULT_COLOR = 0xFF333333;
    /**
     * Indices 0 and 1 are read below. obtainStyledAttributes needs ascending attribute ids, which
     * this order keeps.
     */
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.text};
    /**
     * res-auto matches app attributes of whatever package the layout belongs to.
     */
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private ImageView mLeftImage;
    private TextView mLeftText;
    private TextView mMidText;
    private TextView mRightText;
    private ImageView mRightImage;

    public CustomNavigatorBar(Context context) {
        this(context, null);
    }

    public CustomNavigatorBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNavigatorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = DEFAULT_COLOR;
        CharSequence title = null;
        if (attrs != null) {
            // The TypedArray must be recycled once the two values are read.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
            color = a.getColor(0, DEFAULT_COLOR);
            title = a.getText(1);
            a.recycle();
        }
        // The children must exist before the app attributes below are applied to them.
        build(context, color, title);
        if (attrs != null) {
            // An absent attribute gives null, which leaves the text empty.
            mLeftText.setText(appText(context, attrs, "leftText"));
            mRightText.setText(appText(context, attrs, "rightText"));
            // The value is 0 when the attribute is absent or not a reference, and then no image is
            // set.
            int image = attrs.getAttributeResourceValue(APP_NS, "rightImage", 0);
            if (image != 0) {
                mRightImage.setImageResource(image);
            }
            // Visible unless the attribute is present and false.
            if (!attrs.getAttributeBooleanValue(APP_NS, "leftImageVisible", true)) {
                mLeftImage.setVisibility(GONE);
            }
            if (!attrs.getAttributeBooleanValue(APP_NS, "rightTextVisible", true)) {
                mRightText.setVisibility(GONE);
            }
        }
    }

    /**
     * An app-namespace text attribute: a string reference is resolved, a literal is taken as is.
     */
    private static CharSequence appText(Context context, AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(APP_NS, name, 0);
        // A literal comes back as is. An absent attribute gives null.
        return res != 0 ? context.getText(res) : attrs.getAttributeValue(APP_NS, name);
    }

    private void build(Context context, int color, CharSequence title) {
        // All sizes are in dp and converted through dp().
        setMinimumHeight(dp(48));
        int iconSize = dp(44);
        int pad = dp(12);

        mLeftImage = new ImageView(context);
        // Ids from generateViewId let the RIGHT_OF and LEFT_OF rules below find these views.
        mLeftImage.setId(generateViewId());
        mLeftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mLeftImage.setPadding(pad, pad, pad, pad);
        // The arrow is stroked 2dp wide in the same colour as the texts.
        mLeftImage.setImageDrawable(new BackArrowDrawable(color, dp(2)));
        LayoutParams lp = new LayoutParams(iconSize, iconSize);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(mLeftImage, lp);

        mLeftText = newText(context, color, 15);
        mLeftText.setPadding(pad, 0, pad, 0);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RIGHT_OF, mLeftImage.getId());
        lp.addRule(CENTER_VERTICAL);
        addView(mLeftText, lp);

        mRightImage = new ImageView(context);
        mRightImage.setId(generateViewId());
        mRightImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mRightImage.setPadding(pad, pad, pad, pad);
        lp = new LayoutParams(iconSize, iconSize);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(mRightImage, lp);

        mRightText = newText(context, color, 15);
        mRightText.setPadding(pad, 0, pad, 0);
        // Same height as the image, so both centre on the same line.
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, iconSize);
        lp.addRule(LEFT_OF, mRightImage.getId());
        lp.addRule(CENTER_VERTICAL);
        // The right text always sits left of the 44dp image box, even when no image is set.
        addView(mRightText, lp);

        // The title is centred on the whole bar, not between its neighbours, so it can overlap
        // them. Its width is capped at 3/5 of the screen width; for example, 1080 px gives 648 px.
        mMidText = newText(context, color, 18);
        mMidText.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        if (title != null) {
            mMidText.setText(title);
        }
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mMidText, lp);
    }

    private TextView newText(Context context, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setId(generateViewId());
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel; for example, 48dp at density 2.75 gives 132.0 + 0.5, which
        // is 132 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The back arrow on the left.
     */
    public ImageView getLeftImageView() {
        return mLeftImage;
    }

    /**
     * The text next to the back arrow (empty unless set).
     */
    public TextView getLeftText() {
        return mLeftText;
    }

    /**
     * The text action on the right (empty unless set).
     */
    public TextView getRightText() {
        return mRightText;
    }

    /**
     * The image action on the right (empty unless set).
     */
    public ImageView getRightImage() {
        return mRightImage;
    }

    /**
     * Sets the title.
     */
    public void setMidText(String text) {
        mMidText.setText(text);
    }

    /**
     * A "<" chevron in the given colour.
     */
    private static final class BackArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        BackArrowDrawable(int color, float strokeWidth) {
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            // All points are relative to the bounds. The chevron spans 30–65% of the width and
            // 15–85% of the height.
            float w = getBounds().width();
            float h = getBounds().height();
            float left = getBounds().left;
            float top = getBounds().top;
            mPath.reset();
            mPath.moveTo(left + w * 0.65f, top + h * 0.15f);
            mPath.lineTo(left + w * 0.3f, top + h * 0.5f);
            mPath.lineTo(left + w * 0.65f, top + h * 0.85f);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Most pixels are left transparent, so the drawable cannot report itself as opaque.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
