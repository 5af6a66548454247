/*
 * Shows the user's past coupons in a paged list inside a swipe-to-refresh layout. reqCoupon posts
 * an encrypted query for the page held in pageNum. HistoryCouponResponseCallback parses the reply,
 * passes it to updateView and then advances pageNum. Pull-to-refresh sets pageNum back to 1 before
 * requesting, while load-more just requests again. Either way, the page sent is read from this one
 * shared counter.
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
 * 历史优惠券页面
 */
public class HistoryCouponActivity extends SdkBaseActivity {

    /**
     * Next page to request, starting at 1. The callback increments it after each "0000" reply, and
     * the refresh listener resets it to 1.
     */
    int pageNum = 1;

    SwipeRefreshLayout refreshLayout;
    LoadMoreListView listView;
    SxQuickAdapter adapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_coupon_history;
    }


    @Override
    protected void initUi() {
        initTitleBar("历史优惠券", null);

        refreshLayout = (SwipeRefreshLayout) findViewById(
                R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new HistoryCouponRefreshListener(HistoryCouponActivity.this));

        listView = (LoadMoreListView) findViewById(R.id.listview);
        listView.setAdapter(adapter = new HistoryCouponAdapter(HistoryCouponActivity.this,
                activity, R.layout.item_coupon_history));
        listView.setOnRefreshInterface(new HistoryCouponLoadListener(HistoryCouponActivity.this));


        // The first page loads on open behind a progress bar, which the callback hides.
        showProgressBarUnableTouchOutside();
        reqCoupon();
    }

    /**
     * 历史优惠券列表请求
     */
    final void reqCoupon() {
        org.json.JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberno", SXAppClient.MEMBERNO);
            // The only differences from MineCouponActivity's query on the same service code are
            // type "1" and the page number.
            jsonObject.put("type", "1");
            // pageno is read at send time, so callers must set pageNum before calling this.
            jsonObject.put("pageno", pageNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds the request body from the JSON and the service code. An empty result means there
        // is nothing to send, so only the progress bar is hidden.
        String encryptedData = JsonData.SetJsonHeadReqMsg(HistoryCouponActivity.this, jsonObject,
                ServiceCodeEnum.QUERY_MINE_COUPON, 1);

        if (TextUtils.isEmpty(encryptedData)) {
            hideProgressBar();
        } else {
            // Posts the body as JSON with 30000 ms connect, read and write timeouts. The reply or
            // failure arrives in HistoryCouponResponseCallback.
            OkHttpUtils.postString().url(SXAppClient.HTTPURL)
                    .tag(activity)
                    .content(encryptedData)
                    .addHeader("Accept", "application/json")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().connTimeOut(30000L)
                    .readTimeOut(30000L)
                    .writeTimeOut(30000L)
                    .execute(new HistoryCouponResponseCallback(HistoryCouponActivity.this));
        }
    }

    /**
     * 更新View
     */
    final void updateView(List<CouponInfo> list) {
        // On page 1, a null list leaves the old rows on screen and an empty one clears them. On
        // later pages, an empty list ends load-more through refreshNoMore.
        if (pageNum == 1) {
            if (list != null) {
                adapter.setNewData(list);
                listView.refreshComplete();
            }
        } else {
            if (list != null && list.size() > 0) {
                adapter.addAll(list);
                listView.refreshComplete();
            } else {
                // Example: if page 3 comes back empty, the rows from pages 1 and 2 stay and
                // load-more ends.
                listView.refreshNoMore();
            }
        }
    }

    /**
     * Starts the screen without expecting a result; a null activity is ignored.
     */
    public static void open(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, HistoryCouponActivity.class));
        }
    }
}
