// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): written from this project's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the user pulls the content down past the threshold. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
