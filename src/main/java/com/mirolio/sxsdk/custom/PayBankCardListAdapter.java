/*
 * Turns a bound-card list into rows of sx_item_pay_bankcard. Each row shows the card name with the
 * number's last four characters, a logo fetched by Picasso when imgUrl is set, and a check mark.
 * The constructor keeps the caller's list reference rather than a copy, so the caller's changes
 * show after notifyDataSetChanged.
 */
package com.mirolio.sxsdk.custom;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Bound cards offered as payment methods on the payment details screen. tag is the selected row
 * (-1 for none); the screen sets it and calls notifyDataSetChanged to move the mark.
 */
public class PayBankCardListAdapter extends BaseAdapter {

    /**
     * Any value that is not a row position, -1 included, leaves every check mark hidden.
     */
    public int tag = -1;
    private final Activity activity;
    private final List<MyBankCardEntity> cards;

    public PayBankCardListAdapter(Activity activity, List<MyBankCardEntity> cards) {
        this.activity = activity;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView, which use the list directly, are
        // never asked for a position.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than the card.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.sx_item_pay_bankcard, parent, false);
        }
        MyBankCardEntity card = cards.get(position);
        ImageView logo = (ImageView) convertView.findViewById(R.id.pay_bankcard_item_logo);
        TextView name = (TextView) convertView.findViewById(R.id.pay_bankcard_item_name);
        ImageView check = (ImageView) convertView.findViewById(R.id.pay_bankcard_item_check);
        // A name "X" with number "6222021234567890" reads "X (7890)"; a null number gives "X ()".
        name.setText(card.getCardName() + " (" + tail(card.getCardNumber()) + ")");
        if (!TextUtils.isEmpty(card.getImgUrl())) {
            Picasso.get().load(card.getImgUrl()).resize(30, 30).into(logo);
        }
        check.setVisibility(position == tag ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /** Last four digits of the card number, or the whole text when shorter. */
    static String tail(String cardNumber) {
        if (cardNumber == null) {
            return "";
        }
        // "12345" gives "2345"; "123" or "1234" come back whole.
        return cardNumber.length() > 4 ? cardNumber.substring(cardNumber.length() - 4) : cardNumber;
    }
}
