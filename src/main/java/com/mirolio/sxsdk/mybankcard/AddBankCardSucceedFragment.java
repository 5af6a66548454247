package com.mirolio.sxsdk.mybankcard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

/**
 * 添加银行卡成功: confirms the card ("cardNo" extra, shown by its last four digits) was bound.
 */
public class AddBankCardSucceedFragment extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sx_activity_add_bankcard_succeed);

        LinearLayout backLin = (LinearLayout) findViewById(R.id.all_title_goback_linlay);
        backLin.setOnClickListener(this);
        ((TextView) findViewById(R.id.all_title_name)).setText("添加银行卡");
        String cardNo = getIntent().getStringExtra("cardNo");
        // A missing extra shows an empty tail instead of throwing.
        if (cardNo == null) {
            cardNo = "";
        }
        ((TextView) findViewById(R.id.add_bankcard_succeed_card_tv))
                .setText("尾号" + (cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo) + "的银行卡已添加成功");
        findViewById(R.id.add_bankcard_succeed_btn).setOnClickListener(this);
        // The content area swallows clicks so they do not reach the views behind it.
        findViewById(R.id.add_bankcard_succeed_rellay).setOnClickListener(new AddBankCardSucceedClickListener(this));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
