/*
 * Shows a retail screen with two pages, an order-state fragment and a bill fragment, in a pager
 * that cannot be swiped. A TabLayout and a SegmentControl both drive the pager: a tap on a segment
 * selects the matching tab, and a tab selection moves the segment highlight. initData builds the
 * fragments, adapter and tabs, initListener wires the back button to finish, and onResume sizes a
 * top spacer to the status bar. The loading and toast methods use the context field, which
 * initData assigns.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.fragment.RetailBillFragment;
import com.torroren.android.main.mvp.ui.fragment.RetailOrderStateFragment;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IPresenter;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.SegmentControl;

import java.util.ArrayList;
import java.util.List;

public class MainRetailActivity extends BaseActivity implements IView {

    /**
     * Tab labels; index 0 and 1 line up with the page positions produced from titlesVal.
     */
    public static String[] titles = {"零售订单", "零售账单"};
    /**
     * Drives fragment creation: value 0 builds the order-state page and any other value builds the
     * bill page, so {0, 1} gives exactly two pages in that order.
     */
    public static int[] titlesVal = {0, 1};
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.m_pmPaper)
    CustomViewPaper pmPaper;
    @BindView(R.id.pm_tab_layout)
    TabLayout mTablayout;
    @BindView(R.id.ll_line_top)
    LinearLayout ll_line_top;
    @BindView(R.id.switch_button)
    SegmentControl switch_button;

    /**
     * Set in initData; showLoading, hideLoading and showMessage pass it to AlertHelper, so calling
     * them before initData passes null.
     */
    Context context;
    private List<Fragment> mDataFragment = new ArrayList<>();

    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(this, "请稍后...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {

        return R.layout.activity_main_retail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        pmPaper.setNoScroll(true);
        // Clearing first means a repeated initData call rebuilds the pages instead of appending a
        // second pair.
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        if (pmPaper != null) {
            pmPaper.removeAllViews();
        }
        for (int titlesItem : titlesVal) {
            if (titlesItem == 0) {
                // The order page is created with the string "1"; the bill page gets null as its
                // second argument.
                mDataFragment.add(RetailOrderStateFragment.getInstance(titlesItem, "1"));
            } else {
                mDataFragment.add(RetailBillFragment.getInstance(titlesItem, null));
            }
        }
        //初始化tabLayout
        initTable();
        pmPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(),
                mDataFragment));
        // With only two pages, a limit of 1 keeps the non-visible page alive, so neither fragment
        // is torn down when switching.
        pmPaper.setOffscreenPageLimit(1);// 设置缓存
        // This fills the tabs from the adapter; the runnable posted in initTable runs later and
        // replaces them with the titles entries.
        mTablayout.setupWithViewPager(pmPaper);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the segment highlight on the same index as the tab, whether the tab
                // changed by a direct tap or through the segment listener below.
                switch_button.setSelectedIndex(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts the segment control on the first page, matching the pager's initial position.
        switch_button.setSelectedIndex(0);
    }

    void initTable() {

        // Posting defers the tab rebuild until after the current call returns, by which time
        // setupWithViewPager has already run.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                if (mTablayout != null && mTablayout.getChildCount() > 0) {
                    mTablayout.removeAllTabs();
                }

                // The check uses the TabLayout's child view count, not its tab count, to decide
                // whether the two labelled tabs are added.
                if (mTablayout.getChildCount() < 2) {
                    mTablayout.addTab(mTablayout.newTab().setText(titles[0]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[1]));
                    mTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTablayout.setTabMode(TabLayout.MODE_FIXED);
                }
            }
        });

        switch_button.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Selecting the tab lets setupWithViewPager's listener move the pager, so the
                // segment control never touches the pager directly.
                mTablayout.getTabAt(index).select();
            }
        });

    }

    @Override
    public void initListener() {

        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

    }

    @Override
    public IPresenter obtainPresenter() {
        // The screen has no presenter.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        ll_line_top.setFitsSystemWindows(true);
        ll_line_top.setClipToPadding(true);

        // Below API 19 the spacer collapses to zero height; from API 19 on it is as tall as the
        // status bar, pushing the content below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line_top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line_top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
    }
}
