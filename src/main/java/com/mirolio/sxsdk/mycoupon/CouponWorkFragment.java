/*
 * Shows the "usable coupons" tab. When its view is created it inflates the shared coupon layout,
 * finds the grid and tip image, and immediately posts a query. The query sends the phone number
 * from SXAppClient with status "0", JsonData turns it into the request, and WorkCouponCallback,
 * holding this fragment, receives the reply.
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

public class CouponWorkFragment extends Fragment {

	/**
	 * Package-private, as is tipsimg, letting classes in this package, including the callback
	 * constructed with this fragment, reach them.
	 */
	MyGridView couponList;
	ImageView tipsimg;

	Activity mActivity;
	private View mView;
	

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_my_coupon,null);
		// Set before initView because the query started there depends on the activity for its
		// progress dialog, request building and tag.
		mActivity = getActivity();
		initView();
		
		return mView;
	}

	private void initView() {
		couponList = (MyGridView) mView.findViewById(R.id.coupon_my_gridv);
		tipsimg = (ImageView) mView.findViewById(R.id.coupon_my_tip_img);
		queryMyCoupon();
	}

	/**查询可使用*/
	public void queryMyCoupon(){
		SxUtils.showMyProgressDialog(mActivity, "正在加载", true);
		JSONObject obj =  new JSONObject();
		try {
			obj.put("phone", SXAppClient.PHONENO);
			// "0" is the status MyCouponAdapter renders with the layout's own colours and the
			// normal background.
			obj.put("status", "0");
		}catch (Exception e){
			e.printStackTrace();
		}
		String json =JsonData.SetJsonHeadReqMsg(mActivity,obj, ServiceCodeEnum.QUERYMYCOUPON,1);
		// Nothing is sent, and WorkCouponCallback never runs, if JsonData returns an empty string.
		if (!TextUtils.isEmpty(json)) {
			// Posts JSON tagged with the activity, allowing 30000 ms each for connect, read and
			// write.
			OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(mActivity).content(json)
					.addHeader("Accept", "application/json")
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.build()
					.connTimeOut(30000L).readTimeOut(30000L).writeTimeOut(30000L)
					.execute(new WorkCouponCallback(CouponWorkFragment.this));
		}
	}
}
