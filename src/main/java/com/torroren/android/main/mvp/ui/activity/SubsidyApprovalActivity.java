/*
 * Hosts a two-page screen whose pages are SubsidyApprovalFragment instances, one per entry of
 * titlesVal, shown in a CustomViewPaper and switched either by a TabLayout or by a SegmentControl.
 * initData builds the fragments, installs the pager adapter and ties the tabs to the pager. It
 * also wires each selector to drive the other: choosing a tab updates the segment index, and
 * clicking a segment selects the matching tab. On every resume onResume sizes a top placeholder to
 * the status bar, and the left image of the navigation bar closes the screen.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.torroren.android.R;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.fragment.SubsidyApprovalFragment;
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

public class SubsidyApprovalActivity extends BaseActivity<RegulatorPresenter> implements IView {
    /**
     * Tab labels, read by index alongside titlesVal; titles must have at least as many entries as
     * titlesVal, or the fragment loop in initData runs past its end.
     */
    public static String[] titles = {"待批", "已批"};
    /**
     * Values handed to the fragments, one fragment per entry; with {0,1} the pager gets exactly
     * two pages.
     */
    public static int[] titlesVal = {0,1};
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.pm_tab_layout)
    TabLayout mPmTabLayout;
    @BindView(R.id.switch_button)
    SegmentControl mSwitchButton;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.rl_top_title_view)
    RelativeLayout mRlTopTitleView;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;

    @Override
    public void onResume() {
        super.onResume();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // 设置顶部占位空间高度
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KitKat the placeholder collapses to zero height; from KitKat on it is as tall
            // as the status bar height reported by ScreenUtils. New layout params are set on each
            // resume, replacing the earlier ones.
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }

    @BindView(R.id.m_pmPaper)
    CustomViewPaper mMPmPaper;
    Context context;
    private List<Fragment> mDataFragment = new ArrayList<Fragment>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_subsidy_approval;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        mMPmPaper.setNoScroll(true);
        // Clearing the list and the pager's views first means a repeated initData starts from an
        // empty page set instead of appending two more fragments.
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        if (mMPmPaper != null) {
            mMPmPaper.removeAllViews();
        }
        // i walks titles in step with the values, so v=0 pairs with titles[0] and v=1 with
        // titles[1].
        int i = 0;
        for(int v:titlesVal){
            mDataFragment.add(SubsidyApprovalFragment.getInstance(v, titles[i]));
            i++;
        }
        // initTable only posts its tab rebuild, so that work runs later on the UI thread, after
        // setupWithViewPager below has already run.
        initTable();
        mMPmPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // With one page kept on each side of the current one, both pages of this two-page pager
        // stay alive when switching.
        mMPmPaper.setOffscreenPageLimit(1);
        mPmTabLayout.setupWithViewPager(mMPmPaper);
        mPmTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the segment control on the same index as the selected tab; the segment
                // listener set in initTable does the reverse.
                mSwitchButton.setSelectedIndex(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts with the first segment highlighted, to match the first tab.
        mSwitchButton.setSelectedIndex(0);

    }


    /**
     * Rebuilds the tabs on a later pass of the UI thread and hooks segment clicks to tab
     * selection.
     */
    void initTable() {
        mPmTabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mPmTabLayout != null && mPmTabLayout.getChildCount() > 0){
                   mPmTabLayout.removeAllTabs();

                }
                if (mPmTabLayout.getChildCount() < 2) {
                    // Adds one tab per label, then fills the full width in fixed mode so both tabs
                    // share it equally.
                    mPmTabLayout.addTab(mPmTabLayout.newTab().setText(titles[0]));
                    mPmTabLayout.addTab(mPmTabLayout.newTab().setText(titles[1]));
                    mPmTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mPmTabLayout.setTabMode(TabLayout.MODE_FIXED);
                }
            }
        });
        mSwitchButton.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // index must be a valid tab position (0 or 1 here), since getTabAt returns null
                // otherwise. Selecting the tab moves the pager through setupWithViewPager and
                // fires onTabSelected, which sets the same segment index again.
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
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public RegulatorPresenter obtainPresenter() {
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
