/*
 * Handles the coupon-query reply for CouponAllFragment. The body is decrypted and checked for a
 * timeout sentinel. The retcode under cardsRspMsg.msgrsp then decides between two outcomes: parsed
 * coupons are bound to couponList, or retshow is shown in a dialog. The fragment's mActivity,
 * couponList and tipsimg must be set before the reply arrives.
 */
package com.mirolio.sxsdk.mycoupon;

import android.view.View;

import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.http.GetRspMsgData;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

final class AllCouponCallback extends StringCallback {
  AllCouponCallback(CouponAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(Object response, int id) {
    String body = (String) response;
    // Dismissed first so the progress dialog closes on every reply, even one that later fails to
    // parse.
    SxUtils.DialogDismiss(fragment.mActivity);
    try {
      JSONObject jsonObject = new JSONObject(body);
      String mymsg = UXUNMSGEncrypt.getInstance().decrypt(jsonObject);
      Logs.i("my", "查询我的卡券请求成功:" + mymsg);
      if ("888888".equals(mymsg)) {
        SxUtils.ToastshowDialogView(fragment.mActivity, "温馨提示",
            "操作已超时", "loginOvertime");
        return;
      }
      JSONObject reply = new JSONObject(mymsg);
      JSONObject cardsRspMsg = reply.getJSONObject("cardsRspMsg");
      JSONObject msgrsp = cardsRspMsg.getJSONObject("msgrsp");
      Object code = msgrsp.get("retcode");
      // Compared as a string, so only a string "0000" succeeds; a numeric JSON value takes the
      // error branch.
      if (code.equals("0000")) {
        // 请求解密报文解析
        List<MyCouponEntity> data = GetRspMsgData
                .myCouponDataParse(mymsg);
        if (data != null && data.size() > 0) {
          MyCouponAdapter adapter = new MyCouponAdapter(
                  fragment.mActivity, data);
          fragment.couponList.setAdapter(adapter);
        } else {
          fragment.tipsimg.setVisibility(View.VISIBLE);
        }
      } else {
        Object msg = msgrsp.get("retshow");
        SxUtils.ToastshowDialogView(fragment.mActivity, "温馨提示", msg + "", "111");
      }
    } catch (Exception e) {
      // Decryption, JSON and missing-key failures all land here and are only logged, so the user
      // sees no message.
      Logs.i("my", "注查询我的卡券成功但报文解密失败");
    }
  }

  @Override
  public final void onError(Call call, Exception e, int id) {
    SxUtils.DialogDismiss(fragment.mActivity);
    Logs.i("my", "查询我的卡券:" + e.toString());
  }

  private CouponAllFragment fragment;
}
