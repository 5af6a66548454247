/*
 * Builds a horizontal settings row in code: a stretching, ellipsized label, a grey right-hand text
 * and a right icon that stays hidden until one is set. The label and its colour come from XML; the
 * right text, the icon and the click listener are set afterwards through the setters. The whole
 * row, not a child, receives the click.
 */
package com.torroren.networklib.widget.supertextlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: a label on the left, a text and an icon on the right, the whole row
 * clickable. The children are made in code; from XML it reads {@code android:text} (the label)
 * and {@code android:textColor}.
 */
public class SuperTextView extends LinearLayout {

    /**
     * Label colour when no textColor is given.
     */
    private static final int DEFAULT_COLOR = 0xFF333333;
    /**
     * The right-hand text is always this grey; textColor does not change it.
     */
    private static final int RIGHT_COLOR = 0xFF999999;
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.text};

    /**
     * Told when the row is clicked.
     */
    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    private TextView mLeftText;
    private TextView mRightText;
    private ImageView mRightIcon;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes are read before any child is created, because the label uses the colour and
     * text.
     */
    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = DEFAULT_COLOR;
        CharSequence label = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
            color = a.getColor(0, DEFAULT_COLOR);
            label = a.getText(1);
            a.recycle();
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        // A 16dp side padding is applied only when neither side was set; if either side has
        // padding from XML, both are left as they are.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(16), getPaddingTop(), dp(16), getPaddingBottom());
        }

        mLeftText = new TextView(context);
        mLeftText.setTextColor(color);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftText.setSingleLine(true);
        mLeftText.setEllipsize(TextUtils.TruncateAt.END);
        if (label != null) {
            mLeftText.setText(label);
        }
        // Zero width with weight 1 makes the label take all the spare room, pushing the right text
        // and icon to the end; long labels are cut with an ellipsis.
        addView(mLeftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mRightText = new TextView(context);
        mRightText.setTextColor(RIGHT_COLOR);
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightText.setSingleLine(true);
        addView(mRightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRightIcon = new ImageView(context);
        mRightIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Hidden with GONE, so it takes no space and its 8dp margin does not count until
        // setRightIcon runs.
        mRightIcon.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(dp(24), dp(24));
        lp.leftMargin = dp(8);
        addView(mRightIcon, lp);
    }

    /**
     * Sets the text on the right.
     */
    public void setRightString(String text) {
        mRightText.setText(text);
    }

    /**
     * Shows the drawable resource as the icon on the right.
     */
    public void setRightIcon(int resId) {
        // Also makes the icon visible; there is no setter here that hides it again.
        mRightIcon.setImageResource(resId);
        mRightIcon.setVisibility(VISIBLE);
    }

    public void setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        // Null removes any click handler that was set before.
        if (listener == null) {
            setOnClickListener(null);
            return;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row passes itself, so one listener can serve several rows and tell them
                // apart.
                listener.onClickListener(SuperTextView.this);
            }
        });
    }

    /**
     * Converts dp to pixels rounded to the nearest pixel, as in SegmentControl.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
