/*
 * Watches the bank card number field of the bind-card fragment and updates the dependent views
 * based on the number's current length.
 */
package com.mirolio.sxsdk.realauth;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mirolio.sxsdk.utils.SXAppClient;

final class CardNumberWatcher implements TextWatcher {
  private  final RealNameBindCardFragment fragment;

    CardNumberWatcher(RealNameBindCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        //信息如果发生变化则要重新提交
        if (fragment.infochangeflag) {
            // The change flag is set before the length checks, so a change is recorded even when
            // the number is still too short to look up.
            SXAppClient.flagocr = "1";
        }
        // Below 10 characters any earlier bin result no longer fits, so bankFlag is reset and the
        // date, CVV and code inputs are cleared and hidden.
        if (s.length() < 10) {
            fragment.bankFlag = "1";
            fragment.bankLogoLin.setVisibility(View.GONE);
            fragment.bankTypeTv.setVisibility(View.GONE);
            fragment.reditCardDate.setText("");
            fragment.reditCardcvv.setText("");
            fragment.bankCodeEdt.setText("");
            fragment.rediteDateLayout.setVisibility(View.GONE);
            fragment.rediteCvv2Layout.setVisibility(View.GONE);
        }
        // Only the exact lengths 10, 16 and 19 call GetCardBin, so typing a 17th or 18th character
        // sends no new lookup.
        if (s.length() == 10 || s.length() == 16 || s.length() == 19) {
            if (!TextUtils.isEmpty(fragment.bankCardNumEdt.getText().toString())) {
                fragment.GetCardBin(fragment.bankCardNumEdt.getText().toString());
            }
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {


    }

}
