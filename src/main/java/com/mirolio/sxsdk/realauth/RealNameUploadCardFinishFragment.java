/*
 * Completion screen that counts down six seconds and then closes the SDK flow. The timer ending, a
 * tap on the button and the back key all take the same exit path: cancel the timer, post "exitsdk"
 * on the default EventBus, pass "exit" to SXAppClient.mCallback.payResult and finish this
 * activity.
 */
package com.mirolio.sxsdk.realauth;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.utils.SXAppClient;

import java.io.Serializable;

import org.simple.eventbus.EventBus;

public class RealNameUploadCardFinishFragment extends Activity implements View.OnClickListener, Serializable{
	Activity activity;
	private TextView finishRight;
	private TextView countdown;
	FinishCountdownTimer mc;
	private TextView hintTv;
	private String cardnoStr;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_my_realauth_realnameuploadcardfinish);
		activity = this;
		// The activity registers itself on the default EventBus before the views are set up.
		EventBus.getDefault().register(this);
		init();
	}
	
	private void init() {
		LinearLayout leftRel = (LinearLayout) findViewById(R.id.new_back_all_title_lin);
		// The back area of the title bar is hidden and given a listener that does nothing.
		leftRel.setVisibility(View.GONE);
		leftRel.setOnClickListener(new NoopClickListener(RealNameUploadCardFinishFragment.this));
		
		finishRight=(TextView) findViewById(R.id.my_realauth_bankcard_btn);
		finishRight.setOnClickListener(this);
		countdown=(TextView) findViewById(R.id.realnameuploadfinish_countdown);
		mc = new FinishCountdownTimer();
		mc.start();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.my_realauth_bankcard_btn) {
			if(mc != null){
				mc.cancel();
			}
			EventBus.getDefault().post("exitsdk");
			SXAppClient.mCallback.payResult("exit");
			activity.finish();
		}
		
	}
	
	/**
	 * Runs 6000 ms in 1000 ms ticks, showing whole seconds left (5500 ms shows "5s"), then exits.
	 */
	final class FinishCountdownTimer extends CountDownTimer {

		public FinishCountdownTimer() {
			super(6000, 1000);
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			countdown.setText((millisUntilFinished / 1000) + "s");
		}

		@Override
		public final void onFinish() {
			if(mc != null){
				mc.cancel();
			}
			EventBus.getDefault().post("exitsdk");
			SXAppClient.mCallback.payResult("exit");
			activity.finish();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the exit path and returns true, so the default back handling does not
		// also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(mc != null){
				mc.cancel();
			}
			EventBus.getDefault().post("exitsdk");
			SXAppClient.mCallback.payResult("exit");
			activity.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
