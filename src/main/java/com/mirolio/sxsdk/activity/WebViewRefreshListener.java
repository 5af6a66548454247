/*
 * Pull-to-refresh handler that reloads the current page of CommonWebViewMainActivity's myWebView
 * each time the SwipeRefreshLayout triggers a refresh.
 */
package com.mirolio.sxsdk.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class WebViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final CommonWebViewMainActivity activity;

    WebViewRefreshListener(CommonWebViewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.myWebView.reload();
    }
}
