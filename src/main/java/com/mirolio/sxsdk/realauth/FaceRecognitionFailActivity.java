/*
 * Shows why real-name face verification failed and offers retry or exit. onCreate reads the
 * "failStr" extra and registers with EventBus. initView then maps that message to a displayed
 * cause and wires the title back area and two buttons to listener classes. The hardware back key
 * is consumed, so the user leaves through those controls.
 */
package com.mirolio.sxsdk.realauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

import org.simple.eventbus.EventBus;

public class FaceRecognitionFailActivity extends Activity {
	private Button retstart_shoot,exit_rt;
	private TextView failCause;
	Activity mActivity;
	String failStr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_rt_fail_activity);
		mActivity=this;
		Intent intent=getIntent();
		EventBus.getDefault().register(this);
		failStr=intent.getStringExtra("failStr");
		initView();
	}
	private void initView(){
		LinearLayout back=(LinearLayout) findViewById(R.id.new_back_all_title_lin);
		back.setOnClickListener(new RealauthExitClickListener(this));
		
		failCause=(TextView) findViewById(R.id.face_rt_fail_cause);
		// failStr must be non-null. Two known message prefixes are replaced by fixed explanatory
		// text, and any other message is shown after the same cause label.
		if(failStr.startsWith("身份对比")){
			failCause.setText("失败原因：无法确定为本人,请重试!");
		}else if(failStr.startsWith("身份证审核失败")){
			failCause.setText("失败原因：身份证照片不清晰或身份证照片与联网核查照片不一致,请使用正确的身份证重试!");
		}else {
			failCause.setText("失败原因："+failStr);
		}

		retstart_shoot=(Button) findViewById(R.id.face_rt_fail_button);
		exit_rt=(Button) findViewById(R.id.face_rt_fail_exitbutton);
		retstart_shoot.setOnClickListener(new FailRetryClickListener(this));
		exit_rt.setOnClickListener(new FaceFailRetryListener(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// the back key is swallowed on this page
		if(keyCode==KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
