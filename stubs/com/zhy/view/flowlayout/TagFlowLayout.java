// Stand-in for the FlowLayout library (com.zhy.view.flowlayout): written from this project's callers.
// A FlowLayout whose children come from a TagAdapter.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.attach(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        rebuild();
    }

    void rebuild() {
        removeAllViews();
        if (adapter != null) {
            addViews(adapter);
        }
    }

    /**
     * Views are added as they are, with no click or selection handling, whereas the library wraps
     * each one in a checkable TagView for those.
     */
    private <T> void addViews(TagAdapter<T> a) {
        for (int i = 0; i < a.getCount(); i++) {
            View view = a.getView(this, i, a.getItem(i));
            addView(view);
        }
    }
}
