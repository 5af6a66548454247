/*
 * Wraps an OcrEngine for bank-card recognition. The constructor loads license bytes from an asset,
 * and recognizeFrame passes them to the engine with each frame. recognizeFrame reports the
 * engine's return code as a message to the shared Handler. recognizeImage takes no frame itself:
 * it collects the engine's current card number, image, rectangles, character info and JSON result
 * into an OcrResult.
 */
package com.fenbelix.camera;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

import com.fenbelix.engine.OcrEngine;
import com.fenbelix.result.OcrResult;

public final class OcrManager {

	private String managerName = "ocr_manager";
	private Handler handler;
	private OcrEngine engine;
	private byte[]  licenseData ;  

	// Reads the OCR license from the "license.info" asset.  
	public OcrManager (Handler handler ,Context context) {
		this.handler = handler;

		engine = new OcrEngine(handler);
		// Fixed 256-byte buffer; a shorter license leaves the remaining bytes untouched, and a
		// longer one is cut off.
		licenseData = new byte[256]; 

		AssetManager manager = context.getAssets();
		InputStream licenseStream;
		try {
			licenseStream = manager.open("license.info");
			// A single read may return fewer bytes than are available, and an IOException is
			// swallowed, so the engine still gets this buffer.
			licenseStream.read(licenseData);
			licenseStream.close(); 
		} catch (IOException e1) { 
		}
	}

	public final void release() {
		engine.release();
	}

	public final void recognizeFrame(byte[] frameData, int frameWidth,
			int frameHeight,
			Rect rectCard,
			Rect rectImage) {	 
		
		
		Log.d("tag", "------start----");		
		int error = engine.recognize(frameData, frameWidth, frameHeight, rectCard, rectImage,
				licenseData); //识别
		

		// 将识别返回码转发给 handler
		 if (error == 100) {
			handler.sendEmptyMessage(203);
		} else if (error == 200) {
			handler.sendEmptyMessage(204);
		} else if (error < 0) {
			handler.sendEmptyMessage(205);
		} else {
			Message msg = handler.obtainMessage(207, Integer.valueOf(error));
			handler.sendMessage(msg);
		}
		Log.d("tag", "------end---->"+error );
	}

	/**
	 * @param imagePath   银行卡图片路径
	 * */
	public final OcrResult recognizeImage(String imagePath) { 
		OcrResult result = new OcrResult();
		Log.d("tag", "-------result-1----->>");
		// Provisional number; it is replaced by the JSON "Num" when parsing succeeds.
		result.setNum(engine.getCardNumber());
		Log.d("tag", "-------result-2----->>"+result.getNum());
		long hbank = engine.getHandle();
		Log.d("tag", "-------result-3----->>");
		engine.saveImage(hbank, imagePath);
		Log.d("tag", "-------result-4----->>");
		result.setImgPath(imagePath);

		int[] numRect = new int[4];
		engine.getNumRect(numRect);
		result.setNumRect(numRect); 

		int charInfo[] = new int[128];
		engine.getCharInfo(charInfo);
		result.setCharInfo(charInfo); 

		byte bankNum[] = new byte[512];
		engine.getResult(bankNum);
		try { 
			// trim strips the unused zero bytes that pad the 512-byte buffer, because it drops
			// every character at or below U+0020.
			String tmp = new String(bankNum, "gbk").trim(); 
 
			JSONObject json = new JSONObject(tmp);

			result.setNum(json.getString("Num"));
			result.setCardType(json.getString("Cardtype"));
			result.setCardName(json.getString("Cardname"));
			result.setBankName(json.getString("Bankname"));
			result.setNameCode(json.getString("name_code"));

		} catch (Exception e) {
			e.printStackTrace();
			Log.d("tag", "----->>"+e);

		}   
		return result;
	} 
}
