/*
 * Shows the "all coupons" tab. When its view is created it inflates the shared coupon layout,
 * finds the grid and tip image, and at once posts a coupon query. The request body carries the
 * phone number from SXAppClient and status "-1". JsonData wraps that body into the request, and
 * the reply goes to AllCouponCallback, which is handed this fragment.
 */
package com.mirolio.sxsdk.mycoupon;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.custom.MyGridView;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

import org.json.JSONObject;

public class CouponAllFragment extends Fragment {

	/**
	 * Package-private, as is tipsimg, so classes in this package, including the callback that
	 * receives this fragment, can reach them.
	 */
	MyGridView couponList;
	ImageView tipsimg;

	Activity mActivity;
	private View mView;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_my_coupon,null);
		// Must be set before initView runs, because queryMyCoupon passes mActivity to the progress
		// dialog, to JsonData and to the request tag.
		mActivity = getActivity();
		initView();

		return mView;
	}


	private void initView() {
		couponList = (MyGridView) mView.findViewById(R.id.coupon_my_gridv);
		tipsimg = (ImageView) mView.findViewById(R.id.coupon_my_tip_img);
		queryMyCoupon();
	}

	/**查询我的卡券-不区分状态*/
	public void queryMyCoupon() {
		SxUtils.showMyProgressDialog(mActivity, "正在加载", true);
		JSONObject obj =  new JSONObject();
		try {
			obj.put("phone", SXAppClient.PHONENO);
			// "-1" is the all-status code; the sibling fragments send "0", "1" and "2", matching
			// the status values MyCouponAdapter styles.
			obj.put("status", "-1");
		}catch (Exception e){
			e.printStackTrace();
		}
		String json =JsonData.SetJsonHeadReqMsg(mActivity,obj, ServiceCodeEnum.QUERYMYCOUPON,1);
		// If JsonData returns an empty string, no request is sent and the callback never runs.
		if (!TextUtils.isEmpty(json)) {
			// Posts the JSON body tagged with the host activity, with 30000 ms connect, read and
			// write timeouts.
			OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(mActivity).content(json)
					.addHeader("Accept", "application/json")
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.build()
					.connTimeOut(30000L).readTimeOut(30000L).writeTimeOut(30000L)
					.execute(new AllCouponCallback(CouponAllFragment.this));
		}
	}
}
