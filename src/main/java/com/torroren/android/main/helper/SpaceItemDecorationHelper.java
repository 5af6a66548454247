/*
 * Adds space pixels below every list item, the last one included, because getItemOffsets sets only
 * the bottom offset.
 */
package com.torroren.android.main.helper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的间距（像素），加在每一项的下方。
 */
public class SpaceItemDecorationHelper extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecorationHelper(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
