/*
 * Focus handler that recolours the address label and swaps its underline image. It looks up both
 * views by id on every call instead of using fields on the activity.
 */
package com.mirolio.sxsdk.realauth;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

final class AddressLabelFocusListener implements View.OnFocusChangeListener {
    final SmallloanRealauthActivity activity;

    AddressLabelFocusListener(SmallloanRealauthActivity smallloanRealauthActivity) {
        this.activity = smallloanRealauthActivity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus applies one fixed hex colour and the blue-named line image; losing focus
        // applies the other colour and the grag-named image.
        if (hasFocus) {
            ((TextView) this.activity.findViewById(R.id.tv_addr)).setTextColor(Color.parseColor("#2D97FA"));
            this.activity.findViewById(R.id.line_addr).setBackgroundResource(R.mipmap.regist_one_line_blue_img);
            return;
        }
        ((TextView) this.activity.findViewById(R.id.tv_addr)).setTextColor(Color.parseColor("#666666"));
        // This branch runs on every focus loss, so the line always returns to the same image.
        this.activity.findViewById(R.id.line_addr).setBackgroundResource(R.mipmap.regist_one_line_grag_img);
    }
}
