/*
 * First step of ID card real-name auth. A start button, wired through StartShootClickListener,
 * leads to capture. A successful result becomes a bundle of front-side fields, which is passed
 * with payPsdFlag to NewRealauthShowPhotoActivity. The page stays registered on EventBus until
 * destroyed, so later pages can close it by posting its class name or "exitsdk". Destroying the
 * page removes both stored photo files.
 */
package com.mirolio.sxsdk.realauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenbelix.sdk.idcard.result.IdCardInfo;
import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.utils.Logs;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class NewRealauthStartShootActivity extends Activity {
	Activity mActviity;
	private String payPsdFlag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newrealauth_start_shoot_activity);
		mActviity=this;
		payPsdFlag=getIntent().getStringExtra("payPsdFlag");
		EventBus.getDefault().register(this);
		initview();
	}

	private void initview() {
		LinearLayout back=(LinearLayout) findViewById(R.id.new_back_all_title_lin);
		back.setOnClickListener(new FinishClickListener(this));
		
		mstart_shoot=(Button) findViewById(R.id.newrealauth_start_shoot_button);
		mstart_shoot.setOnClickListener(new StartShootClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 with an idcardinfo extra continues, and the character data is read
		// as GBK JSON. Exceptions are caught, so a failure in decoding or in starting the next
		// page leaves the user on this page.
		if(resultCode==200 && null!=data) {
			IdCardInfo idcardinfo = (IdCardInfo) data.getSerializableExtra("idcardinfo");
			if(null!=idcardinfo) {
				try {
					Bundle mBundle=parseData(new String(idcardinfo.getCharInfo(), "gbk"));
					
					Intent intent=new Intent(mActviity, NewRealauthShowPhotoActivity.class);
					intent.putExtra("mBundle", mBundle);
					intent.putExtra("payPsdFlag", payPsdFlag);
					startActivity(intent);
					
				} catch (Exception e) {}
			}
		}
	}

	/**
	 * Each key holds an object whose value string is copied, for example Name to name. Parsing
	 * stops at the first missing key: without Folk, the bundle keeps only name and sex.
	 */
	private Bundle parseData(String str) {
    	Bundle bundle = new Bundle();
    	try {
    		JSONObject obj = new JSONObject(str);
    		JSONObject name = obj.getJSONObject("Name");
    		bundle.putString("name", name.getString("value"));
    		JSONObject sex = obj.getJSONObject("Sex");
    		bundle.putString("sex", sex.getString("value"));
    		JSONObject folk= obj.getJSONObject("Folk");
    		bundle.putString("folk", folk.getString("value"));
    		JSONObject birt = obj.getJSONObject("Birt");
    		bundle.putString("birt", birt.getString("value"));
    		JSONObject addr = obj.getJSONObject("Addr");
    		bundle.putString("addr", addr.getString("value"));
    		JSONObject num = obj.getJSONObject("Num");
    		bundle.putString("num", num.getString("value"));
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    	return bundle;
	}
	
	 @Override  
	    protected void onDestroy() {  
		 // remove the captured ID card photos
		 File file=new File("/sdcard/ocrphoto1.jpg");
		 if(file.exists()){
			 file.delete();
		 }
		 File file1=new File("/sdcard/ocrphoto2.jpg");
		 if(file1.exists()){
			 file1.delete();
		 }
		 EventBus.getDefault().unregister(this);
	        super.onDestroy();  
	    }  
	 
	 @Subscriber
		private void actionBus(String action){
			if("NewRealauthStartShootActivity".equals(action)){
				Logs.i("my", "NewRealauthStartShootActivity页面销毁");
				finish();
			}
			if("exitsdk".equals(action)){
				finish();
			}
		  }
	
	static{
		// Loads the native PassGuard library once, when the class is initialized. If the library
		// is absent, class loading fails with UnsatisfiedLinkError.
		System.loadLibrary("PassGuard");
	}
	private Button mstart_shoot;

}
