/*
 * Tells a listener to load more once scrolling stops with the adapter's last item on screen. It
 * checks only when the scroll state becomes idle, and it finds the last visible position for
 * linear, grid and staggered-grid layout managers.
 */
package com.torroren.networklib.widget.swipelistview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * A RecyclerView that asks for more items when it comes to rest showing its last item.
 */
public class SwipRecyclerView extends RecyclerView {

    /**
     * Told when the list has been scrolled to its end.
     */
    public interface LoadingListener {
        void onLoadMore();
    }

    private LoadingListener mLoadingListener;

    public SwipRecyclerView(Context context) {
        super(context);
    }

    public SwipRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.mLoadingListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the move to idle counts, so the check runs once per stop rather than on each scroll
        // frame.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        // With 20 items and position 19 visible, onLoadMore runs; an empty adapter never triggers,
        // and a later stop at the end triggers it again.
        if (count > 0 && lastVisiblePosition() >= count - 1) {
            mLoadingListener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int last = -1;
            // Passing null makes the manager allocate the array, with one last position per span;
            // the largest is taken.
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        // For any other layout manager, -1 is below every last index, so no load is requested.
        return -1;
    }
}
