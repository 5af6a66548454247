/*
 * Shows the second ID card photo, read from a fixed storage path and rotated 90 degrees, with
 * buttons to retake it or go on. When a recognition result comes back, issue and valid values are
 * taken from GBK-decoded JSON and written into the bundle received from the caller, and the photo
 * is reloaded. Posting an event-bus string equal to the class name closes the screen. Registration
 * in onCreate is paired with unregistration in onDestroy, which also recycles the bitmaps.
 */
package com.mirolio.sxsdk.realauth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.fenbelix.sdk.idcard.result.IdCardInfo;
import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.utils.Logs;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class NewRealauthShowPhotoTwoActivity extends Activity {
	Bundle mBundle;
	Activity mActivity;
	private String payPsdFlag;
	private Button rephoto,nextBtn;
	private ImageView showImg;
	/**
	 * This one path is read both at startup and after each recognition result.
	 */
	private String filepath="/sdcard/ocrphoto2.jpg";
	private Bitmap bm,newBm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newrealauth_show_photo_two_activity);
		mActivity=this;
		EventBus.getDefault().register(this);
		
		mBundle=getIntent().getBundleExtra("mBundle");
		payPsdFlag=getIntent().getStringExtra("payPsdFlag");
		initview();
	}

	private void initview() {
		rephoto=(Button)findViewById(R.id.newrealauth_show_rephoto_two);
		nextBtn=(Button)findViewById(R.id.newrealauth_show_next_two);
		showImg=(ImageView)findViewById(R.id.newrealauth_show_img_two);
		
		File file=new File(filepath);
		if(file.exists()){
			bm=BitmapFactory.decodeFile(filepath);
			newBm=rotateBitmap(bm, 90);
			showImg.setImageBitmap(newBm);
		}
		
		rephoto.setOnClickListener(new OcrPhotoTwoClickListener(this));
		nextBtn.setOnClickListener(new ReturnToRealauthListener(this));
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 with data is handled; any other result leaves the bundle and image
		// as they were.
		if(resultCode==200 && null!=data) {
			IdCardInfo idcardinfo = (IdCardInfo) data.getSerializableExtra("idcardinfo");
			if(null!=idcardinfo) {
				try {
					// The character bytes are decoded as GBK before parsing; any exception here or
					// while reloading the image is caught and ignored, keeping the earlier state.
					mBundle=parseData(new String(idcardinfo.getCharInfo(), "gbk"));
					
					File file=new File(filepath);
					if(file.exists()){
						bm=BitmapFactory.decodeFile(filepath);
						newBm=rotateBitmap(bm, 90);
						showImg.setImageBitmap(newBm);
					}
				} catch (Exception e) {
					
				}
			}
		}
	}
	
	/**
	 * Writes into mBundle and returns that same object; if Issue is missing, the JSONException
	 * stops parsing before valid is stored.
	 */
	private Bundle parseData(String str) {
    	try {
    		JSONObject obj = new JSONObject(str);
    		JSONObject issue = obj.getJSONObject("Issue");
    		mBundle.putString("issue", issue.getString("value"));
    		
    		JSONObject valid= obj.getJSONObject("Valid");
    		mBundle.putString("valid", valid.getString("value"));
    		
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    	return mBundle;
	}

	@Override
    protected void onDestroy() {
		EventBus.getDefault().unregister(this);

		// Both are null when the file was absent; bm may already be recycled by rotateBitmap.
		if(bm!=null){
			bm.recycle();
		}
		
		if(newBm!=null){
			newBm.recycle();
		}
		super.onDestroy();
    }
	
	private Bitmap rotateBitmap(Bitmap bmp,float rotateDegree){
		if(bmp==null){
			return null;
		}
		int w=bmp.getWidth();
		int h=bmp.getHeight();
		Matrix mtx=new Matrix();
		mtx.setRotate(rotateDegree);
		Bitmap rotatedBmp=Bitmap.createBitmap(bmp,0,0,w,h,mtx,false);
		// createBitmap can return the source itself, for example at 0 degrees, so the source is
		// recycled only when a new bitmap was made.
		if(!rotatedBmp.equals(bmp)){
			bmp.recycle();
		}
		return rotatedBmp;
	}

	@Subscriber
	private void actionBus(String action){
		// Any other posted string is ignored.
		if("NewRealauthShowPhotoTwoActivity".equals(action)){
			Logs.i("my", "页面销毁");
			finish();
		}

	}
}
