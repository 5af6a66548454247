/*
 * Screen that starts the ID-card shot for the small-loan flow and passes the recognised card
 * fields on to NewRealauthShowPhotoActivity. onCreate reads the optional marriFlag extra and wires
 * the back and shoot buttons. The shoot button launches CameraActivity. onActivityResult then
 * turns the returned CIDCardInfo into a Bundle through parseData and adds marriFlag to it. A
 * non-empty marriFlag switches the title to the spouse identity text. onDestroy deletes the two
 * OCR photo files.
 */
package com.mirolio.sxsdk.smallloan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.idcard.ocr.card.info.CIDCardInfo;
import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.realauth.NewRealauthShowPhotoActivity;
import com.mirolio.sxsdk.utils.Logs;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SmallloanStartShootActivity extends Activity {

  private Button mstart_shoot;
  /**
   * Set to this in onCreate; CameraStartClickListener uses it as the Context for its intent and
   * dialog.
   */
  Activity mActviity;
  /**
   * Never null after onCreate, because a missing or empty extra becomes the empty string; this
   * keeps the isEmpty check and putString simple.
   */
  private String marriFlag;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.newrealauth_start_shoot_activity);
    mActviity = this;
    marriFlag = getIntent().getStringExtra("marriFlag");
    if (TextUtils.isEmpty(marriFlag)) {
      marriFlag = "";
    }
    // Registered so another screen can close this one by posting the string
    // "SmallloanStartShootActivity"; the matching unregister is in onDestroy.
    EventBus.getDefault().register(this);
    initview();
  }

  private void initview() {
    LinearLayout newrealauth_back_lin = (LinearLayout) findViewById(R.id.new_back_all_title_lin);
    newrealauth_back_lin.setOnClickListener(new ShootCloseClickListener(this));
    TextView newrealauth_start_name = (TextView) findViewById(R.id.newrealauth_startshoot_name);
    if (!TextUtils.isEmpty(marriFlag)) {
      newrealauth_start_name.setText("配偶身份信息");
    }
    mstart_shoot = (Button) findViewById(R.id.newrealauth_start_shoot_button);
    mstart_shoot.setOnClickListener(new CameraStartClickListener(this));
  }

  // 认证结果回调
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handled only when result code is 200, data is non-null and the idcardinfo extra is present;
    // anything else, such as a cancelled camera, is ignored.
    if (resultCode == 200) {
      if (data != null) {
        Bundle bundlenew = null;
        CIDCardInfo cardinfo = (CIDCardInfo) data.getSerializableExtra("idcardinfo");
        if (cardinfo != null) {
          try {
            // The recognised text arrives as GBK-encoded bytes and is decoded to a String before
            // parseData reads it as JSON.
            bundlenew = parseData(new String(cardinfo.getCharInfo(), "gbk"));
            // Any exception thrown while decoding or parsing is swallowed; otherwise the bundle goes
            // on to the photo screen, as in the real-name scan.
            bundlenew.putString("marriFlag", marriFlag);
            Intent intent = new Intent(mActviity, NewRealauthShowPhotoActivity.class);
            intent.putExtra("mBundle", bundlenew);
            startActivity(intent);
          } catch (Exception e) {

          }

        }
      }
    }
  }

  // 解析返回的idCardinfo
  private Bundle parseData(String charInfo) {
    // On a JSON error the bundle keeps the keys filled before the failing field and is still
    // returned. For example, a missing Folk object yields only name and sex.
    Bundle budle = new Bundle();
    try {
      JSONObject inPut = new JSONObject(charInfo);
      budle.putString("name", inPut.getJSONObject("Name").getString("value"));
      budle.putString("sex", inPut.getJSONObject("Sex").getString("value"));
      budle.putString("folk", inPut.getJSONObject("Folk").getString("value"));
      budle.putString("birt", inPut.getJSONObject("Birt").getString("value"));
      budle.putString("addr", inPut.getJSONObject("Addr").getString("value"));
      budle.putString("num", inPut.getJSONObject("Num").getString("value"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return budle;
  }

  @Override
  protected void onDestroy() {
    // Removes the two OCR photo files, if present, whenever this screen is destroyed, including
    // when actionBus finishes it.
    File imgFile1 = new File("/sdcard/ocrphoto1.jpg");
    if (imgFile1.exists()) {
      imgFile1.delete();
    }
    File imgFile2 = new File("/sdcard/ocrphoto2.jpg");
    if (imgFile2.exists()) {
      imgFile2.delete();
    }
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscriber
  private void actionBus(String action) {
    // Only the exact string SmallloanStartShootActivity closes this screen; every other String
    // event on the bus is ignored.
    if ("SmallloanStartShootActivity".equals(action)) {
      Logs.i("my", "SmallloanStartShootActivity页面销毁");
      finish();
    }
  }
}
