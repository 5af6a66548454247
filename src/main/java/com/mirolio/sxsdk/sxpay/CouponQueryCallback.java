/*
 * Parses the coupon query response for PayDetailFragment, rebuilds its coupon list and wires the
 * coupon row's click listener. The list is created on first use and cleared on each "0000"
 * response, then filled from a field that may be one object or an array. Only the first coupon is
 * considered: if usable it is marked checked and passed to updateView, otherwise couponId is
 * blanked and a no-coupon label shown. HTTP errors show a toast, while exceptions after a response
 * arrives are swallowed silently.
 */
package com.mirolio.sxsdk.sxpay;

import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.bean.coupon.CouponInfo;
import com.mirolio.sxsdk.dncry.UXUNMSGEncrypt;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.helper.ToastHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * fun: the payDetailFragment callback of queryCoupon http
 */
final class CouponQueryCallback extends StringCallback {

    final PayDetailFragment fragment;

    CouponQueryCallback(PayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Call call, Exception e, int id) {
        Logs.i("my", "获取优惠券失败:" + e.toString());
        ToastHelper.showToast(fragment.activity, "获取优惠券失败");
    }

    @Override
    public final void onResponse(Object response, int id) {
        String responseStr = (String) response;
        try {
            String strValue = UXUNMSGEncrypt.getInstance().decrypt(new JSONObject(responseStr));
            Logs.i("my", "获取优惠券成功:" + strValue);
            JSONObject clientRspMsg = new JSONObject(strValue);
            JSONObject bodyMsg = clientRspMsg.getJSONObject("couponQueryForPayRspMsg");
            JSONObject msgrspMsg = bodyMsg.getJSONObject("msgrsp");
            String retcode = msgrspMsg.getString("retcode");
            if ("0000".equals(retcode)) {
                if (fragment.mCouponDatas == null)
                    fragment.mCouponDatas = new ArrayList<>();
                // Clearing first means a response without the list leaves mCouponDatas empty,
                // while the label and listener from an earlier response stay as they were.
                fragment.mCouponDatas.clear();
                if (!msgrspMsg.isNull("sxfCouponDetailsInforList")) {
                    // One coupon may arrive as a bare object and several as an array. Any other
                    // type adds nothing, so the size test below skips the UI update.
                    Object obj = msgrspMsg.get("sxfCouponDetailsInforList");
                    // 最终的优惠券数据
                    if (obj instanceof JSONObject) {
                        JSONObject jsonObject = msgrspMsg.getJSONObject("sxfCouponDetailsInforList");
                        CouponInfo couponInfo = CouponInfo.json2Bean(jsonObject);
                        fragment.mCouponDatas.add(couponInfo);
                    } else if (obj instanceof JSONArray) {
                        JSONArray couponDatas = msgrspMsg.getJSONArray("sxfCouponDetailsInforList");
                        for (int i = 0; i < couponDatas.length(); i++) {
                            JSONObject couponData = couponDatas.getJSONObject(i);
                            CouponInfo couponInfo = CouponInfo.json2Bean(couponData);
                            fragment.mCouponDatas.add(couponInfo);
                        }
                    }

                    if (fragment.mCouponDatas != null && fragment.mCouponDatas.size() > 0) {
                        // 只处理单张券
                        CouponInfo couponInfo = fragment.mCouponDatas.get(0);
                        if (couponInfo.isUsable()) {
                            // isCheck is set on the stored instance, so the same list later passed
                            // to ChooseCouponActivity by CouponClickListener carries the
                            // selection.
                            couponInfo.isCheck = true;
                            fragment.updateView(couponInfo);
                        } else {
                            // couponId is what the payment bundles send as couponID, so blanking
                            // it means no coupon goes with the payment.
                            fragment.couponId = "";
                            ((TextView) fragment.findViewById(R.id.tv_coupon))
                                    .setText("无可用优惠券");
                        }
                        // The listener is attached only when at least one coupon was parsed. Each
                        // such response replaces the previous listener.
                        fragment.findViewById(R.id.rlBtn_coupon).setOnClickListener(new CouponClickListener(this));
                    }
                }
            } else {
                // A missing retshow throws here and is swallowed by the empty catch, so no toast
                // appears.
                String retshow = msgrspMsg.getString("retshow");
                ToastHelper.showToast(fragment.activity, retshow);
            }
        } catch (Exception e) {
        }
    }
}
