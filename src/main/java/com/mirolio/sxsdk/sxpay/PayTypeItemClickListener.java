package com.mirolio.sxsdk.sxpay;

import android.view.View;
import android.widget.AdapterView;

/**
 * Chooses the tapped bound card as the way to pay: the card row is marked (adapter tag), the
 * balance and WeChat marks are cleared, and the pay button then pays with that card (flag 2).
 */
final class PayTypeItemClickListener implements AdapterView.OnItemClickListener {

    final PayDetailFragment fragment;

    PayTypeItemClickListener(PayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flag 2 makes the pay button use the bound card rather than balance or WeChat.
        fragment.goPayFlag = 2;
        fragment.adapter.tag = position;
        // Redraws the rows so the mark follows the new tag.
        fragment.adapter.notifyDataSetChanged();
        fragment.blanceImg.setVisibility(View.GONE);
        fragment.weixinImg.setVisibility(View.GONE);
    }
}
