/*
 * A ListView that adds an inflated footer and asks a listener to load the next page when scrolling
 * settles at the end of the list. onScroll records the position, and onScrollStateChanged checks
 * it when scrolling goes idle, sets isLoading and calls onLoad. The caller must then call
 * refreshComplete, refreshNoMore or resetLoadMore to clear isLoading and update the footer.
 * isEnableMore switches the trigger off entirely, and isLoadMore stays false after refreshNoMore
 * until resetLoadMore runs.
 */
package com.mirolio.sxsdk.ui.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

public class LoadMoreListView extends ListView implements
        AbsListView.OnScrollListener {

    private ProgressBar mPb_footer;
    private TextView mTv_footer;
    private RelativeLayout mRv_footer;
    private boolean isEnableMore = true;
    private boolean isLoading = false;
    public OnRefreshInterface loadListener;

    /**
     * Updated on every scroll event; lastVisibleItem is one past the last visible position, so it
     * equals totalItemCount only while the last row is on screen.
     */
    private int lastVisibleItem, totalItemCount;

    private boolean isLoadMore = true;

    public LoadMoreListView(Context context) {
        super(context);
        initView(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setOnRefreshInterface(OnRefreshInterface loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Only hides the progress bar; the footer text and container keep whatever state they had.
     */
    public void setEnableMore(boolean b) {
        isEnableMore = b;
        mPb_footer.setVisibility(View.GONE);
    }

    /**
     * Restores the starting flags so the scroll trigger can fire again, and hides the whole footer
     * container.
     */
    public void resetLoadMore() {
        isLoading = false;
        isLoadMore = true;
        mTv_footer.setText("加载更多...");
        mPb_footer.setVisibility(View.GONE);
        mRv_footer.setVisibility(View.GONE);
    }

    /**
     * 加载完毕
     */
    public void refreshComplete() {
        // Call this once the page requested by onLoad has arrived; until then isLoading stays true
        // and no further load is requested.
        isLoading = false;

        mPb_footer.setVisibility(View.GONE);
        mTv_footer.setText("加载更多");

        mRv_footer.setVisibility(View.VISIBLE);
    }

    /**
     * 没有更多
     */
    public void refreshNoMore() {
        // Clears isLoadMore, so the scroll trigger stays off until resetLoadMore is called.
        isLoading = false;
        isLoadMore = false;

        mPb_footer.setVisibility(View.GONE);
        mTv_footer.setText("没有更多");

        mRv_footer.setVisibility(View.VISIBLE);
    }

    private void initView(Context mContext) {
        View mLoadingView = LayoutInflater.from(mContext).inflate(R.layout.sxf_load_more, null);

        mRv_footer = (RelativeLayout) mLoadingView.findViewById(R.id.list_load_more_footer);

        mTv_footer = (TextView) mLoadingView.findViewById(R.id.list_load_textView);
        mPb_footer = (ProgressBar) mLoadingView.findViewById(R.id.list_load_progress);
        // The progress bar and text start hidden and are shown only when a load is triggered.
        mPb_footer.setVisibility(View.GONE);
        mTv_footer.setVisibility(View.GONE);
        addFooterView(mLoadingView);
        // The list registers itself as its own scroll listener, and a ListView keeps only one, so
        // a later setOnScrollListener call would replace this and stop load-more.
        setOnScrollListener(this);
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Example: with 20 items and rows 12 to 19 visible, 12 + 8 = 20 matches the total, so the
        // check passes once the scroll state becomes idle.
        if (isEnableMore && totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
            // isLoading blocks repeat requests while a page is pending, and isLoadMore blocks them
            // after refreshNoMore.
            if (!isLoading && isLoadMore) {
                isLoading = true;

                mPb_footer.setVisibility(View.VISIBLE);
                mTv_footer.setVisibility(View.VISIBLE);
                loadListener.onLoad();
            }

        }
    }


    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    public interface OnRefreshInterface {
        void onLoad();
    }

}
