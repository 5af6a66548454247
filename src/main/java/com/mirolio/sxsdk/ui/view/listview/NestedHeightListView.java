/*
 * A ListView whose measured height can be capped by a maxHeight attribute or, when inNestscroll is
 * set, left unbounded so that all rows are measured inside a scrolling parent. The constructor
 * reads both attributes once, and onMeasure rewrites the height spec before delegating to
 * ListView.
 */
package com.mirolio.sxsdk.ui.view.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.mirolio.sxsdk.R;

/**
 * 该自定义View 是通过设置MaxHeight属性，来设置该ListView的最大高度；如果最大高度小于等于它撑开后的高度，则按MaxHeight计算高度；否则，按实际需要的高度计算。
 */
public class NestedHeightListView extends ListView {

    /**
     * -1 means unset; getDimension returns any XML value already converted to pixels.
     */
    private float mMaxHeight = -1;

    /**
     * Only used when the maxHeight cap does not apply.
     */
    private boolean isNestscroll = false;

    public NestedHeightListView(Context context) {
        this(context, null);
    }

    public NestedHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.NestedHeightListView, 0, defStyleAttr);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.NestedHeightListView_maxHeight) {
                mMaxHeight = ta.getDimension(attr, -1);
            } else if (attr == R.styleable.NestedHeightListView_inNestscroll) {
                isNestscroll = ta.getBoolean(attr, false);
            }
        }
        ta.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        // The cap applies only when the offered size is at least mMaxHeight. For example,
        // maxHeight 300px with 500px offered gives AT_MOST 300, while 200px offered, or 0 under
        // UNSPECIFIED, falls through to the next branch.
        if (mMaxHeight <= size && mMaxHeight > -1) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Float.valueOf(mMaxHeight).intValue(), View.MeasureSpec.AT_MOST);
        } else if (isNestscroll) {
            // A huge AT_MOST bound makes ListView measure every row and take its full content
            // height; the shift keeps the value within the size bits a MeasureSpec can hold.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        }
        // 否则，使用默认处理
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
