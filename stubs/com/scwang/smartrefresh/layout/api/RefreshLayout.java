// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): written from this project's callers.
package com.scwang.smartrefresh.layout.api;

/** The refresh container as the refresh and load-more listeners receive it. */
public interface RefreshLayout {
    /** Ends the refresh that the refresh listener was told about. */
    RefreshLayout finishRefresh();

    /** Ends the load-more that the load-more listener was told about. */
    RefreshLayout finishLoadmore();
}
