/*
 * Reads three amount extras from the launching intent and puts each into its own text view under a
 * fixed title, and hands the title bar's back row to MoneyDetailBackListener with this activity.
 */
package com.mirolio.sxsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

/**
 * 余额明细: shows the amounts the balance query returned (extras balanceStr, cfcbalance and
 * totalassets; an empty amount shows 0.00).
 */
public class MoneyDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sx_activity_money_detail);

        LinearLayout backLin = (LinearLayout) findViewById(R.id.all_title_goback_linlay);
        backLin.setOnClickListener(new MoneyDetailBackListener(this));
        ((TextView) findViewById(R.id.all_title_name)).setText("资产明细");

        ((TextView) findViewById(R.id.money_detail_total_tv)).setText(amount(getIntent().getStringExtra("totalassets")));
        ((TextView) findViewById(R.id.money_detail_balance_tv)).setText(amount(getIntent().getStringExtra("balanceStr")));
        ((TextView) findViewById(R.id.money_detail_cfc_tv)).setText(amount(getIntent().getStringExtra("cfcbalance")));
    }

    /**
     * TextUtils.isEmpty covers both null (an extra missing from the intent) and "", so either
     * shows 0.00; any other text, even blanks, is shown as given with no formatting.
     */
    private static String amount(String value) {
        return TextUtils.isEmpty(value) ? "0.00" : value;
    }
}
