/*
 * Handles the coupon-query reply for CouponOverdueFragment. The response body is decrypted, then
 * the nested cardsRspMsg.msgrsp.retcode is read. A "0000" result fills the fragment's couponList
 * or, when no coupons parse, shows tipsimg. Other codes surface the retshow text in a dialog, and
 * a timeout sentinel short-circuits everything with a timeout dialog.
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

final class OverdueCouponCallback extends StringCallback {
  OverdueCouponCallback(CouponOverdueFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(Object response, int id) {
    String body = (String) response;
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
      // retcode is an Object compared with a string literal, so a numeric JSON value never matches
      // and falls to the retshow branch.
      if (code.equals("0000")) {
        // 请求解密报文解析
        List<MyCouponEntity> data = GetRspMsgData
                .myCouponDataParse(mymsg);
        // An adapter is built only for a non-empty list; otherwise the existing list contents are
        // left as they are.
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
      // Catches decrypt and parse errors alike, including an absent cardsRspMsg or msgrsp; the
      // user sees nothing beyond the dismissed dialog.
      Logs.i("my", "注查询我的卡券成功但报文解密失败");
    }
  }

  @Override
  public final void onError(Call call, Exception e, int id) {
    SxUtils.DialogDismiss(fragment.mActivity);
    Logs.i("my", "查询我的卡券:" + e.toString());
  }

  private CouponOverdueFragment fragment;
}
