/*
 * Shows the user's current coupons in one unpaged list, with pull-to-refresh and a title-bar menu
 * that opens the history screen. reqCoupon posts an encrypted query, and
 * MineCouponResponseCallback parses the reply and calls updateView. updateView replaces all rows
 * each time. Because the query has no page number, every refresh fetches the full set again.
 */
package com.mirolio.sxsdk.ui.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.bean.coupon.CouponInfo;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.ui.activity.SdkBaseActivity;
import com.mirolio.sxsdk.ui.activity.adapter.list.SxQuickAdapter;
import com.mirolio.sxsdk.ui.view.listview.LoadMoreListView;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 我的优惠券页面
 */
public class MineCouponActivity extends SdkBaseActivity {

    SwipeRefreshLayout refreshLayout;
    LoadMoreListView listView;
    SxQuickAdapter adapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_coupon_mine;
    }


    @Override
    protected void initUi() {

        // MineCouponMenuCallback supplies the title-bar menu, and tapping it opens
        // HistoryCouponActivity.
        initTitleBar("优惠券", new MineCouponMenuCallback(MineCouponActivity.this, "历史优惠券"));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new MineCouponRefreshListener(MineCouponActivity.this));


        listView = (LoadMoreListView) findViewById(R.id.listview);
        listView.setAdapter(adapter = new MineCouponAdapter(MineCouponActivity.this, activity,
                R.layout.item_coupon_mine));
        // Load-more stays off because this query carries no pageno.
        listView.setEnableMore(false);

        // The callback hides this bar on a reply or a failure. reqCoupon hides it itself when
        // there is nothing to send.
        showProgressBarUnableTouchOutside();
        reqCoupon();
    }

    /**
     * 我的优惠券列表请求
     */
    final void reqCoupon() {
        org.json.JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberno", SXAppClient.MEMBERNO);
            // Type "0" with no pageno; HistoryCouponActivity sends "1" plus a page to the same
            // service code.
            jsonObject.put("type", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String encryptedData = JsonData.SetJsonHeadReqMsg(MineCouponActivity.this, jsonObject,
                ServiceCodeEnum.QUERY_MINE_COUPON, 1);

        if (TextUtils.isEmpty(encryptedData)) {
            hideProgressBar();
        } else {
            // Uses the same JSON POST and 30000 ms timeouts as the history query; the reply goes
            // to MineCouponResponseCallback.
            OkHttpUtils.postString().url(SXAppClient.HTTPURL)
                    .tag(activity)
                    .content(encryptedData)
                    .addHeader("Accept", "application/json")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().connTimeOut(30000L)
                    .readTimeOut(30000L)
                    .writeTimeOut(30000L)
                    .execute(new MineCouponResponseCallback(MineCouponActivity.this));
        }
    }

    /**
     * 更新View
     */
    final void updateView(List<CouponInfo> list) {
        // A null result keeps the previous rows; an empty list clears them from the screen.
        if (list != null) {
            adapter.setNewData(list);
            listView.refreshComplete();
        }
    }

    /**
     * Starts the screen without expecting a result; a null activity is ignored.
     */
    public static void open(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, MineCouponActivity.class));
        }
    }
}
