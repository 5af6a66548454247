/*
 * Shows a list of coupons passed in by the caller, lets the user pick one and returns the pick
 * through setResult. A caller starts it with one of the open methods, which store the list under
 * the "data" extra. getParams reads that list back, and initUi binds it to a ChooseCouponAdapter.
 * The adapter, the item click listener and the confirm listener all use this activity's
 * package-visible fields currentNum and adapter, so they share one selection state.
 */
package com.mirolio.sxsdk.ui.activity.coupon;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.bean.coupon.CouponInfo;
import com.mirolio.sxsdk.ui.activity.SdkBaseActivity;
import com.mirolio.sxsdk.ui.activity.adapter.list.SxQuickAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 选择优惠券页面
 */
public class ChooseCouponActivity extends SdkBaseActivity {

    /**
     * Position of the checked row, or -1 while none is known. The adapter sets it when it binds a
     * checked coupon, and the item click listener sets it when a row is tapped.
     */
    int currentNum = -1;
    List<CouponInfo> data;

    ListView listView;
    SxQuickAdapter<CouponInfo> adapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_coupon_choose;
    }

    @Override
    protected void getParams(Bundle params) {
        // Reads back the list that open stored under the "data" extra.
        data = (List<CouponInfo>) params.getSerializable("data");
    }

    @Override
    protected void initUi() {
        initTitleBar("优惠券", null);
        findViewById(R.id.btn_next).setOnClickListener(
                new ChooseCouponConfirmListener(ChooseCouponActivity.this));

        listView = (ListView) findViewById(R.id.listview);
        // The adapter field is assigned inside this call, so it already exists when updateView
        // uses it below.
        listView.setAdapter(adapter = new ChooseCouponAdapter(
                ChooseCouponActivity.this, activity, R.layout.item_coupon_choose));
        listView.setOnItemClickListener(new ChooseCouponItemClickListener(
                ChooseCouponActivity.this));

        updateView(data);

    }

    /**
     * 更新View
     */
    private void updateView(List<CouponInfo> list) {
        adapter.setNewData(list);
    }

    /**
     * A null activity is ignored; the chosen coupon comes back to its onActivityResult with
     * requestCode.
     */
    public static void open(Activity activity, List<CouponInfo> data, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(
                    new Intent(activity, ChooseCouponActivity.class).putExtra("data", (Serializable) data),
                    requestCode);
        }
    }

    public static void open(Fragment fragment, List<CouponInfo> data, int requestCode) {
        if (fragment != null) {
            // The host activity serves as the Intent context, but the result goes to the fragment
            // itself.
            fragment.startActivityForResult(new Intent(fragment.getActivity(), ChooseCouponActivity.class).putExtra("data",
                    (Serializable) data), requestCode);
        }
    }

}
