/*
 * Registration-success screen with a real-name authentication button and a second button whose
 * handler is SucEmptyClickListener; onKeyDown overrides key handling.
 */
package com.mirolio.sxsdk.rigister;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.mirolio.sxsdk.R;

/**
 * 注册成功
 * 
 * 
 */
public class RegistSucActivity extends Activity {
	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_suc);
		activity = this;

		Button rentBtn = (Button) findViewById(R.id.regist_suc_auth_btn);
		rentBtn.setOnClickListener(new SucRealauthClickListener(this));

		Button useBtn = (Button) findViewById(R.id.regist_suc_use_tv);
		useBtn.setOnClickListener(new SucEmptyClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back-key press returns false, without calling super; every other key returns true
		// and is reported as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			return false;
		}
		return true;
	}
}
