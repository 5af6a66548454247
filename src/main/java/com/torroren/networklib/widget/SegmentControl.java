/*
 * Shows equal-width segments in a rounded border, one selected at a time. The labels come from
 * setText or from android:text split on '|', and the accent colour from android:textColor.
 * Selection is held in mSelectedIndex, and refresh repaints every segment from it. A click selects
 * first and then tells the listener. setSelectedIndex changes only the display.
 */
package com.torroren.networklib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Segmented tabs in a row: one selected at a time, a click on a segment selects it and reports
 * its index. The segments are made in code; from XML it reads {@code android:text} (labels
 * separated by '|') and {@code android:textColor} (the accent colour).
 */
public class SegmentControl extends LinearLayout {

    /**
     * Used for the border and segments when no textColor is given.
     */
    private static final int DEFAULT_COLOR = 0xFF68C268;
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.text};

    /**
     * Told when the user clicks a segment.
     */
    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    /**
     * Read by both the border and refresh, so it must be set before either one runs.
     */
    private int mColor = DEFAULT_COLOR;
    private int mSelectedIndex;
    private OnSegmentControlClickListener mListener;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The colour is read before the border is built and setText runs, because both use it.
     */
    public SegmentControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        CharSequence labels = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
            mColor = a.getColor(0, DEFAULT_COLOR);
            labels = a.getText(1);
            a.recycle();
        }
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(dp(4));
        border.setStroke(dp(1), mColor);
        border.setColor(Color.TRANSPARENT);
        setBackground(border);
        setPadding(dp(1), dp(1), dp(1), dp(1));
        if (!TextUtils.isEmpty(labels)) {
            // The pipe is escaped because split takes a regex; "Day|Week|Month" gives three
            // segments, and "A||B" gives an empty middle segment.
            setText(labels.toString().split("\\|"));
        }
    }

    /**
     * Replaces the segments by one per text; the first is selected.
     */
    public void setText(String... texts) {
        // Earlier segments and their click handlers are dropped, so repeated calls never
        // accumulate.
        removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            // The loop index is copied into a final variable so each click handler keeps its own
            // position.
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(texts[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(dp(12), dp(6), dp(12), dp(6));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The display is updated before the listener runs, so the listener already
                    // sees the new selection.
                    setSelectedIndex(index);
                    if (mListener != null) {
                        mListener.onSegmentControlClick(index);
                    }
                }
            });
            // Width 0 with weight 1 shares the row equally among all segments.
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Selection always returns to the first segment; with no texts there are no children, and
        // refresh changes nothing.
        mSelectedIndex = 0;
        refresh();
    }

    /**
     * Shows that segment as selected (the listener is not told).
     */
    public void setSelectedIndex(int index) {
        // Out-of-range indexes are ignored, and the current selection stays.
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        mSelectedIndex = index;
        refresh();
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Repaints every segment: the selected one gets white text on a filled accent background, the
     * others accent text on none.
     */
    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            boolean selected = i == mSelectedIndex;
            tv.setSelected(selected);
            tv.setTextColor(selected ? Color.WHITE : mColor);
            if (selected) {
                GradientDrawable bg = new GradientDrawable();
                // A 3dp radius sits inside the 4dp border corner less the 1dp padding, so the fill
                // follows the outline.
                bg.setCornerRadius(dp(3));
                bg.setColor(mColor);
                tv.setBackground(bg);
            } else {
                tv.setBackground(null);
            }
        }
    }

    /**
     * Rounds to the nearest pixel; for example 4dp at density 2.75 is 11.0, plus 0.5, which
     * truncates to 11 px.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
