/*
 * Hosts the sales-order screen, with one OrderStateFragment per order status in a ViewPager and a
 * TabLayout showing one tab per page. titles and titlesVal are parallel arrays: index i gives the
 * tab label and the status value passed to page i. initData builds the pages only after checking
 * that the launching intent carried extras. The back arrow closes the activity.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.mvp.presenter.PurchasePresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.fragment.OrderStateFragment;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends BaseActivity<PurchasePresenter> {

    /**
     * Must stay the same length as titlesVal. initTable also sets exactly six tabs by index.
     */
    public static String[] titles = {"全部", "待确认", "待买家付款", "待收款", "待发货", "待买家收货"};
    /**
     * Status value for each tab, in the same order as titles. The empty first entry belongs to the
     * "all" tab.
     */
    public static String[] titlesVal = {"", "1", "3", "4", "5", "7"};
    @BindView(R.id.order_tab_layout)
    TabLayout mTablayout;

    @BindView(R.id.m_purchaseOrderPaper)
    ViewPager mBettingPaper;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;
    int curryMenuIndex;
    Context context;
    View view;
    private List<Fragment> mDataFragment = new ArrayList<>();
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.fragment_purchase_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        ll_barMenu.setVisibility(View.VISIBLE);
        // Posted before the extras check, so it is queued even when the activity then finishes.
        initTable();
        Bundle bundle = getIntent().getExtras();
        // Without extras, the screen shows an error toast and closes before any page is built.
        if (bundle == null) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        // Tab index from the "index" extra, 0 when it is absent.
        curryMenuIndex = bundle.getInt("index", 0);

        ll_barMenu.setMidText("销售订单管理");
        int i = 0;
        // i keeps titles in step with titlesVal, so page i gets the label titles[i].
        for (String val : titlesVal) {
            OrderStateFragment mOrderStateFragment = OrderStateFragment.getInstance(2, val, titles[i]);
            mDataFragment.add(mOrderStateFragment);
            i++;
        }
        mBettingPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // Keeps one page on each side of the current page alive.
        mBettingPaper.setOffscreenPageLimit(1);
        // Creates one tab per adapter page. The run posted by initTable later overwrites their
        // labels.
        mTablayout.setupWithViewPager(mBettingPaper);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    void initTable() {
        // Posted so the labels are set after the tabs exist, once setupWithViewPager in initData
        // has run.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                // 设置各标签的标题
                if (mTablayout.getChildCount() < 6) {
                    mTablayout.getTabAt(0).setText(titles[0]);
                    mTablayout.getTabAt(1).setText(titles[1]);
                    mTablayout.getTabAt(2).setText(titles[2]);
                    mTablayout.getTabAt(3).setText(titles[3]);
                    mTablayout.getTabAt(4).setText(titles[4]);
                    mTablayout.getTabAt(5).setText(titles[5]);
                }
            }
        });
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public PurchasePresenter obtainPresenter() {
        return new PurchasePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes the top strip as a status bar spacer: its height comes from getStatusBarHeight on
        // KitKat and above, and is 0 below that.
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(this)));
        }
    }

    /**
     * Looks up the platform dimension status_bar_height in the android package and returns it in
     * pixels.
     */
    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }



}
