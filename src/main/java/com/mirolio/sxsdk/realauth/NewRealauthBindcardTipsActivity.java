/*
 * Tip page shown before binding a bank card. It hides the title back area and blanks the right
 * title action. It states which phone number the card must be registered with, and leaves forward
 * navigation to BindCardTipsNextListener.
 */
package com.mirolio.sxsdk.realauth;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.utils.SXAppClient;

public class NewRealauthBindcardTipsActivity extends Activity {
	Activity activity;
	private String payPsdFlag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newrealauth_bindcard_tips_activity);
		activity=this;
		initView();
	}
	
	private void initView() {
		LinearLayout title_other_lin2=(LinearLayout)findViewById(R.id.new_back_all_title_lin);
		title_other_lin2.setVisibility(View.GONE);
		TextView next_tv=(TextView)findViewById(R.id.new_all_title_right);
		next_tv.setText("");
		next_tv.setOnClickListener(new NoopClickListener(this));
		
		TextView tv=(TextView)findViewById(R.id.newrealauth_bindcard_tips_tv);
		// SXAppClient.PHONENO must be non-null and at least four characters long. Only its last
		// four characters are shown, so a number ending in 5678 shows 5678.
		tv.setText("*该银行卡的预留手机号需为尾号为"+SXAppClient.PHONENO.substring(SXAppClient.PHONENO.length()-4)+"的号码");
		
		Button btn_next=(Button)findViewById(R.id.newrealauth_bindcard_tips_btn);
		btn_next.setOnClickListener(new BindCardTipsNextListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back key-down is consumed, so the page cannot be left that way. Every other event
		// returns false and skips superclass handling.
		boolean flag=false;
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN)
		{
			flag=true;
		}
		return flag;
	}


}
