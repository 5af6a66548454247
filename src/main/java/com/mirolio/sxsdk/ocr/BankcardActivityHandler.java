/*
 * Runs the bank-card scan loop on the activity's Handler, driven by integer message codes. Message
 * 206 either autofocuses once or asks the camera manager for a preview frame. Message 200 carries
 * an NV21 frame: it lazily builds the OcrManager and the crop and guide rectangles, passes the
 * bytes to recognition and schedules 206 again, so the loop repeats until 201 reports success. 207
 * carries an edge mask for the viewfinder, 203 to 205 end the activity, and unknown codes restart
 * the preview.
 */
package com.mirolio.sxsdk.ocr;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenbelix.camera.OcrManager;
import com.fenbelix.engine.bankcard.recog.model.OcrResult;

final class BankcardActivityHandler extends Handler {
	final CameraBankcardActivity activity;
	BankcardActivityHandler(CameraBankcardActivity activit){
		this.activity = activit;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		switch (msg.what) {
		case 200: // preview frame ready for recognition
		{
			// Built on the first frame only; the OcrManager, crop rectangle and guide line are
			// reused for every later frame.
			if (activity.ocrManager == null) {
				activity.ocrManager = new OcrManager(
						activity.mHandler, activity);
				activity.rect = activity.cameraManager
						.getPreviewRect(activity.finderView
								.getFinder());
									
				// horizontal guide line at 60% of the frame height, inset 20% on each side
				activity.lineRect = new Rect();
				// Example: rect (left 100, top 50, right 600, bottom 350) has width 500 and height
				// 300, giving left 200, right 500 and bottom 50 + 180 = 230.
				activity.lineRect.left = (int) ((activity.rect.right - activity.rect.left)*0.2f+activity.rect.left);
				activity.lineRect.right = activity.rect.right - (int) ((activity.rect.right - activity.rect.left)*0.2f);
				activity.lineRect.bottom = (int) ((activity.rect.bottom - activity.rect.top)*0.6+activity.rect.top);
				// Top equals bottom, so lineRect has zero height and describes a horizontal line
				// rather than an area.
				activity.lineRect.top = activity.lineRect.bottom;
			}

			byte[] nv21 = (byte[]) msg.obj;
			// A missing or empty frame clears the edge highlight, shows a toast and retries
			// through 206 after 500 ms without calling recognition.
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
					activity.rect, activity.lineRect);
			// Scheduling 206 keeps the loop alive; without it the handler would stop after a
			// single frame.
			activity.mHandler.sendEmptyMessageDelayed(
					206, 50);
			
			break;
		}
		case 201:  //成功返回
		{
			// Pending frame and focus requests are removed before finishing so no further
			// recognition step runs.
			activity.mHandler.removeMessages(200);
			activity.mHandler.removeMessages(206);
			// The result is read from a fixed image path and returned under the extra key
			// bankcardinfo with result code 200.
			OcrResult bank =  activity.ocrManager.recognizeImage("/sdcard/abankcardtest.jpg");
			Intent intent = new Intent();
			intent.putExtra("bankcardinfo", bank);
			
			activity.setResult(200, intent);
			
			activity.finish();
			break;
		}
		case 202: // periodic autofocus
			activity.cameraManager.autoFocus();
			// Reposts itself every 2000 ms, so once started it keeps refocusing on that period.
			activity.mHandler
					.sendEmptyMessageDelayed(202, 2000);
			break;
		case 206: // focus once, otherwise request the next preview frame
			// autoFoucs makes the first 206 a focus step: it focuses, clears the flag, retries 206
			// after 500 ms and starts the 202 cycle after 1500 ms; later 206 messages fetch
			// frames.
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
			
			// msg.obj must be an Integer; a null obj throws on unboxing. Values 1 to 15 select
			// full edges in ViewfinderView.draw.
			int edgeMask = (Integer)msg.obj;
			
			
			activity.finderView.setLineRect(edgeMask);
			
	            
	            break;
		// Codes 203, 204 and 205 are terminal: each shows a long toast and finishes the activity.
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
		case 208: //对齐
			// Only a hint toast; the loop is not rescheduled in this case.
			Toast.makeText(activity.getBaseContext(), "请确认银行卡号对齐横线且没有反光、背景对比度清晰", Toast.LENGTH_LONG).show();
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
