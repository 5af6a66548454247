/*
 * Receives the camera's autofocus-complete callback and only logs whether focusing succeeded; the
 * stored owner is never read here.
 */
package com.fenbelix.camera;

import android.hardware.Camera;
import android.util.Log;

final class AutoFocusListener implements Camera.AutoFocusCallback {
  final CameraHost owner;

  AutoFocusListener(CameraHost owner) {
    this.owner = owner;
  }

  @Override
  public final void onAutoFocus(boolean success, Camera camera) {
    Log.d("cc_camera", "---autoFoucs-------------->>" + success);
  }
}
