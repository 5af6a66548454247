/*
 * Pull-to-refresh listener that resets the fragment's indexPage to 1 and requests the bank card
 * list again through JsonData.SELECTBANKLIST, passing the fragment's handler.
 */
package com.mirolio.sxsdk.mybankcard;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mirolio.sxsdk.http.JsonData;

final class MyBankCardListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyBankCardListFragment fragment;

    MyBankCardListRefreshListener(MyBankCardListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onRefresh() {
        this.fragment.indexPage = 1;
        JsonData.SELECTBANKLIST(this.fragment.activity, this.fragment.hand);
    }
}
