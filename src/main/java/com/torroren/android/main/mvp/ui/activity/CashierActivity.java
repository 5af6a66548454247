/*
 * Hosts a two-page payment screen with a personal payment page and an enterprise payment page,
 * shown in a pager. A tab strip and a segment control stay in step with the pager. initData builds
 * one fragment for each entry of titlesVal, attaches them through MainPagerAdapter and links the
 * tab strip to the pager, and any tab selection updates the segment control. initTable, called
 * from initData, relabels the tabs and makes segment taps select a tab. The IView callbacks have
 * empty bodies, and no presenter request is sent from this class.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.torroren.android.R;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.presenter.OrderPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.fragment.EnterprisePayFragment;
import com.torroren.android.main.mvp.ui.fragment.PersonallyPayFragment;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.SegmentControl;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CashierActivity extends BaseActivity<OrderPresenter> implements IView {
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line_top;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.pm_tab_layout)
    TabLayout mTablayout;
    @BindView(R.id.switch_button)
    SegmentControl switch_button;
    @BindView(R.id.m_pmPaper)
    CustomViewPaper pmPaper;

    Context context;
    /**
     * Pages in the order created from titlesVal; initData clears and refills this list each time
     * it runs.
     */
    private List<Fragment> mDataFragment = new ArrayList<>();
    /**
     * Both arrays are read by index: value 0 builds the personal page and any other value the
     * enterprise page, while titles[0] and titles[1] label tabs 0 and 1, so the two arrays must
     * stay in matching order.
     */
    public static int[] titlesVal= new int[]{0,1};
    public static String[] titles= new String[]{"个人支付","企业支付"};

    @Override
    public int initView(final Bundle savedInstanceState) {
        return R.layout.activity_cashier;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        pmPaper.setNoScroll(true);

        // Clearing the list and the pager's views first keeps a repeated initData from stacking
        // extra pages.
        if(mDataFragment!=null){
            mDataFragment.clear();
        }
        if(pmPaper!=null){
            pmPaper.removeAllViews();
        }

        for(int val : titlesVal){
            // The personal page gets "1" as its second argument; the enterprise page gets null.
            if(val == 0){
                mDataFragment.add(PersonallyPayFragment.getInstance(val, "1"));
            }else{
                mDataFragment.add(EnterprisePayFragment.getInstance(val, null));
            }
        }
        // initTable only posts its relabelling, so that work runs after setupWithViewPager below
        // has already created tabs from the adapter.
        initTable();
        // MainPagerAdapter serves mDataFragment in list order; with two pages, the offscreen limit
        // of 1 set next keeps both fragments alive.
        pmPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));

        //保持之前的样式不被回收
        pmPaper.setOffscreenPageLimit(1);
        //TableLayout绑定ViewPager
        mTablayout.setupWithViewPager(pmPaper);

        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab change, including one driven by the pager, moves the segment highlight
                // to the same index.
                switch_button.setSelectedIndex(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // Starts with the first segment highlighted, to match the first tab.
        switch_button.setSelectedIndex(0);
    }

    @Override
    public void initListener() {
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

    }

    @Override
    public OrderPresenter obtainPresenter() {
        return new OrderPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        ll_line_top.setFitsSystemWindows(true);
        ll_line_top.setClipToPadding(true);
        // The top strip stands in for the status bar: 0 px high below KitKat and as tall as the
        // status bar from KitKat on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            ll_line_top.setLayoutParams(headerParams);
        } else {
            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
            ll_line_top.setLayoutParams(headerParams);
        }
    }

    /**
     * 添加默认tab
     */
    void initTable() {
        // Posting defers this work until the tab strip's queued messages run, which happens after
        // initData returns.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                // getChildCount counts the TabLayout's child views, not its tabs, so these checks
                // do not track the tab count; the tabs from setupWithViewPager are removed and two
                // tabs labelled from titles are added.
                if (mTablayout != null && mTablayout.getChildCount() > 0) {
                    mTablayout.removeAllTabs();
                }
                if (mTablayout.getChildCount() < 2) {
                    mTablayout.addTab(mTablayout.newTab().setText(titles[0]));
                    mTablayout.addTab(mTablayout.newTab().setText(titles[1]));

                    // Fill gravity with fixed mode spreads the two tabs evenly across the width.
                    mTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTablayout.setTabMode(TabLayout.MODE_FIXED);
                }
            }
        });

        switch_button.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Selecting the tab also moves the pager and, through the listener set in
                // initData, the segment highlight; for example, tapping segment 1 shows the
                // enterprise page.
                mTablayout.getTabAt(index).select();
            }
        });
    }
}
