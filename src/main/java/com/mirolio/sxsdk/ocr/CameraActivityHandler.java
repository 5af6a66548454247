/*
 * Runs the same message-driven scan loop as the bank-card handler, but for ID cards, using
 * IdCardOcrManager and a crop rectangle with no guide line. On success (201) it fetches the card
 * info from a photo path chosen by activity.ocrflag. parseData001 or parseData002 can veto that
 * result, and the JSON Name field is then checked against the expected side: side 001 needs a
 * name, side 002 must not have one. Accepted results go back under idcardinfo with result code
 * 200.
 */
package com.mirolio.sxsdk.ocr;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenbelix.engine.idcard.manager.IdCardOcrManager;
import com.fenbelix.engine.idcard.model.IdCardInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class CameraActivityHandler extends Handler {
	final CameraActivity activity;
	CameraActivityHandler(CameraActivity activit){
		this.activity = activit;
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200: // preview frame ready for recognition
		{
			// Created lazily on the first frame and reused; rect is computed from the finder only
			// at this point.
			if (activity.ocrManager == null) {
				activity.ocrManager = new IdCardOcrManager(
						activity.mHandler, activity);
				activity.rect = activity.cameraManager
						.getPreviewRect(activity.finderView
								.getFinder());
									
			}

			byte[] nv21 = (byte[]) msg.obj;
			if (nv21 == null || nv21.length <= 0) {
				activity.finderView.setLineRect(0);
				Toast.makeText(activity.getBaseContext(), "相机出现问题，请重启手机！",
						Toast.LENGTH_SHORT).show();
				activity.mHandler.sendEmptyMessageDelayed(
						206, 500);
				break;
			}

			activity.ocrManager.recognizeFrame(nv21,
					activity.cameraManager.getPreviewWidth(),
					activity.cameraManager.getPreviewHeight(),
					activity.rect);
			// The next frame request after 100 ms keeps the loop running.
			activity.mHandler.sendEmptyMessageDelayed(
					206, 100);

			break;
		}
		case 201:   //成功返回
		{
			// Frame and focus requests are removed first. Rejected results below return without
			// rescheduling, so scanning stays stopped until something posts 206 again, as
			// AlertConfirmListener does.
			activity.mHandler.removeMessages(200);
			activity.mHandler.removeMessages(206);
			// ocrflag must be non-null. The value 001 reads ocrphoto1.jpg and any other value
			// reads ocrphoto2.jpg, so the initial assignment is always overwritten.
			String photoPath = "/sdcard/ocrphoto1.jpg";
			if(activity.ocrflag.equals("001")){
				photoPath = "/sdcard/ocrphoto1.jpg";
			}else{
				photoPath = "/sdcard/ocrphoto2.jpg";
			}
			IdCardInfo cardInfo =  activity.ocrManager.getIdCardInfo(photoPath, "/sdcard/aidheadtest.jpg");
			// The getCharInfo bytes are decoded with the platform default charset and parsed as
			// JSON text below.
			String betyInfo = new String(cardInfo.getCharInfo());
			
			if(activity.ocrflag.equals("001")){
				// A true return from the parse method counts as failure: a retry dialog is shown
				// and the method returns without finishing.
				if(activity.parseData001(betyInfo)){
					activity.ToastshowDialogView22(activity, "温馨提示", "检测失败，请重新检测！", "111");
					return;
				}
			}else{
				if(activity.parseData002(betyInfo)){
					activity.ToastshowDialogView22(activity, "温馨提示", "检测失败，请重新检测！", "111");
					return;
				}
			}
			try {
				JSONObject obj = new JSONObject(betyInfo);
				// getJSONObject and getString throw JSONException if Name or value is missing;
				// that skips setResult but still reaches finish().
				String mingzi =obj.getJSONObject("Name").getString("value");
				if(activity.ocrflag.equals("001")&&TextUtils.isEmpty(mingzi)){
					activity.ToastshowDialogView22(activity, "温馨提示", "检测失败，请重新检测！", "111");
					return;
				}
				// A 002 scan that yields a name is rejected. The dialog appears only while
				// aletFlag is true, and otherwise the scan returns silently.
				if(activity.ocrflag.equals("002")&&!TextUtils.isEmpty(mingzi)){
					if(activity.aletFlag){
						activity.aletFlag = false;
						activity.ToastshowDialogView22(activity, "温馨提示", "检测失败，请重新检测！", "111");
					}
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("idcardinfo", cardInfo);
				
				activity.setResult(200, intent);
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached after acceptance and after a JSONException, so in the latter case the
			// activity closes with no result set here.
			activity.finish();  //关闭当前窗口
			break;
		}
		case 202: // periodic autofocus
			activity.cameraManager.autoFocus();
			activity.mHandler
					.sendEmptyMessageDelayed(202, 2000);
			break;
		case 206: // focus once, otherwise request the next preview frame
			// The first 206 focuses once and starts the 202 cycle after 1500 ms; later 206
			// messages request frames.
			if (activity.autoFoucs == true) {
				activity.cameraManager.autoFocus();
				activity.autoFoucs = false;
				activity.mHandler.sendEmptyMessageDelayed(
						206, 500);
				activity.mHandler.sendEmptyMessageDelayed(
						202, 1500);
			} else {
				activity.cameraManager.requestPreviewFrame();
			}
			break;
		case 207: // update the highlighted frame edges
			
			// msg.obj must be a non-null Integer mask; values 1 to 15 select full edges in
			// ViewfinderView.draw.
			int edgeMask = (Integer)msg.obj;
			
			
			activity.finderView.setLineRect(edgeMask);
			
	            
	            break;
		// Codes 203, 204 and 205 each show a long toast and finish the activity.
		case 203:
			Toast.makeText(activity.getBaseContext(), "引擎过期，请尽快更新！", Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		case 204:
			Toast.makeText(activity.getBaseContext(), "授权失败！", Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		case 205:
			Toast.makeText(activity.getBaseContext(), "引擎初始化失败！", Toast.LENGTH_LONG).show();
			activity.finish();
			break;

		// Unknown codes restart the preview, schedule 206 after 500 ms and toast the code number.
		default:
			activity.cameraManager.startPreview();
			activity.mHandler
					.sendEmptyMessageDelayed(206, 500);
			Toast.makeText(activity.getBaseContext(),
					"<>" + msg.what, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
