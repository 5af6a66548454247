/*
 * Item click listener for the card list that passes the tapped row's position to the fragment's
 * checkCardIsSign and ignores the row id and view.
 */
package com.mirolio.sxsdk.mybankcard;

import android.view.View;
import android.widget.AdapterView;

final class MyBankCardListItemClickListener implements AdapterView.OnItemClickListener {
    final MyBankCardListFragment fragment;

    MyBankCardListItemClickListener(MyBankCardListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.checkCardIsSign(position);
    }
}
