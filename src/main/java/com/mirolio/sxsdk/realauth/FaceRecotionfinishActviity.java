/*
 * Final page after face verification: its button hands off to BindingNavigateListener, and the
 * back key closes the page.
 */
package com.mirolio.sxsdk.realauth;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.mirolio.sxsdk.R;

public class FaceRecotionfinishActviity  extends Activity{
	private Button finishbtn;
	Activity mActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_realname_finish_activity);
		mActivity=this;
		initView();
	}
	private void initView() {
		finishbtn=(Button) findViewById(R.id.face_realauth_btn);
		finishbtn.setOnClickListener(new BindingNavigateListener(this));
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back key-down finishes the page and reports the event as handled. Other keys
		// return false without calling the superclass, so default key handling is skipped.
		boolean flag=false;
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN)
		{
			flag=true;
			finish();
		}
		return flag;
	}
	
	
}
