/*
 * Forwards each camera preview frame to the owner's handler as message 200, with the raw bytes as
 * obj.
 */
package com.fenbelix.camera;

import android.hardware.Camera;
import android.os.Message;

final class PreviewFrameListener implements Camera.PreviewCallback {
  final CameraHost owner;
 
  
  PreviewFrameListener(CameraHost owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onPreviewFrame(byte[] frameData, Camera camera) { 
	  // 仅在未处理帧时发送预览数据
	  if(owner.processing==false){
		  Message msg =  owner.handler.obtainMessage();
		  msg.what=200;
		  msg.obj=frameData;
		  owner.handler.sendMessage(msg);
	  }
  }
}
