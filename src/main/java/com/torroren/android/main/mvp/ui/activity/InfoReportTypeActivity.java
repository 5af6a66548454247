/*
 * Shows entries split into two review states on a non-swiping pager, with a segment control and a
 * tab layout kept in step as the two ways to pick a page. initData builds one InfoReviewedFragment
 * per entry of titlesVal, hands the list to MainPagerAdapter and links the tab layout to the
 * pager. initTable then relabels the tabs after the current UI pass and forwards segment clicks to
 * tab selection, while tab selection writes back to the segment's selected index. onResume sizes
 * the top strip to the status bar height and closes the keyboard.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.torroren.android.R;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.fragment.InfoReviewedFragment;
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

public class InfoReportTypeActivity extends BaseActivity<RegulatorPresenter> implements IView {

    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.pm_tab_layout)
    TabLayout mPmTabLayout;
    @BindView(R.id.m_pmPaper)
    CustomViewPaper mMPmPaper;
    @BindView(R.id.switch_button)
    SegmentControl mSwitchButton;
    @BindView(R.id.rl_top_title_view)
    RelativeLayout mRlTopTitleView;
    @BindView(R.id.view_line)
    View mViewLine;

    Context context;

    /**
     * titles and titlesVal are parallel arrays: the status value at index i is paired with the
     * title at index i, so value 0 gets titles[0] and value 1 gets titles[1]. titles must be at
     * least as long as titlesVal, or the fragment loop in initData throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] titles = {"未审核", "已审核"};
    public static int[] titlesVal = {0, 1};

    /**
     * Pager pages in display order; the list is cleared and refilled on every initData call.
     */
    private List<Fragment> mDataFragment = new ArrayList<>();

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
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_subsidy_approval;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        mSwitchButton.setText(titles[0], titles[1]);
        mLlBarMenu.setMidText("生产信息");

        mMPmPaper.setNoScroll(true);

        // Clearing the list and the pager's views first means a repeated initData call rebuilds
        // two pages rather than appending two more.
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        //移除所有的view
        if (mMPmPaper != null) {
            mMPmPaper.removeAllViews();
        }

        // i advances in step with the for-each over titlesVal, so each status value is matched
        // with its title by position.
        int i = 0;
        for (int val : titlesVal) {
            mDataFragment.add(InfoReviewedFragment.getInstance(val, titles[i++]));
        }
        // initTable runs before the adapter is set, but its tab rewrite is posted, so it executes
        // after setupWithViewPager below has created the tabs.
        initTable();

        mMPmPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // With two pages, a limit of one keeps both fragments loaded while either is shown.
        mMPmPaper.setOffscreenPageLimit(1);
        mPmTabLayout.setupWithViewPager(mMPmPaper);
        // Tab-to-segment half of the sync: whichever tab becomes selected, the segment shows the
        // same index.
        mPmTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mSwitchButton.setSelectedIndex(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Starts the segment on index 0, which matches the pager's first page.
        mSwitchButton.setSelectedIndex(0);
    }

    void initTable() {
        // Posting defers the tab rebuild until the tab layout has finished its current pass,
        // including the tabs added by setupWithViewPager.
        mPmTabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mPmTabLayout != null && mPmTabLayout.getChildCount() > 0) {
                    mPmTabLayout.removeAllTabs();
                }

                if (mPmTabLayout.getChildCount() < 2) {
                    mPmTabLayout.addTab(mPmTabLayout.newTab().setText(titles[0]));
                    mPmTabLayout.addTab(mPmTabLayout.newTab().setText(titles[1]));

                    mPmTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mPmTabLayout.setTabMode(TabLayout.MODE_FIXED);
                }
            }
        });
        // Segment-to-tab half of the sync; getTabAt returns null for an index with no tab, so the
        // segment must not offer more entries than there are tabs.
        mSwitchButton.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                mPmTabLayout.getTabAt(index).select();
            }
        });
    }

    @Override
    public void initListener() {
        //返回
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public RegulatorPresenter obtainPresenter() {
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Below KitKat the top strip gets zero height; from KitKat on it is exactly as tall as the
        // status bar, reserving that space above the navigation bar.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(this)));
        }

        ComCheckhelper.closeKeyboard(this);
    }
}
