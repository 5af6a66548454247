/*
 * Shows a tip screen with a blank title on the shared title bar. The back area goes to
 * RealauthTipCloseListener and the acknowledge button goes to RealauthTipAgreementListener, and
 * each listener is given this activity so it can act on it.
 */
package com.mirolio.sxsdk.realauth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

public class RealauthOneTipActivity extends Activity {
	
	private Button nextBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realauth_one_tip);
		
		LinearLayout gobacklay = (LinearLayout)findViewById(R.id.new_back_all_title_lin);
		findViewById(R.id.new_back_all_title_img);
		TextView titleName = (TextView) findViewById(R.id.new_all_title_name);
		titleName.setText("");
		
		gobacklay.setOnClickListener(new RealauthTipCloseListener(this));
		
		//点击我已知晓按钮
		nextBtn = (Button) this.findViewById(R.id.realauth_one_ok_btn_lin);
		nextBtn.setOnClickListener(new RealauthTipAgreementListener(this));

	}

}
