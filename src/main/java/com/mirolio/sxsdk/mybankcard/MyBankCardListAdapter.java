/*
 * Adapts a list of MyBankCardEntity to rows of the card list, reusing recycled row views. Each row
 * shows the bank name, the card type from SxUtils.cardTypeName, a masked number and a
 * Picasso-loaded logo. The list is held by reference, so changes the caller makes to it appear on
 * the next redraw.
 */
package com.mirolio.sxsdk.mybankcard;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.custom.MyBankCardEntity;
import com.mirolio.sxsdk.utils.SxUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of the "my bank cards" list: bank logo, bank name, card type and the card number's last
 * four digits.
 */
final class MyBankCardListAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<MyBankCardEntity> cards;

    MyBankCardListAdapter(Activity activity, List<MyBankCardEntity> cards) {
        this.activity = activity;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing instead of failing.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as-is; every text field is rewritten below so that no previous
        // card's data remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.sx_item_my_bankcard, parent, false);
        }
        MyBankCardEntity card = cards.get(position);
        ImageView logo = (ImageView) convertView.findViewById(R.id.my_bankcard_item_logo);
        TextView name = (TextView) convertView.findViewById(R.id.my_bankcard_item_name);
        TextView type = (TextView) convertView.findViewById(R.id.my_bankcard_item_type);
        TextView number = (TextView) convertView.findViewById(R.id.my_bankcard_item_number);
        name.setText(card.getCardName());
        type.setText(SxUtils.cardTypeName(card.getCardType()));
        String no = card.getCardNumber() == null ? "" : card.getCardNumber();
        // Same mask as the details screen: a 16-digit number shows only its last four digits, and
        // a number of four or fewer digits is shown whole after the stars.
        number.setText("**** **** **** " + (no.length() > 4 ? no.substring(no.length() - 4) : no));
        if (!TextUtils.isEmpty(card.getImgUrl())) {
            Picasso.get().load(card.getImgUrl()).resize(40, 40).into(logo);
        }
        return convertView;
    }
}
